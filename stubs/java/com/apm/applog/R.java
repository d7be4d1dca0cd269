// Stand-in for ByteDance APM Insight (com.apm.applog.R, the resources of its app-log part): not served; the two
// resources used are the platform's white and the app's name.
package com.apm.applog;

public final class R {
    public static final class color {
        public static final int white = android.R.color.white;
    }

    public static final class string {
        public static final int app_name = com.evvofen.yumeng.R.string.app_name;
    }
}
