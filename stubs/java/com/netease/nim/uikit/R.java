// Stands in for the NetEase NIM UIKit's R (the IM server behind the UIKit is in-process, see
// com.netease.nimlib.sdk.NimServer): the UIKit ids the app's layouts carry are the app's own ids.
package com.netease.nim.uikit;

public final class R {
    public static final class id {
        public static final int viewPager = com.evvofen.yumeng.R.id.viewPager;
    }
}
