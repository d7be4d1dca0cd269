/*
 * Binds the back button, pager and title view from a source view onto a WatchImageActivity,
 * sending back-button taps to the activity's onViewClicked. unbind clears those fields and the
 * listener, and throws if called a second time.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.ViewPagerFixed;

public class WatchImageActivity_ViewBinding implements Unbinder {
    public WatchImageActivity target;

    /**
     * Held only so unbind can detach its click listener.
     */
    public View boundBackView;

    @UiThread
    public WatchImageActivity_ViewBinding(final WatchImageActivity target, View source) {
        this.target = target;

        View view;
        // Missing views make findRequiredView fail at bind time, naming the field and method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        boundBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager id comes from the uikit library's resources, not this app's.
        target.viewPager = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchImageActivity target = this.target;
        // target is nulled on the first call, so repeated unbinds are rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.viewPager = null;
        target.tvTitle = null;

        // Detaching the listener drops the anonymous class that references the activity.
        boundBackView.setOnClickListener(null);
        boundBackView = null;
    }
}
