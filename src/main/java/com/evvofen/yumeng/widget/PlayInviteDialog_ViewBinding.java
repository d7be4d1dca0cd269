/*
 * Looks up PlayInviteDialog's recycler, confirm button and cancel view in source and assigns them
 * to the dialog's fields. unbind clears the three fields and the target, and throws
 * IllegalStateException if the bindings were already cleared. Click handling is not set here; the
 * dialog's initViews attaches it.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class PlayInviteDialog_ViewBinding implements Unbinder {
    public PlayInviteDialog target;

    @UiThread
    public PlayInviteDialog_ViewBinding(PlayInviteDialog target, View source) {
        this.target = target;

        // The recycler and button are type-checked, while mCancel is looked up only as a plain
        // View.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
        target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayInviteDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mConfirm = null;
        target.mCancel = null;
    }
}
