package listener;

import error.ErrorInfo;

public interface WakeUpCallback {
    void onResult(O8u3007Oo00o.O8u3007oO8u300788 appData, ErrorInfo error);
}
