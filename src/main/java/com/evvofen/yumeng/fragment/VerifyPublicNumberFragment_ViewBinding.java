/*
 * Connects VerifyPublicNumberFragment to its layout. The constructor looks up the image field and
 * both buttons in source and sends button clicks to the fragment's onClick. It keeps the button
 * views so unbind can detach their listeners and clear the field. unbind may run only once per
 * binding.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class VerifyPublicNumberFragment_ViewBinding implements Unbinder {
    public VerifyPublicNumberFragment target;

    public View saveView;
    public View verifyView;

    @UiThread
    public VerifyPublicNumberFragment_ViewBinding(final VerifyPublicNumberFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when source has no view with this id, so the layout must contain
        // iv_icon.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_verify, "method 'onClick'");
        verifyView = view;
        // DebouncingOnClickListener lets quick repeated taps through only once, so a double tap
        // does not submit or save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPublicNumberFragment target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;

        // Listeners are removed so the views no longer call into the fragment after unbinding.
        verifyView.setOnClickListener(null);
        verifyView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
