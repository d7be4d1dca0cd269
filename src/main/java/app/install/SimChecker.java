/*
 * Answers whether the telephony service reports a ready SIM, through one shared instance.
 */
package app.install;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimChecker {
    public static final SimChecker instance = new SimChecker();

    public static SimChecker getInstance() {
        return instance;
    }

    /**
     * True when the device reports a ready SIM card.
     */
    public boolean check(Context context) {
        // A missing telephony service, any state other than ready, or an exception all give false.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        } catch (Exception e) {
            return false;
        }
    }
}
