/*
 * Connects AlbumVideoFragment's fields to views in its layout and routes clicks on three views to
 * its onViewClicked. The constructor looks each id up in the source view, assigns the typed result
 * to the fragment's field and attaches debouncing listeners. unbind later nulls those fields and
 * the target, and may run only once.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evvofen.yumeng.widget.NumberAnimTextView;
import xyz.doikki.videoplayer.player.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

/** View binding of AlbumVideoFragment (what butterknife's processor generates for its @BindView/@OnClick). */
public class AlbumVideoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    public AlbumVideoFragment target;

    public AlbumVideoFragment_ViewBinding(final AlbumVideoFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
        // mLayoutMask is taken with findRequiredView, so no class is checked for it.
        target.mLayoutMask = Utils.findRequiredView(source, R.id.layout_mask, "field 'mLayoutMask'");
        target.mLltype = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLltype'", LinearLayout.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mLayoutRedEnvelope = Utils.findRequiredViewAsType(source, R.id.layout_red_envelope, "field 'mLayoutRedEnvelope'", LinearLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        // The layout's tv_money must be a NumberAnimTextView here, or binding throws.
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", NumberAnimTextView.class);
        target.mLayoutSensitiveContent = Utils.findRequiredViewAsType(source, R.id.layout_sensitive_content, "field 'mLayoutSensitiveContent'", ImageView.class);
        // A DebouncingOnClickListener drops a click that arrives before the main thread runs its
        // posted reset, so a quick double tap reaches onViewClicked once.
        Utils.findRequiredView(source, R.id.send_red_envelope, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_play is both the mIvPlay field and a click source, and the listener acts on that same
        // view object.
        Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // All three listeners call the same onViewClicked with the clicked view, which it can tell
        // apart by id.
        Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields drops the fragment's references to the old view tree.
        target.mVideoView = null;
        target.mIvPlay = null;
        target.mIvBlur = null;
        target.mLayoutMask = null;
        target.mLltype = null;
        target.mIvType = null;
        target.mTvType = null;
        target.mTvVip = null;
        target.mTvTip = null;
        target.mFlContent = null;
        target.mLayoutLoading = null;
        target.mLayoutRedEnvelope = null;
        target.mIvHead = null;
        target.mTvMoney = null;
        target.mLayoutSensitiveContent = null;
        target = null;
    }
}
