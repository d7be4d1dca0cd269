/*
 * Wires WatchVideoActivity to its layout. It finds the video view, play button and back button,
 * stores them on the activity, and gives each one a debouncing click listener that forwards to
 * onViewClicked; it also stores the thumbnail image and the progress bar. Each required lookup
 * throws if its id is missing from source. unbind sets the activity's five view fields to null and
 * removes the three listeners.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class WatchVideoActivity_ViewBinding implements Unbinder {
    public WatchVideoActivity target;

    /**
     * The clickable views are held here as well as on the activity, so unbind can detach their
     * listeners after it has cleared the activity's fields.
     */
    public View viewPlay;

    public View viewVideo;

    public View viewBack;

    @UiThread
    public WatchVideoActivity_ViewBinding(final WatchVideoActivity target, View source) {
        this.target = target;

        View view;
        // The view is found once as a plain View, and that same instance serves both the typed
        // field and the click registration.
        view = Utils.findRequiredView(source, R.id.video_view, "field 'videoView' and method 'onViewClicked'");
        target.videoView = Utils.castView(view, R.id.video_view, "field 'videoView'", VideoView.class);
        viewVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchVideoActivity target = this.target;
        // A second call throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.ivPlay = null;
        target.ivBack = null;
        target.ivVideo = null;
        target.progress = null;

        viewVideo.setOnClickListener(null);
        viewVideo = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
