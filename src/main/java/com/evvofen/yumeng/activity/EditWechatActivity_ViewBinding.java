/*
 * Binds the layout views to EditWechatActivity's fields and routes taps on the QR image, back,
 * copy and save views to its onViewClicked. Each view is looked up as required, so a missing id
 * fails at bind time. The clickable views are kept so that unbind can detach their listeners.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class EditWechatActivity_ViewBinding implements Unbinder {
    private EditWechatActivity target;

    private View qcodeView;
    private View backView;
    private View copyView;
    private View keepView;

    @UiThread
    public EditWechatActivity_ViewBinding(final EditWechatActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
        target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechat'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_wx_qcode, "field 'ivWxQcode' and method 'onViewClicked'");
        target.ivWxQcode = Utils.castView(view, R.id.iv_wx_qcode, "field 'ivWxQcode'", ImageView.class);
        qcodeView = view;
        // The debouncing listener drops rapid repeat taps before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left2, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_keep_wechat, "method 'onViewClicked'");
        keepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditWechatActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because target is cleared on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields and the listeners releases the references between the activity and
        // its views.
        target.mToolbar = null;
        target.mTxtTitle = null;
        target.mEtWechat = null;
        target.ivWxQcode = null;

        qcodeView.setOnClickListener(null);
        qcodeView = null;
        backView.setOnClickListener(null);
        backView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        keepView.setOnClickListener(null);
        keepView = null;
    }
}
