/*
 * Connects MalePlayFragment's two tab views. It looks up each required view in the source, stores
 * it in the fragment's field, and sends its clicks to the fragment's onClick through a debouncing
 * listener. unbind reverses this once by clearing the fragment fields and the listeners; a second
 * call throws.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class MalePlayFragment_ViewBinding implements Unbinder {
    public MalePlayFragment target;
    public View publishView;
    public View completedView;

    @UiThread
    public MalePlayFragment_ViewBinding(final MalePlayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, so a
        // missing tab is reported at bind time rather than showing up later as a null field.
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
        target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
        publishView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap calls onClick once.
        publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_completed, "field 'mTvCompleted' and method 'onClick'");
        target.mTvCompleted = Utils.castView(view, R.id.tv_completed, "field 'mTvCompleted'", TextView.class);
        completedView = view;
        completedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MalePlayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any repeated unbind hits the exception above instead of
        // touching the views again.
        this.target = null;

        target.mTvPublish = null;
        target.mTvCompleted = null;

        publishView.setOnClickListener(null);
        publishView = null;
        completedView.setOnClickListener(null);
        completedView = null;
    }
}
