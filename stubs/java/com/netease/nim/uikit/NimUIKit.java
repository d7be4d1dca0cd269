// Stands in for the NetEase NIM UIKit (the IM server behind it is in-process, see com.netease.nimlib.sdk.NimServer).
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.location.LocationProvider;

public class NimUIKit {

    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    public static String getAccount() {
        return NimUIKitImpl.account;
    }

    public static void setLocationProvider(LocationProvider provider) {
        NimUIKitImpl.locationProvider = provider;
    }
}
