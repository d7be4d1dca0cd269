// Stands in for the NetEase NIM UIKit (the IM server behind it is in-process, see com.netease.nimlib.sdk.NimServer).
package com.netease.nim.uikit.emoji;

import android.graphics.BitmapFactory;

import com.netease.nim.uikit.NimUIKitImpl;

public class ImageUtil {

    /**
     * Size of the image (a resource id or a file path) scaled so its longer side is maxLength (only
     * shrunk unless resize); an image whose size can't be read counts as square.
     */
    public static int[] getBoundWithLength(int maxLength, Object imageObject, boolean resize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (imageObject instanceof Integer && NimUIKitImpl.getContext() != null) {
            BitmapFactory.decodeResource(NimUIKitImpl.getContext().getResources(), (Integer) imageObject, options);
        } else if (imageObject instanceof String) {
            BitmapFactory.decodeFile((String) imageObject, options);
        }
        int width = options.outWidth > 0 ? options.outWidth : maxLength;
        int height = options.outHeight > 0 ? options.outHeight : maxLength;
        int longer = Math.max(width, height);
        if (resize || longer > maxLength) {
            width = width * maxLength / longer;
            height = height * maxLength / longer;
        }
        return new int[]{width, height};
    }
}
