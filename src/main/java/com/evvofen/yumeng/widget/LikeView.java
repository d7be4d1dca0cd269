/*
 * A RelativeLayout that only stores a like listener and a play/pause listener; both interfaces
 * declare no methods and nothing in this class calls them.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * @Description: 点赞控件
 */
public class LikeView extends RelativeLayout {
    public OnLikeListener likeListener;
    public OnPlayPauseListener playPauseListener;

    protected LikeView(Context context) {
        super(context);
    }

    public interface OnLikeListener {

    }

    public interface OnPlayPauseListener {

    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.likeListener = listener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        this.playPauseListener = listener;
    }
}
