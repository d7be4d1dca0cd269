/*
 * Binds four PlayContentActivity fields and its close and confirm click handlers to views found
 * under a root view, and unbind reverses this once. A missing or mistyped id makes the lookups
 * throw, so this list must match the layout.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.google.android.flexbox.FlexboxLayout;

public class PlayContentActivity_ViewBinding implements Unbinder {
    public PlayContentActivity target;

    public View viewTvCloseBtn;

    public View viewTvConfirm;

    @UiThread
    public PlayContentActivity_ViewBinding(final PlayContentActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FlexboxLayout.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_inputNumber, "field 'mTvInputNumber'", TextView.class);
        // Both buttons forward to the same onClick, which switches on the view id; neither has a
        // field, so these references are kept only for unbind.
        view = Utils.findRequiredView(source, R.id.tv_close_btn, "method 'onClick'");
        viewTvCloseBtn = view;
        // The shared debouncing flag drops a second tap that lands before the main loop re-enables
        // clicks after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayContentActivity target = this.target;
        // A repeated unbind throws instead of touching references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mFlContent = null;
        target.mEtContent = null;
        target.mTvInputNumber = null;

        // Removing the listeners cuts the views' link to the activity held by the anonymous
        // classes.
        viewTvCloseBtn.setOnClickListener(null);
        viewTvCloseBtn = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
