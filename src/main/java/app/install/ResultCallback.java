/*
 * Receives a tag string whenever its trigger fires.
 */
package app.install;

public interface ResultCallback {
    void onTrigger(String tag);
}
