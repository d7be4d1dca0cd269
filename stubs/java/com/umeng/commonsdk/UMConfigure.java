// Stand-in for Umeng common SDK (com.umeng.commonsdk.UMConfigure): not served. The OAID comes from a phone maker's
// ID service, which is not here: the listener is told none was found (null).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid(null);
        }
    }

    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }
}
