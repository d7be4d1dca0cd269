// Stands in for the NetEase NIM UIKit (the IM server behind it is in-process, see com.netease.nimlib.sdk.NimServer).
package com.netease.nim.uikit.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Thumbnail of a message: the image over its bubble shape. */
public class MsgThumbImageView extends ImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAsResource(int resId, int maskId) {
        setBackgroundResource(maskId);
        setImageResource(resId);
    }
}
