/*
 * Binds PiazzaFilterDialog's two radio groups and location button. It also routes clicks on the
 * close and confirm views to the dialog's onClick through ButterKnife's DebouncingOnClickListener,
 * which ignores rapid repeat clicks. Both clickable views are kept in fields so unbind can detach
 * their listeners. unbind nulls the three view fields, removes both listeners and throws
 * IllegalStateException on a second call.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PiazzaFilterDialog_ViewBinding implements Unbinder {
    public PiazzaFilterDialog target;

    public View closeView;
    public View confirmView;

    @UiThread
    public PiazzaFilterDialog_ViewBinding(final PiazzaFilterDialog target, View source) {
        this.target = target;

        // One local variable is reused for both clickable lookups. Their error label names the
        // onClick method instead of a field.
        View view;
        target.mRgArea = Utils.findRequiredViewAsType(source, R.id.rg_area, "field 'mRgArea'", RadioGroup.class);
        target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
        target.mRgLocation = Utils.findRequiredViewAsType(source, R.id.rb_location, "field 'mRgLocation'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        // Kept so unbind can clear this view's listener.
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so onClick can tell confirm from close by its id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PiazzaFilterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRgArea = null;
        target.mRgGender = null;
        target.mRgLocation = null;

        // Removing the listeners drops the references the views hold, through the anonymous
        // classes, to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
