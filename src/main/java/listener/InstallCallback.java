package listener;

import error.ErrorInfo;

public interface InstallCallback {
    /**
     * Both are null when the SDK was not initialised; otherwise exactly one is set.
     */
    void onResult(model.AppData appData, ErrorInfo error);
}
