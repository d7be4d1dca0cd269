/*
 * Connects a PerformanceDetailAdapter.ViewHolder to its title, time and fraction text views by id,
 * and unbind sets those holder fields back to null.
 */
package com.evvofen.yumeng.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PerformanceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PerformanceDetailAdapter.ViewHolder target;

    @UiThread
    public PerformanceDetailAdapter$ViewHolder_ViewBinding(PerformanceDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws when the id is missing or is not a TextView; the quoted field name appears in
        // that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvFraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'mTvFraction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformanceDetailAdapter.ViewHolder target = this.target;
        // Only one unbind is allowed per binding; a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvFraction = null;
    }
}
