package Oou3007ooou3007o;

import error.ErrorInfo;
import listener.InstallCallback;

/**
 * An install callback that hands only delivered data to the app.
 */
public abstract class O8u3007oO8u300788 implements InstallCallback {
    @Override
    public void onResult(O8u3007Oo00o.O8u3007oO8u300788 appData, ErrorInfo error) {
        if (appData != null) {
            〇Ooo(appData);
        }
    }

    public abstract void 〇Ooo(O8u3007Oo00o.O8u3007oO8u300788 appData);
}
