/*
 * Binds the photo, progress spinner and back button found in a source view onto a
 * WatchImage2Activity and routes clicks on the photo and the back button to the activity's
 * onViewClicked. The constructor does all lookups at once and fails if a required view is absent.
 * unbind must run at most once: it clears the activity's view fields and detaches both click
 * listeners.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.luck.picture.lib.photoview.PhotoView;

public class WatchImage2Activity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; set to null by unbind, which is how a second unbind is
     * detected.
     */
    public WatchImage2Activity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    public View boundPhotoView;

    public View boundBackView;

    @UiThread
    public WatchImage2Activity_ViewBinding(final WatchImage2Activity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.photo_view, "field 'photoView' and method 'onViewClicked'");
        target.photoView = Utils.castView(view, R.id.photo_view, "field 'photoView'", PhotoView.class);
        boundPhotoView = view;
        // The debouncing listener swallows rapid repeat taps before delegating.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        boundBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchImage2Activity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.progress = null;
        target.ivBack = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        boundPhotoView.setOnClickListener(null);
        boundPhotoView = null;
        boundBackView.setOnClickListener(null);
        boundBackView = null;
    }
}
