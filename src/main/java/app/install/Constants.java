package app.install;

import android.content.Context;

public class Constants {
    public static final String WIFI_SERVICE = Context.WIFI_SERVICE;
    /** Network interface whose hardware address is read last. */
    public static final String PLACEHOLDER_7 = "wlan0";
    /** File holding the Wi-Fi MAC address. */
    public static final String PLACEHOLDER_8 = "/sys/class/net/wlan0/address";
    /** IMEI values that devices report when they have none. */
    public static final String PLACEHOLDER_10 = "000000000000000";
    public static final String PLACEHOLDER_11 = "00000000000000";
    /** The MAC address Android reports instead of the real one. */
    public static final String PLACEHOLDER_12 = "02:00:00:00:00:00";
    /** Referrer hosts of the app-store launches handled as wake-ups. */
    public static final String PRIMARY_REFERRER_HOST = "com.tencent.android.qqdownloader";
    public static final String PRIMARY_REFERRER_HOST_ALT = "com.tencent.qqdownloader";
    public static final String SECONDARY_REFERRER_HOST = "com.tencent.mm";
    public static final String SECONDARY_REFERRER_HOST_ALT = "com.tencent.mobileqq";
    public static final String SECONDARY_REFERRER_HOST_EXTRA = "com.tencent.tim";
}
