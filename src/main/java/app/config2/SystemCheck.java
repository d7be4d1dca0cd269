package app.config2;

import android.content.Context;

import app.location.NetworkUtil;

public class SystemCheck {
    /**
     * The active network type (1 is Wi-Fi, -1 none).
     */
    public static int getMode(Context context) {
        return NetworkUtil.getNetworkType(context);
    }
}
