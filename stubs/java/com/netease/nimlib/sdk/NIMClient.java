// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimServer server = NimServer.get();
        server.context = context.getApplicationContext();
        server.options = options;
        if (info != null) {
            server.login(info);
        }
    }

    public static void toggleNotification(boolean on) {
        NimServer.get().notificationOn = on;
    }

    public static StatusCode getStatus() {
        return NimServer.get().status;
    }

    /** Every service is served by the one in-process server. */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimServer.get());
    }
}
