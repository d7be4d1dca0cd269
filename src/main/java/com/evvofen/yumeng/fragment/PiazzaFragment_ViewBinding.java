/*
 * Connects PiazzaFragment's layout views to its fields and click handler, and undoes that
 * connection. The constructor looks up each required view by id, assigns it to the target's field,
 * and attaches debouncing listeners on the publish and filter views that forward to onViewClicked.
 * It keeps those two views so unbind can detach their listeners. unbind clears the target first,
 * so calling it a second time throws.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;

public class PiazzaFragment_ViewBinding implements Unbinder {
    public PiazzaFragment target;

    public View publishView;
    public View filterView;

    @UiThread
    public PiazzaFragment_ViewBinding(final PiazzaFragment target, View source) {
        this.target = target;

        // The description string names the field in the error ButterKnife raises when the view is
        // missing or has the wrong type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerFixed.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mFflTitle = Utils.findRequiredView(source, R.id.fl_title, "field 'mFflTitle'");
        View iv_publish = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish' and method 'onViewClicked'");
        target.mIvPublish = iv_publish;
        publishView = iv_publish;
        iv_publish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The filter view has no field on the fragment, only the click method, so it is held only
        // in filterView.
        View filter = Utils.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
        filterView = filter;
        filter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PiazzaFragment target = this.target;
        // Clearing target before anything else is what makes a repeated unbind fail with "Bindings
        // already cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.vpContent = null;
        target.mFlContent = null;
        target.mFflTitle = null;
        target.mIvPublish = null;

        // Detaching the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the fragment.
        publishView.setOnClickListener(null);
        publishView = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
