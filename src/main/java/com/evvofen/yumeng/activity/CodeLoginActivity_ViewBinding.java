/*
 * Binds CodeLoginActivity's views by id into its public fields and routes clicks on the login
 * button and the back text to its onClick. Every lookup is a required one, so a layout missing any
 * of these ids fails during construction. unbind clears each field and listener set here, and it
 * may run only once: a second call finds target null and throws.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.verification.VerificationCodeView;

/**
 * CodeLoginActivity 的 ButterKnife 绑定
 */
public class CodeLoginActivity_ViewBinding implements Unbinder {

    public CodeLoginActivity target;

    public View viewBack;
    public View viewLogin;

    @UiThread
    public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
        this.target = target;

        target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'mVerificationCode'", VerificationCodeView.class);
        target.mTvFetchCode = Utils.findRequiredViewAsType(source, R.id.tv_fetchCode, "field 'mTvFetchCode'", TextView.class);
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'mTvPhoneNumber'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        // The login view is looked up once and used both as the mBtLogin field, after a cast to
        // Button, and as the click source.
        viewLogin = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onClick'");
        target.mBtLogin = Utils.castView(viewLogin, R.id.bt_login, "field 'mBtLogin'", Button.class);
        // Debouncing listeners drop rapid repeated clicks before onClick is reached.
        viewLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewBack = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeLoginActivity t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of nulling the fields a
        // second time.
        target = null;
        t.mVerificationCode = null;
        t.mTvFetchCode = null;
        t.mTvPhoneNumber = null;
        t.mTvTitle = null;
        t.mBtLogin = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
