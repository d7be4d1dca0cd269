/*
 * Reads the device OAID from three sources in a fixed order: the vendor source, then the system
 * identifier provider, then the value published in the global settings. init stores in a volatile
 * flag whether any of these sources is present. getOaid does not read that flag and checks each
 * source again, moving to the next one only while the id is still empty.
 */
package oaidsdk;

import android.content.Context;
import android.text.TextUtils;

import service.OaidService;
import support.OaidSupport;
import vendor.OaidVendor;

/**
 * One entry to the ways the device can have an OAID; init finds which of them the device has.
 */
public class OaidSdk {
    public static volatile boolean supported;

    public static void init(Context context) {
        supported = OaidVendor.isSupported() || OaidService.isSupported() || OaidSupport.isSupported(context);
    }

    public static boolean isSupported() {
        return supported;
    }

    public static String getOaid(Context context) {
        String oaid = null;
        if (OaidVendor.isSupported()) {
            oaid = OaidVendor.getOaid(context);
        }
        if (TextUtils.isEmpty(oaid) && OaidService.isSupported()) {
            oaid = OaidService.getOaid(context);
        }
        if (TextUtils.isEmpty(oaid) && OaidSupport.isSupported(context)) {
            oaid = OaidSupport.getOaid(context);
        }
        // Turns an empty result from the last source into null, so callers get either null or a
        // non-empty id.
        return TextUtils.isEmpty(oaid) ? null : oaid;
    }
}
