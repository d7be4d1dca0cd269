package listener;

import error.ErrorInfo;

public interface RetryInstallCallback {
    /**
     * shouldRetry tells whether asking again later may give data that is missing now.
     */
    void onResult(model.AppData appData, boolean shouldRetry, ErrorInfo error);
}
