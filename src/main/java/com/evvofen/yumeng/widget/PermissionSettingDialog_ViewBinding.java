/*
 * Looks up PermissionSettingDialog's title, content, cancel and confirm views on bind and nulls
 * them on unbind. Click handling is left to the dialog's initViews, so no listeners are attached
 * or removed here.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PermissionSettingDialog_ViewBinding implements Unbinder {
    public PermissionSettingDialog target;

    @UiThread
    public PermissionSettingDialog_ViewBinding(PermissionSettingDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or its view is not a TextView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionSettingDialog target = this.target;
        // A second unbind throws instead of returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mCancel = null;
        target.mConfirm = null;
    }
}
