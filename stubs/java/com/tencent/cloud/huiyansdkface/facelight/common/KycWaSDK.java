// Stand-in for the Tencent Huiyan face verification SDK (KycWaSDK, its event tracker): not served; plain, no network.
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.content.Context;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import java.util.Properties;

public class KycWaSDK {
    private static final KycWaSDK INSTANCE = new KycWaSDK();

    public static KycWaSDK getInstance() {
        return INSTANCE;
    }

    /** Logs the event; nothing is sent. */
    public void trackCustomKVEvent(Context context, String eventId, String label, Properties properties) {
        WLogger.d("KycWaSDK", eventId);
    }
}
