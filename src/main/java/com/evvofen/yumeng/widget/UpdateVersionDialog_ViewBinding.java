/*
 * Butter Knife binding for UpdateVersionDialog that finds its progress bar, content text, update
 * button and cancel area in the given view, and sets those fields back to null on unbind.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class UpdateVersionDialog_ViewBinding implements Unbinder {
    public UpdateVersionDialog target;

    @UiThread
    public UpdateVersionDialog_ViewBinding(UpdateVersionDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout, and the typed lookups also
        // throw on a wrong view type.
        target.mPbProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'mPbProgressbar'", ProgressBar.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mBtUpdate = Utils.findRequiredViewAsType(source, R.id.bt_update, "field 'mBtUpdate'", Button.class);
        // The cancel area is bound as a plain View, so fl_cancel can be any kind of view.
        target.mFlCancel = Utils.findRequiredView(source, R.id.fl_cancel, "field 'mFlCancel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateVersionDialog target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPbProgressbar = null;
        target.mTvContent = null;
        target.mBtUpdate = null;
        target.mFlCancel = null;
    }
}
