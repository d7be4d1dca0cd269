/*
 * Wires a WatchSnapChatOutActivity to its layout: it finds the photo view and the back button in
 * the given source view and stores the photo view on the activity. Back-button clicks go to the
 * activity's onViewClicked through a debouncing listener. unbind clears the photo field and
 * removes that listener.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.luck.picture.lib.photoview.PhotoView;

public class WatchSnapChatOutActivity_ViewBinding implements Unbinder {
    public WatchSnapChatOutActivity target;

    public View viewBack;

    @UiThread
    public WatchSnapChatOutActivity_ViewBinding(final WatchSnapChatOutActivity target, View source) {
        this.target = target;

        View view;
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The back button is kept here rather than on the activity, so that unbind can still reach
        // it to remove its listener.
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchSnapChatOutActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
