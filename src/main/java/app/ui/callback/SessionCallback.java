/*
 * Signals when a session starts and when it ends.
 */
package app.ui.callback;

public interface SessionCallback
{
    void onSessionStart();
    void onSessionEnd();
}
