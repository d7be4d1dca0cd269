// Stands in for the NetEase NIM UIKit (the IM server behind it is in-process, see com.netease.nimlib.sdk.NimServer).
package com.netease.nim.uikit.emoji;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {
    private static String root;

    /** The UIKit keeps its files under rootPath. */
    public static void init(Context context, String rootPath) {
        root = rootPath;
        new File(root).mkdirs();
    }

    /** The gallery folder, ending in a separator. */
    public static String getSystemImagePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera/";
    }
}
