/*
 * Binder that assigns the dialog's balance TextView and RecyclerView from the source view and
 * clears them on unbind; a second unbind throws IllegalStateException.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class RechargeListDialog_ViewBinding implements Unbinder {
    public RechargeListDialog target;

    @UiThread
    public RechargeListDialog_ViewBinding(RechargeListDialog target, View source) {
        this.target = target;

        target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields lets the null check above detect a repeated unbind.
        this.target = null;

        target.mBalance = null;
        target.mRecycler = null;
    }
}
