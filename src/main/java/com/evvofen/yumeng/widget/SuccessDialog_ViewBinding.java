/*
 * ButterKnife binding for SuccessDialog. The constructor looks up R.id.tv_tip in source as a
 * TextView through Utils.findRequiredViewAsType. That lookup throws an exception naming field
 * 'tvTip' if the view is absent or is not a TextView.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class SuccessDialog_ViewBinding implements Unbinder {
    @UiThread
    public SuccessDialog_ViewBinding(SuccessDialog target, View source) {
        TextView tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
