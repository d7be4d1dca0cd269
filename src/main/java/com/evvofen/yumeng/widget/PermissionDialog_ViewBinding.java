/*
 * Looks up PermissionDialog's single content label on bind and clears it on unbind; no click
 * handlers are attached.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PermissionDialog_ViewBinding implements Unbinder {
    public PermissionDialog target;


    @UiThread
    public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
        this.target = target;

        // Throws if tv_content is absent or is not a TextView.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionDialog target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvContent = null;
    }
}
