/*
 * Binds NewShareActivity's title TextView and Banner, and sends debounced clicks on iv_back and
 * ll_friend_circle to the activity's onViewClicked. unbind nulls both fields and detaches the two
 * listeners, and it throws IllegalStateException if the binding was already cleared.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.youth.banner.Banner;

public class NewShareActivity_ViewBinding implements Unbinder {
    public NewShareActivity target;
    public View viewFriendCircle;
    public View viewBack;

    @UiThread
    public NewShareActivity_ViewBinding(final NewShareActivity newShareActivity, View view) {
        this.target = newShareActivity;
        newShareActivity.mTxtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // The typed lookup also checks the class, so a view under the banner id that is not a
        // Banner throws IllegalStateException.
        newShareActivity.mBanner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'mBanner'", Banner.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.viewBack = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newShareActivity.onViewClicked(view2);
            }
        });
        // ll_friend_circle has no field in the activity. Only this binding keeps the view, so that
        // unbind can detach its listener.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ll_friend_circle, "method 'onViewClicked'");
        this.viewFriendCircle = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newShareActivity.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // target is null only after an earlier unbind, and in that case the call fails fast.
        NewShareActivity newShareActivity = this.target;
        if (newShareActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        newShareActivity.mTxtTitle = null;
        newShareActivity.mBanner = null;
        // Once both listeners are cleared, neither view keeps a reference to the activity.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewFriendCircle.setOnClickListener(null);
        this.viewFriendCircle = null;
    }
}
