// Stand-in for the AMap SDK (com.autonavi.aps.amapapi.utils.b, its location service's error log): not served.
package com.autonavi.aps.amapapi.utils;

import android.util.Log;

public final class b {
    private b() {
    }

    public static void a(Throwable throwable, String className, String methodName) {
        Log.e("APS", className + "." + methodName, throwable);
    }
}
