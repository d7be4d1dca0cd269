/*
 * Connects a PaymentAdapter.PaymentHolder to its row. The constructor finds the icon, name and
 * check box by id and stores them in the holder, and unbind sets those fields back to null.
 */
package com.evvofen.yumeng.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PaymentAdapter$PaymentHolder_ViewBinding implements Unbinder {
    public PaymentAdapter.PaymentHolder target;

    @UiThread
    public PaymentAdapter$PaymentHolder_ViewBinding(PaymentAdapter.PaymentHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentAdapter.PaymentHolder target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.checkBox = null;
    }
}
