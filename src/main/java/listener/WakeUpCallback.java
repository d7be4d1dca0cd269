/*
 * Delivers the wake-up result as app data together with an error value.
 */
package listener;

import error.ErrorInfo;

public interface WakeUpCallback {
    void onResult(model.AppData appData, ErrorInfo error);
}
