/*
 * Binder that fills the dialog's two TextViews and routes the back, confirm and recharge clicks to
 * onViewClicked through DebouncingOnClickListener. It keeps each button view so unbind can detach
 * its listener. unbind clears the target's fields and its own references, and calling it a second
 * time throws IllegalStateException.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PublishPlayPayDialog_ViewBinding implements Unbinder {
    public PublishPlayPayDialog target;

    public View viewBack;
    public View viewConfirm;
    public View viewRecharge;

    @UiThread
    public PublishPlayPayDialog_ViewBinding(final PublishPlayPayDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has the wrong type; the string names
        // the member in that error.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvAalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvAalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables, so rapid
        // double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_recharge, "method 'onViewClicked'");
        viewRecharge = view;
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
        PublishPlayPayDialog target = this.target;
        // Nulling target first makes this check the marker for an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.tvAalance = null;

        // Removing the listeners drops the anonymous classes' references to the dialog.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
    }
}
