package helper;

import android.content.Context;
import android.text.TextUtils;

import oaidsdk.OaidSdk;

/**
 * Reads the OAID once at init; init returns 1 when the device supports it, 0 otherwise.
 */
public class OaidHelper {
    public interface Listener {
        void onOaid(String oaid);
    }

    public String oaid;

    public int init(Context context, Listener listener) {
        OaidSdk.init(context);
        if (!OaidSdk.isSupported()) {
            return 0;
        }
        oaid = OaidSdk.getOaid(context);
        if (listener != null) {
            listener.onOaid(oaid);
        }
        return 1;
    }

    /** An OAID of all zeros means the user turned it off. */
    public boolean isOaidValid() {
        return !TextUtils.isEmpty(oaid) && !oaid.replace("0", "").replace("-", "").isEmpty();
    }

    public String getOaid() {
        return oaid;
    }
}
