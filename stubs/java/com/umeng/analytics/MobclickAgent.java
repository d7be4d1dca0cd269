// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): not served (server); plain, the error is only
// logged, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void reportError(Context context, String error) {
        Log.w("MobclickAgent", error);
    }
}
