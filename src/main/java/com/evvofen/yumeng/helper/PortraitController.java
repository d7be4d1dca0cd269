/*
 * Extends the standard video controller and, once a player is attached, clears the orientation
 * listener so device tilt no longer drives rotation.
 */
package com.evvofen.yumeng.helper;

import android.content.Context;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;

public class PortraitController extends StandardVideoController {
    
    
    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        //重力感应禁用
        mOrientationHelper.setOnOrientationChangeListener(null);
    }

    protected PortraitController(Context context) {
        super(context, null, 0);
    }
}
