// Stand-in for the AMap SDK (com.autonavi.aps.amapapi.utils.i, its location service's device facts): not served.
package com.autonavi.aps.amapapi.utils;

import android.os.Build;

public final class i {
    private i() {
    }

    /** The device: maker and model as the system reports them. */
    public static String a() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The system's version. */
    public static String b() {
        return Build.VERSION.RELEASE;
    }
}
