/*
 * Wires a MessagePushActivity to its inflated layout. The constructor looks up the toolbar, the
 * title, the back image and thirteen SwitchItem rows by id, and stores them in the activity's
 * fields. It also attaches debounced click listeners to iv_back and btn_right, and both listeners
 * call onViewClicked. unbind undoes this once: it nulls the activity's fields and detaches both
 * listeners, so the views no longer reach the activity. The constructor must run before any of
 * those fields are read, and each binding can be unbound only once.
 */
package com.evvofen.yumeng.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.SwitchItem;

public class MessagePushActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields. unbind sets it to null, which also marks
     * this binding as used up.
     */
    public MessagePushActivity target;
    /**
     * The iv_back view, kept only so unbind can remove its click listener.
     */
    public View viewBack;
    /**
     * The btn_right view. The activity has no field for it, so this is the only reference that
     * lets unbind detach its listener.
     */
    public View viewBtnRight;

    /**
     * Each required lookup throws IllegalStateException if the id is missing from the view. The
     * message names the field or method, so a layout without one of these ids fails here rather
     * than later with a NullPointerException.
     */
    @UiThread
    public MessagePushActivity_ViewBinding(final MessagePushActivity messagePushActivity, View view) {
        this.target = messagePushActivity;
        messagePushActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        // iv_back is both a field and a click target. It is looked up untyped once and then cast,
        // so the same View serves both the field and the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvImage' and method 'onViewClicked'");
        messagePushActivity.mIvImage = Utils.castView(findRequiredView, R.id.iv_back, "field 'mIvImage'", ImageView.class);
        this.viewBack = findRequiredView;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled. The flag for this is shared by all such listeners, so a fast double
        // tap reaches onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                messagePushActivity.onViewClicked(view2);
            }
        });
        messagePushActivity.mTxtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // findRequiredViewAsType also checks the type. A view under one of these ids that is not a
        // SwitchItem throws IllegalStateException.
        messagePushActivity.mLayoutRevenueAlert = Utils.findRequiredViewAsType(view, R.id.layout_revenue_alert, "field 'mLayoutRevenueAlert'", SwitchItem.class);
        messagePushActivity.mLayoutViewApplication = Utils.findRequiredViewAsType(view, R.id.layout_view_application, "field 'mLayoutViewApplication'", SwitchItem.class);
        messagePushActivity.mLayoutBroadcast = Utils.findRequiredViewAsType(view, R.id.layout_broadcast, "field 'mLayoutBroadcast'", SwitchItem.class);
        messagePushActivity.mLayoutConnectMic = Utils.findRequiredViewAsType(view, R.id.layout_connect_mic, "field 'mLayoutConnectMic'", SwitchItem.class);
        messagePushActivity.mLayoutAppraiseNotice = Utils.findRequiredViewAsType(view, R.id.layout_appraise_notice, "field 'mLayoutAppraiseNotice'", SwitchItem.class);
        messagePushActivity.mLayoutForest = Utils.findRequiredViewAsType(view, R.id.layout_forest, "field 'mLayoutForest'", SwitchItem.class);
        messagePushActivity.mLayoutAccount = Utils.findRequiredViewAsType(view, R.id.layout_account, "field 'mLayoutAccount'", SwitchItem.class);
        messagePushActivity.mLayoutLike = Utils.findRequiredViewAsType(view, R.id.layout_like, "field 'mLayoutLike'", SwitchItem.class);
        messagePushActivity.mLayoutComment = Utils.findRequiredViewAsType(view, R.id.layout_comment, "field 'mLayoutComment'", SwitchItem.class);
        messagePushActivity.mLayoutSignUp = Utils.findRequiredViewAsType(view, R.id.layout_sign_up, "field 'mLayoutSignUp'", SwitchItem.class);
        messagePushActivity.mLayoutPrivate = Utils.findRequiredViewAsType(view, R.id.layout_private, "field 'mLayoutPrivate'", SwitchItem.class);
        messagePushActivity.mLayoutSMS = Utils.findRequiredViewAsType(view, R.id.layout_sms, "field 'mLayoutSMS'", SwitchItem.class);
        messagePushActivity.mLayoutWechat = Utils.findRequiredViewAsType(view, R.id.layout_wechat, "field 'mLayoutWechat'", SwitchItem.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_right, "method 'onViewClicked'");
        this.viewBtnRight = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                messagePushActivity.onViewClicked(view2);
            }
        });
    }

    /**
     * A second call finds target null and throws IllegalStateException instead of doing nothing.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MessagePushActivity messagePushActivity = this.target;
        if (messagePushActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the guard above trips on any later call.
        this.target = null;
        messagePushActivity.toolbar = null;
        messagePushActivity.mIvImage = null;
        messagePushActivity.mTxtTitle = null;
        messagePushActivity.mLayoutRevenueAlert = null;
        messagePushActivity.mLayoutViewApplication = null;
        messagePushActivity.mLayoutBroadcast = null;
        messagePushActivity.mLayoutConnectMic = null;
        messagePushActivity.mLayoutAppraiseNotice = null;
        messagePushActivity.mLayoutForest = null;
        messagePushActivity.mLayoutAccount = null;
        messagePushActivity.mLayoutLike = null;
        messagePushActivity.mLayoutComment = null;
        messagePushActivity.mLayoutSignUp = null;
        messagePushActivity.mLayoutPrivate = null;
        messagePushActivity.mLayoutSMS = null;
        messagePushActivity.mLayoutWechat = null;
        // Removing the listeners drops the reference to the activity that the anonymous listener
        // classes captured, which the views would otherwise keep.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewBtnRight.setOnClickListener(null);
        this.viewBtnRight = null;
    }
}
