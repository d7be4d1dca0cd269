/*
 * Wires PayDialog's three label fields and its confirm button from an inflated view, and clears
 * them again on unbind. The constructor throws if any of the ids is missing from the layout. The
 * confirm view is kept so that unbind can detach its listener.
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

public class PayDialog_ViewBinding implements Unbinder {
    public PayDialog target;

    /**
     * Holds the confirm view between binding and unbind.
     */
    public View view2131296476;

    @UiThread
    public PayDialog_ViewBinding(final PayDialog target, View source) {
        this.target = target;

        View view;
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
        view2131296476 = view;
        // Butterknife's debouncing listener drops clicks that arrive in quick succession and
        // forwards the rest to onViewClicked.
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
        PayDialog target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBalance = null;
        target.mTvProject = null;
        target.mTvCoin = null;
        target.mConfirm = null;

        // The listener is removed from the view itself so it no longer points back to the dialog.
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
    }
}
