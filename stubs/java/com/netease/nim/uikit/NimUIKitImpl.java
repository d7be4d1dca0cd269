// Stands in for the NetEase NIM UIKit (the IM server behind it is in-process, see com.netease.nimlib.sdk.NimServer).
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.emoji.ScreenUtil;
import com.netease.nim.uikit.location.LocationProvider;

public class NimUIKitImpl {
    static Context context;
    static String account;
    static LocationProvider locationProvider;

    static void init(Context c) {
        context = c.getApplicationContext();
        ScreenUtil.init(context);
    }

    public static Context getContext() {
        return context;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }
}
