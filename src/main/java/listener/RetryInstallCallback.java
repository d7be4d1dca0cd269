package listener;

import error.ErrorInfo;

public interface RetryInstallCallback {
    /**
     * shouldRetry tells whether asking again later may give data that is missing now.
     */
    void onResult(O8u3007Oo00o.O8u3007oO8u300788 appData, boolean shouldRetry, ErrorInfo error);
}
