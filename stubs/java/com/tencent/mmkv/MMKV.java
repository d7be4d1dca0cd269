// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV): not served here (native); only initialize is called, which
// makes the store's root folder. The app's key-value store is backed by what runs here.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
