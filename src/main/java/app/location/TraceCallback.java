/*
 * Declares two callbacks: onFinished with no arguments, and onError taking an int code and two
 * strings.
 */
package app.location;

public interface TraceCallback {
    public void onFinished();
    public void onError(int errorCode, String message, String detail);
}
