/*
 * Connects VerifyWeChatFragment's annotated fields and click handler to views in its layout, and
 * undoes this on unbind. The constructor looks up each required view, casting it where a field
 * needs a specific type. It adds debouncing listeners that forward taps on the QR image and on
 * next to onViewClicked. The tapped views are kept so unbind can clear their listeners and the
 * fragment's fields.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class VerifyWeChatFragment_ViewBinding implements Unbinder {
    private VerifyWeChatFragment target;

    private View viewWxQcode;
    private View viewNext;

    @UiThread
    public VerifyWeChatFragment_ViewBinding(final VerifyWeChatFragment target, View source) {
        this.target = target;

        View view;
        target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechat'", EditText.class);
        // The QR view is both a field and a click target, so it is looked up once and used for
        // both.
        view = Utils.findRequiredView(source, R.id.iv_wx_qcode, "field 'ivWxQcode' and method 'onViewClicked'");
        target.ivWxQcode = Utils.castView(view, R.id.iv_wx_qcode, "field 'ivWxQcode'", ImageView.class);
        viewWxQcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Next has no field and is kept here only so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        viewNext = view;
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
        VerifyWeChatFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtWechat = null;
        target.ivWxQcode = null;

        viewWxQcode.setOnClickListener(null);
        viewWxQcode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
