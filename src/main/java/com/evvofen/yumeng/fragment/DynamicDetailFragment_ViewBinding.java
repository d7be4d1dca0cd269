/*
 * Binds the views of DynamicDetailFragment through ButterKnife. The constructor fills sixteen
 * fields on the target. It sends clicks from six views to onViewClicked, so that one method must
 * tell them apart by view id. Four of those views are also stored as fields. The back arrow and
 * the tip icon are bound only for clicks. Each clickable view is kept in this class so unbind can
 * remove its listener. unbind nulls all sixteen fields and the target, and a second call throws.
 */
package com.evvofen.yumeng.fragment;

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
import com.evvofen.yumeng.widget.CircleImageView;
import com.evvofen.yumeng.widget.ExpandTextView;
import com.evvofen.yumeng.widget.PreviewViewPager;

public class DynamicDetailFragment_ViewBinding implements Unbinder {
    public DynamicDetailFragment target;

    /**
     * Each of these six references exists only so unbind can detach the listener set on that view.
     */
    public View avatarView;
    public View commentTextView;
    public View praiseView;
    public View commentLayoutView;
    public View backView;
    public View tipView;

    @UiThread
    public DynamicDetailFragment_ViewBinding(final DynamicDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mPictureTitle = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'mPictureTitle'", TextView.class);
        target.layoutDynamicDetail = Utils.findRequiredViewAsType(source, R.id.layout_dynamic_detail, "field 'layoutDynamicDetail'", LinearLayout.class);
        // This id comes from an imported library's R class rather than the app's own, so the
        // layout must include that library's view pager id.
        target.mViewPager = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.viewPager, "field 'mViewPager'", PreviewViewPager.class);
        target.llEmptyPhoto = Utils.findRequiredViewAsType(source, R.id.ll_empty_photo, "field 'llEmptyPhoto'", LinearLayout.class);
        // One lookup serves both the ivAvatar field and the click listener; castView throws if it
        // is not a CircleImageView.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCare = Utils.findRequiredViewAsType(source, R.id.iv_care, "field 'ivCare'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvDynamicInfo = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_info, "field 'tvDynamicInfo'", TextView.class);
        target.etvDynamicContent = Utils.findRequiredViewAsType(source, R.id.etv_dynamic_content, "field 'etvDynamicContent'", ExpandTextView.class);
        // tv_comment fills mtvComment, which is a different view from tvComment, bound below to
        // tv_itemThree_discuss.
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mtvComment' and method 'onViewClicked'");
        target.mtvComment = Utils.castView(view, R.id.tv_comment, "field 'mtvComment'", TextView.class);
        commentTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The praise layout is both a field and a click source; its icon and count are bound
        // separately below.
        view = Utils.findRequiredView(source, R.id.rl_itemThree_give, "field 'llPraise' and method 'onViewClicked'");
        target.llPraise = Utils.castView(view, R.id.rl_itemThree_give, "field 'llPraise'", LinearLayout.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_itemThree_give, "field 'ivPraise'", ImageView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_itemThree_give, "field 'tvPraise'", TextView.class);
        // The comment layout is handled the same way as the praise layout, with its own icon and
        // count views.
        view = Utils.findRequiredView(source, R.id.rl_itemThree_discuss, "field 'llComment' and method 'onViewClicked'");
        target.llComment = Utils.castView(view, R.id.rl_itemThree_discuss, "field 'llComment'", LinearLayout.class);
        commentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_itemThree_discuss, "field 'ivComment'", ImageView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_itemThree_discuss, "field 'tvComment'", TextView.class);
        // Bound only for clicks, so the fragment has no field for the back view.
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for clicks, like the back view.
        view = Utils.findRequiredView(source, R.id.iv_itemone_tip, "method 'onViewClicked'");
        tipView = view;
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
        DynamicDetailFragment target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPictureTitle = null;
        target.layoutDynamicDetail = null;
        target.mViewPager = null;
        target.llEmptyPhoto = null;
        target.ivAvatar = null;
        target.ivCare = null;
        target.tvNickname = null;
        target.tvDynamicInfo = null;
        target.etvDynamicContent = null;
        target.mtvComment = null;
        target.llPraise = null;
        target.ivPraise = null;
        target.tvPraise = null;
        target.llComment = null;
        target.ivComment = null;
        target.tvComment = null;

        // Detaches all six listeners so the views stop referencing the fragment.
        avatarView.setOnClickListener(null);
        avatarView = null;
        commentTextView.setOnClickListener(null);
        commentTextView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        commentLayoutView.setOnClickListener(null);
        commentLayoutView = null;
        backView.setOnClickListener(null);
        backView = null;
        tipView.setOnClickListener(null);
        tipView = null;
    }
}
