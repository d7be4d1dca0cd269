/*
 * Lists the connection kinds and maps TelephonyManager mobile subtypes to a generation.
 */
package app.net.util;

import android.telephony.TelephonyManager;

/**
 * The kind of connection the device has; mobile ones by their generation.
 */
public enum NetworkType {
    /**
     * fromSubtype never returns NONE or WIFI; MOBILE is its fallback.
     */
    NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, MOBILE;

    /**
     * Maps a mobile network subtype (TelephonyManager.NETWORK_TYPE_*) to its generation.
     */
    public static NetworkType fromSubtype(int subtype) {
        // The GSM-era data types and CDMA 1x count as 2G. The UMTS/HSPA family, EVDO, eHRPD and
        // TD-SCDMA count as 3G.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, which is cellular service carried over Wi-Fi, is counted as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return MOBILE_5G;
            // Any value not listed, such as NETWORK_TYPE_UNKNOWN (0), gives the generic MOBILE
            // rather than NONE.
            default:
                return MOBILE;
        }
    }
}
