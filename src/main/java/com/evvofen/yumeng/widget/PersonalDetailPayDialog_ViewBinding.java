/*
 * Connects PersonalDetailPayDialog's view fields to the views in an inflated layout and clears
 * them again. The constructor looks up each id in source and assigns it to the target, checking
 * the type of every view except mCancel. unbind nulls the same seven fields and may run once; a
 * second call throws IllegalStateException. No click listeners are attached here.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PersonalDetailPayDialog_ViewBinding implements Unbinder {
    public PersonalDetailPayDialog target;

    @UiThread
    public PersonalDetailPayDialog_ViewBinding(PersonalDetailPayDialog target, View source) {
        this.target = target;

        // The quoted field name is used only in the error raised when the id is missing or the
        // view has the wrong type.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
        target.mConfirm2 = Utils.findRequiredViewAsType(source, R.id.confirm2, "field 'mConfirm2'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDetailPayDialog target = this.target;
        // target is nulled before the fields, so any later unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mTvTitle = null;
        target.mTvHint = null;
        target.mConfirm = null;
        target.mConfirm2 = null;
        target.mTvTip = null;
        target.mCancel = null;
    }
}
