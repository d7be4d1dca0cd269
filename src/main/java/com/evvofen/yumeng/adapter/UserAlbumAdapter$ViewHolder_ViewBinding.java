/*
 * Looks up the six views of an album tile by id and assigns them to a
 * UserAlbumAdapter.ViewHolder's fields; unbind later sets those fields back to null. Each lookup
 * fails with an error that names the field when the view is missing or has the wrong type.
 * Construct one binding per holder and call unbind at most once.
 */
package com.evvofen.yumeng.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class UserAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
    public UserAlbumAdapter.ViewHolder target;

    @UiThread
    public UserAlbumAdapter$ViewHolder_ViewBinding(UserAlbumAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
        target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", ImageView.class);
        target.mFlMask = Utils.findRequiredViewAsType(source, R.id.fl_mask, "field 'mFlMask'", FrameLayout.class);
        target.mMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMask'", ImageView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAlbumAdapter.ViewHolder target = this.target;
        // The first call sets target to null, so a second unbind throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoto = null;
        target.mVideo = null;
        target.mFlMask = null;
        target.mMask = null;
        target.mLabel = null;
        target.mType = null;
    }
}
