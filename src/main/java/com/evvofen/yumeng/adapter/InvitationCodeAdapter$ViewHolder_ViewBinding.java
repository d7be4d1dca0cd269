/*
 * Looks up the code and time text views in an invitation row and assigns them to the holder's
 * fields; unbind clears them again. Both views are required, so the lookup fails if either id is
 * missing or has another type.
 */
package com.evvofen.yumeng.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class InvitationCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public InvitationCodeAdapter.ViewHolder target;

    @UiThread
    public InvitationCodeAdapter$ViewHolder_ViewBinding(InvitationCodeAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mTvInvitationCode = Utils.findRequiredViewAsType(
                source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationCodeAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvInvitationCode = null;
        target.mTvTime = null;
    }
}
