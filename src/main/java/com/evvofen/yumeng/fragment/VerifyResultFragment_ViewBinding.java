/*
 * Connects VerifyResultFragment to its layout. The constructor fills the icon, title, content and
 * button fields from source and sends button clicks to the fragment's no-argument onClick. It
 * keeps the button view so unbind can remove the listener and null every bound field. unbind must
 * come after construction and may run only once, because a second call finds target cleared and
 * throws.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class VerifyResultFragment_ViewBinding implements Unbinder {
    public VerifyResultFragment target;

    public View buttonView;

    @UiThread
    public VerifyResultFragment_ViewBinding(final VerifyResultFragment target, View source) {
        this.target = target;

        View view;
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // One lookup serves both the mBtButton field and the click listener. castView then checks
        // that the view is a Button.
        view = Utils.findRequiredView(source, R.id.bt_button, "field 'mBtButton' and method 'onClick'");
        target.mBtButton = Utils.castView(view, R.id.bt_button, "field 'mBtButton'", Button.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, because the fragment's onClick takes no
                // arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyResultFragment target = this.target;
        // Repeated unbinding throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mBtButton = null;

        // The listener is removed so the button no longer calls the fragment once bindings are
        // cleared.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
