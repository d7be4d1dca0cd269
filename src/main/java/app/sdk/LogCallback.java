package app.sdk;

/**
 * Single-method callback that receives a tag string and a Throwable.
 */
public interface LogCallback {
    void log(String tag, Throwable error);
}
