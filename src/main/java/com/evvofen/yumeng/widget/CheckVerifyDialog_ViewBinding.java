/*
 * Connects the dialog's annotated fields and click handler to views found by id in the inflated
 * layout. Each lookup is required, so a missing id or a wrong view type throws during binding.
 * Both the confirm button and tv_out go through debouncing listeners to the single onClick, which
 * tells them apart by id. unbind undoes all of this once and throws if called again.
 */
package com.evvofen.yumeng.widget;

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

public class CheckVerifyDialog_ViewBinding implements Unbinder {
    public CheckVerifyDialog target;

    /**
     * These are kept only so that unbind can detach their listeners.
     */
    public View confirmButton;
    public View tvOut;

    @UiThread
    public CheckVerifyDialog_ViewBinding(final CheckVerifyDialog target, View source) {
        this.target = target;

        // The quoted description names the field in the exception raised when the view is missing
        // or of another type.
        target.mIvIcon = Utils.findRequiredViewAsType(
            source,
            R.id.iv_icon,
            "field 'mIvIcon'",
            ImageView.class
        );
        target.mTvTitle = Utils.findRequiredViewAsType(
            source,
            R.id.tv_title,
            "field 'mTvTitle'",
            TextView.class
        );
        target.mTvContent = Utils.findRequiredViewAsType(
            source,
            R.id.tv_content,
            "field 'mTvContent'",
            TextView.class
        );
        target.mTvTip = Utils.findRequiredViewAsType(
            source,
            R.id.tv_tip,
            "field 'mTvTip'",
            TextView.class
        );

        // Looked up once as a plain View because it serves two purposes: it is cast into the
        // mConfirm field and it receives the click listener.
        View confirm = Utils.findRequiredView(
            source,
            R.id.confirm,
            "field 'mConfirm' and method 'onClick'"
        );
        target.mConfirm = Utils.castView(
            confirm,
            R.id.confirm,
            "field 'mConfirm'",
            Button.class
        );

        this.confirmButton = confirm;
        // The debouncing listener drops rapid repeat clicks, which adds to the button disabling in
        // the dialog.
        confirmButton.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

        tvOut = Utils.findRequiredView(source, R.id.tv_out, "method 'onClick'");
        tvOut.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckVerifyDialog target = this.target;
        // A second unbind fails here instead of running into null listeners below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvTip = null;
        // The dialog's view fields are nulled so it no longer holds the inflated views after
        // unbinding.
        target.mConfirm = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;

        tvOut.setOnClickListener(null);
        tvOut = null;
    }
}
