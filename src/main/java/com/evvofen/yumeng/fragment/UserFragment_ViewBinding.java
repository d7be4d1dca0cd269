/*
 * Connects a UserFragment to the views in its inflated layout through Butter Knife, and later
 * removes that link. The constructor looks up each view in source by resource id, stores the typed
 * result in the fragment's fields, and attaches debounced click listeners. All of these listeners
 * forward to the fragment's single onViewClicked handler, which has to tell views apart by their
 * id. Every view that gets a listener is also kept in a field of this class so unbind can detach
 * it. The constructor must run first; unbind then clears the fragment's fields and the listeners,
 * and may run only once.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Butter Knife's Unbinder so the fragment can release its view bindings through one
 * unbind call.
 */
public class UserFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which also marks that the bindings are
     * gone.
     */
    public UserFragment target;

    /**
     * Each of these fields keeps a view that got a click listener, whether or not the fragment
     * also has a field for it, so unbind can remove the listener without another id lookup.
     * Nineteen views are kept here, and the same nineteen are released in unbind.
     */
    public View viewIvEditVoice;
    public View viewHeadPhoto;
    public View viewRlVerify;
    public View viewFlVip;
    public View viewTvAlbumUpload;
    public View viewTvAlbumRed;
    public View viewLayoutWallet;
    public View viewLayoutAppraise;
    public View viewLayoutOfficialAccount;
    public View viewLayoutShare;
    public View viewLayoutBroadcast;
    public View viewLayoutFavorite;
    public View viewTvRecover;
    public View viewLayoutSetting;
    public View viewLayoutService;
    public View viewTvEditInfo;
    public View viewIvEditInfo;
    public View viewLayoutVisitor;
    public View viewIvUserShare;

    /**
     * Must be called on the main thread, with source being a root that contains every id below. If
     * a lookup finds nothing, or finds a view of the wrong class, Butter Knife throws, so the
     * layout and these ids have to change together. The quoted strings only name the field or
     * method in that error message.
     */
    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast to the given class in one step, for
        // views the fragment reads but does not click.
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
        target.mBaseInfo = Utils.findRequiredViewAsType(source, R.id.base_info, "field 'mBaseInfo'", TextView.class);
        target.mLlVoiceSign = Utils.findRequiredViewAsType(source, R.id.ll_voice_sign, "field 'mLlVoiceSign'", LinearLayout.class);
        // Scratch variable reused for each clickable view, because the same found instance is
        // needed for the fragment field, the kept copy and the listener.
        View view;
        // For views that are both a fragment field and a click target, the view is found once as a
        // plain View and then cast with castView, so the type check and the listener apply to the
        // same instance.
        view = Utils.findRequiredView(source, R.id.iv_edit_voice, "field 'mIvEditVoice' and method 'onViewClicked'");
        target.mIvEditVoice = Utils.castView(view, R.id.iv_edit_voice, "field 'mIvEditVoice'", ImageView.class);
        viewIvEditVoice = view;
        // DebouncingOnClickListener suppresses a click that arrives while an earlier one is still
        // being handled, so a fast double tap does not run the handler twice. doClick is where the
        // forwarded work goes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views share one handler. The fragment receives the clicked view v
                // and must branch on its id, so adding a clickable view here also needs a matching
                // case there.
                target.onViewClicked(v);
            }
        });
        target.mTvVoiceSign = Utils.findRequiredViewAsType(source, R.id.tv_voice_sign, "field 'mTvVoiceSign'", TextView.class);
        // The cast targets RoundedImageView, so the layout must declare that class for head_photo
        // or binding fails at this line.
        view = Utils.findRequiredView(source, R.id.head_photo, "field 'mHeadPhoto' and method 'onViewClicked'");
        target.mHeadPhoto = Utils.castView(view, R.id.head_photo, "field 'mHeadPhoto'", RoundedImageView.class);
        viewHeadPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_verify, "field 'mRlVerify' and method 'onViewClicked'");
        target.mRlVerify = Utils.castView(view, R.id.rl_verify, "field 'mRlVerify'", RelativeLayout.class);
        viewRlVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These are text and image views with no listener; they are bound only so the fragment can
        // fill them in.
        target.mTvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
        target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vipTime, "field 'mTvVipTime'", TextView.class);
        target.mTvVipPay = Utils.findRequiredViewAsType(source, R.id.tv_vipPay, "field 'mTvVipPay'", TextView.class);
        target.mTvVisitor = Utils.findRequiredViewAsType(source, R.id.tv_visitor, "field 'mTvVisitor'", TextView.class);
        target.mLayoutPhotoEmpty = Utils.findRequiredViewAsType(source, R.id.layout_photo_empty, "field 'mLayoutPhotoEmpty'", RelativeLayout.class);
        target.mTvPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'mTvPhotoTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_album_red, "field 'mTvAlbumRed' and method 'onViewClicked'");
        target.mTvAlbumRed = Utils.castView(view, R.id.tv_album_red, "field 'mTvAlbumRed'", TextView.class);
        viewTvAlbumRed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        // Found as a plain View with no cast, so the fragment can use only View methods on it.
        target.mFlBurn = Utils.findRequiredView(source, R.id.layout_burn, "field 'mFlBurn'");
        target.mTvBurn = Utils.findRequiredViewAsType(source, R.id.tv_burn, "field 'mTvBurn'", TextView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mIvDiadema = Utils.findRequiredViewAsType(source, R.id.iv_diadema, "field 'mIvDiadema'", ImageView.class);
        target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        target.mTvInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfoHint'", TextView.class);
        target.mTvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'mTvWallet'", TextView.class);
        target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'mTvLikeNum'", TextView.class);
        target.mTvVisitorUnread = Utils.findRequiredViewAsType(source, R.id.tv_visitorUnread, "field 'mTvVisitorUnread'", TextView.class);
        target.mIvGoddess = Utils.findRequiredViewAsType(source, R.id.iv_goddess, "field 'mIvGoddess'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_album_upload, "field 'mTvAlbumUpload' and method 'onViewClicked'");
        target.mTvAlbumUpload = Utils.castView(view, R.id.tv_album_upload, "field 'mTvAlbumUpload'", TextView.class);
        viewTvAlbumUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvShareType = Utils.findRequiredViewAsType(source, R.id.tv_shareType, "field 'mTvShareType'", TextView.class);
        target.mTvPhotoEmpty = Utils.findRequiredViewAsType(source, R.id.tv_photo_empty, "field 'mTvPhotoEmpty'", TextView.class);
        target.mLlMaleVip = Utils.findRequiredViewAsType(source, R.id.ll_male_vip, "field 'mLlMaleVip'", LinearLayout.class);
        target.mLlFemaleVip = Utils.findRequiredViewAsType(source, R.id.ll_female_vip, "field 'mLlFemaleVip'", LinearLayout.class);
        target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        // From here on the views are click targets only. The fragment has no field for them, so
        // the kept copy in this class is the only stored reference, and the description names only
        // the method.
        view = Utils.findRequiredView(source, R.id.layout_wallet, "method 'onViewClicked'");
        viewLayoutWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The order of binding does not change behaviour; fl_vip is bound here even though its
        // kept field is declared earlier.
        view = Utils.findRequiredView(source, R.id.fl_vip, "method 'onViewClicked'");
        viewFlVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_appraise, "method 'onViewClicked'");
        viewLayoutAppraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_official_account, "method 'onViewClicked'");
        viewLayoutOfficialAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
        viewLayoutShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_broadcast, "method 'onViewClicked'");
        viewLayoutBroadcast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_favorite, "method 'onViewClicked'");
        viewLayoutFavorite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recover, "method 'onViewClicked'");
        viewTvRecover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
        viewLayoutSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_service, "method 'onViewClicked'");
        viewLayoutService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_info, "method 'onViewClicked'");
        viewTvEditInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_info, "method 'onViewClicked'");
        viewIvEditInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_visitor, "method 'onViewClicked'");
        viewLayoutVisitor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding. If any earlier lookup failed, the constructor has already thrown, leaving
        // some fragment fields set and this listener unattached.
        view = Utils.findRequiredView(source, R.id.iv_user_share, "method 'onViewClicked'");
        viewIvUserShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the fragment's view references and detaches every listener, so the views no longer
     * hold the fragment through their anonymous listeners. Must be called after the constructor,
     * and only once.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared, so the nulling below still has the
        // fragment to write to.
        UserFragment target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so a repeat call fails at the check above even if a
        // later step throws.
        this.target = null;

        // Fields set in the constructor are nulled here, including the five that also have a kept
        // click view; those are released again through the kept copies below.
        target.mNickName = null;
        target.mBaseInfo = null;
        target.mLlVoiceSign = null;
        target.mIvEditVoice = null;
        target.mTvVoiceSign = null;
        target.mHeadPhoto = null;
        target.mRlVerify = null;
        target.mTvVerify = null;
        target.mTvVipTime = null;
        target.mTvVipPay = null;
        target.mTvVisitor = null;
        target.mLayoutPhotoEmpty = null;
        target.mTvPhotoTip = null;
        target.mTvAlbumRed = null;
        target.mRecycler = null;
        target.mFlBurn = null;
        target.mTvBurn = null;
        target.mIvVip = null;
        target.mIvDiadema = null;
        target.mTvSort = null;
        target.mTvInfoHint = null;
        target.mTvWallet = null;
        target.mTvLikeNum = null;
        target.mTvVisitorUnread = null;
        target.mIvGoddess = null;
        target.mTvAlbumUpload = null;
        target.mTvShareType = null;
        target.mTvPhotoEmpty = null;
        target.mLlMaleVip = null;
        target.mLlFemaleVip = null;
        target.mVLine = null;

        // Setting the listener to null drops the anonymous class that captured target; the kept
        // view reference is then cleared as well.
        viewIvEditVoice.setOnClickListener(null);
        viewIvEditVoice = null;
        viewHeadPhoto.setOnClickListener(null);
        viewHeadPhoto = null;
        viewRlVerify.setOnClickListener(null);
        viewRlVerify = null;
        viewTvAlbumRed.setOnClickListener(null);
        viewTvAlbumRed = null;
        viewTvAlbumUpload.setOnClickListener(null);
        viewTvAlbumUpload = null;
        viewLayoutWallet.setOnClickListener(null);
        viewLayoutWallet = null;
        viewFlVip.setOnClickListener(null);
        viewFlVip = null;
        viewLayoutAppraise.setOnClickListener(null);
        viewLayoutAppraise = null;
        viewLayoutOfficialAccount.setOnClickListener(null);
        viewLayoutOfficialAccount = null;
        viewLayoutShare.setOnClickListener(null);
        viewLayoutShare = null;
        viewLayoutBroadcast.setOnClickListener(null);
        viewLayoutBroadcast = null;
        viewLayoutFavorite.setOnClickListener(null);
        viewLayoutFavorite = null;
        viewTvRecover.setOnClickListener(null);
        viewTvRecover = null;
        viewLayoutSetting.setOnClickListener(null);
        viewLayoutSetting = null;
        viewLayoutService.setOnClickListener(null);
        viewLayoutService = null;
        viewTvEditInfo.setOnClickListener(null);
        viewTvEditInfo = null;
        viewIvEditInfo.setOnClickListener(null);
        viewIvEditInfo = null;
        viewLayoutVisitor.setOnClickListener(null);
        viewLayoutVisitor = null;
        // After this, every reference taken in the constructor has been released, and the
        // fragment's onViewClicked can no longer be reached from these views.
        viewIvUserShare.setOnClickListener(null);
        viewIvUserShare = null;
    }
}
