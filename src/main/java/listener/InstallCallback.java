package listener;

import error.ErrorInfo;

public interface InstallCallback {
    /**
     * Both are null when the SDK was not initialised; otherwise exactly one is set.
     */
    void onResult(O8u3007Oo00o.O8u3007oO8u300788 appData, ErrorInfo error);
}
