/*
 * Wires the views of AlbumPhotoFragment's layout into the fragment's fields and sends clicks on
 * the VIP text and the red-envelope button to target.onViewClicked. The constructor looks up each
 * id in source, and ButterKnife's Utils throws when a required view is missing or has the wrong
 * type. unbind reverses all of this and may run only once, because the second call finds target
 * already null and throws.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.CircleTextProgressbar;
import com.evvofen.yumeng.widget.NumberAnimTextView;
import com.luck.picture.lib.photoview.PhotoView;

public class AlbumPhotoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind. A null value here is the marker that the bindings are
     * already cleared.
     */
    public AlbumPhotoFragment target;
    /**
     * Kept only so that unbind can detach the listener set on this view.
     */
    public View tvVipView;
    public View sendRedEnvelopeView;

    @UiThread
    public AlbumPhotoFragment_ViewBinding(AlbumPhotoFragment target, View source) {
        this.target = target;

        View view;
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
        target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        // tv_vip is both a field and a click source, so it is fetched once as a plain View and
        // then cast. The same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mTvVip' and method 'onViewClicked'");
        target.mTvVip = Utils.castView(view, R.id.tv_vip, "field 'mTvVip'", TextView.class);
        tvVipView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // handed back to the main thread, so double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", NumberAnimTextView.class);
        target.mLayoutMask = Utils.findRequiredView(source, R.id.layout_mask, "field 'mLayoutMask'");
        target.mLayoutRedEnvelope = Utils.findRequiredViewAsType(source, R.id.layout_red_envelope, "field 'mLayoutRedEnvelope'", LinearLayout.class);
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", ProgressBar.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", CircleTextProgressbar.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        // send_red_envelope has no field on the fragment, so only the view reference is kept for
        // later listener removal.
        view = Utils.findRequiredView(source, R.id.send_red_envelope, "method 'onViewClicked'");
        sendRedEnvelopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumPhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind call fails at the
        // check above.
        this.target = null;

        target.mFlContent = null;
        target.mPhotoView = null;
        target.mLlType = null;
        target.mIvType = null;
        target.mTvType = null;
        target.mTvTip = null;
        target.mTvVip = null;
        target.mTvMoney = null;
        target.mLayoutMask = null;
        target.mLayoutRedEnvelope = null;
        target.mLayoutLoading = null;
        target.mProgressbar = null;
        target.mIvHead = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        tvVipView.setOnClickListener(null);
        tvVipView = null;
        sendRedEnvelopeView.setOnClickListener(null);
        sendRedEnvelopeView = null;
    }
}
