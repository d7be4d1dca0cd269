/*
 * Binds SetSoundActivity's title, status icon, time and hint labels, and its redo and save rows
 * from the layout into the activity's fields. Clicks on the status icon, redo, save and back views
 * go through debouncing listeners into the activity's single onClick. The four clickable views are
 * also kept here so unbind can detach their listeners after nulling the activity's fields. A
 * second unbind call throws.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class SetSoundActivity_ViewBinding implements Unbinder {
    public SetSoundActivity target;

    public View againView;

    public View statusView;

    public View saveView;

    public View backView;

    @UiThread
    public SetSoundActivity_ViewBinding(final SetSoundActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_status, "field 'mIvStatus' and method 'onClick'");
        target.mIvStatus = Utils.castView(view, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The time and hint labels are display-only, so they are bound without listeners.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_again, "field 'mLlAgain' and method 'onClick'");
        target.mLlAgain = Utils.castView(view, R.id.ll_again, "field 'mLlAgain'", LinearLayout.class);
        againView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_save, "field 'mLlSave' and method 'onClick'");
        target.mLlSave = Utils.castView(view, R.id.ll_save, "field 'mLlSave'", LinearLayout.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_back carries only a listener and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and cleared first, so a repeated call throws instead of
        // clearing twice.
        SetSoundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvStatus = null;
        target.mTvTime = null;
        target.mTvHint = null;
        target.mLlAgain = null;
        target.mLlSave = null;

        // Listeners are removed through these kept references because the activity's fields are
        // already null at this point.
        statusView.setOnClickListener(null);
        statusView = null;
        againView.setOnClickListener(null);
        againView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
