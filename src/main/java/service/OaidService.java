/*
 * Reads the OAID through IdClient's shared instance, offered only when the named system property
 * is exactly "1" (absent counts as "0").
 */
package service;

import android.content.Context;

import config.IdClient;

/**
 * OAID through the system identifier provider.
 */
public class OaidService {
    public static boolean isSupported() {
        return "1".equals(IdClient.getSystemProperty("persist.sys.identifierid.supported", "0"));
    }

    public static String getOaid(Context context) {
        return IdClient.Holder.INSTANCE.getId(context, "OAID");
    }
}
