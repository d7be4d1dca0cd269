/*
 * Binds PayVideoDialog's avatar image and confirm button, and routes taps on both confirm and
 * cancel to the same onViewClicked, which tells them apart by id. Each clickable view is kept in a
 * field so unbind can remove its listener. Missing ids make the constructor throw.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PayVideoDialog_ViewBinding implements Unbinder {
    public PayVideoDialog target;

    public View view2131296476;
    /**
     * The cancel view; it gets no dialog field, only a click route.
     */
    public View view2131296438;

    @UiThread
    public PayVideoDialog_ViewBinding(final PayVideoDialog target, View source) {
        this.target = target;

        View view;
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Reuses the local variable for the cancel view once confirm is wired.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        view2131296438 = view;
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
        PayVideoDialog target = this.target;
        // Fails on a second call instead of silently returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mConfirm = null;

        // Both stored views lose their listeners so they no longer reach the dialog.
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
    }
}
