/*
 * Shows one album video inside a preview pager, with overlays for burn-after-reading, red-envelope
 * and already-burned states. newInstance packs the inputs into arguments, and onCreate reads them
 * back. inflateView binds the views, builds the player controller, draws the overlay through
 * refreshState and installs a state listener. While a video plays, the listener and click handlers
 * switch off pager swiping, and they switch it back on when playback stops. The host activity must
 * implement ItemActionCallback, or onAttach throws. It receives clicks that need a decision, and
 * it later pushes updated data back through handleEvent.
 */
package com.evvofen.yumeng.fragment;

import app.ui.callback.ItemActionCallback;
import util.FireSettings;
import app.util.ImageLoader;
import app.util.Logger;

import app.theme.MaskColors;

import analytics.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AlbumPreviewActivity;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.helper.PortraitWhenFullScreenController;
import com.evvofen.yumeng.widget.NumberAnimTextView;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.VideoView;

public class AlbumVideoFragment extends BaseAlbumFragment {

    @BindView(R.id.video_view)
    public VideoView mVideoView;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R.id.iv_blur)
    public ImageView mIvBlur;
    @BindView(R.id.layout_mask)
    public View mLayoutMask;
    @BindView(R.id.ll_type)
    public LinearLayout mLltype;
    @BindView(R.id.iv_type)
    public ImageView mIvType;
    @BindView(R.id.tv_type)
    public TextView mTvType;
    @BindView(R.id.tv_vip)
    public TextView mTvVip;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;
    @BindView(R.id.layout_loading)
    public LinearLayout mLayoutLoading;
    @BindView(R.id.layout_red_envelope)
    public LinearLayout mLayoutRedEnvelope;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_money)
    public NumberAnimTextView mTvMoney;
    @BindView(R.id.layout_sensitive_content)
    public ImageView mLayoutSensitiveContent;


    public Unbinder unbinder;
    /**
     * Set in onAttach and cleared in onDetach. Click routing depends on it.
     */
    public ItemActionCallback listener;
    /**
     * Read from arguments in onCreate, then replaced wholesale by each handleEvent call. isLook is
     * also flipped to 1 locally when a burn-after-reading video has been watched.
     */
    public PhotoInfo photoInfo;
    public UserInfo userInfo;
    public String headUrl;
    public float fee;
    /**
     * Only handleEvent sets this, so it stays false until the host reports payment. Until then, an
     * unseen red-envelope video keeps its envelope overlay.
     */
    public boolean alreadyPaid;
    /**
     * Only values 1 and 2 change behaviour. Value 1 lifts the controller by the fire-settings
     * height and always shows the play button. Value 2 enables the overlay logic in refreshState,
     * the burn click routing and the money animation.
     */
    public int showType;
    /**
     * When true, the controller's bottom bar is hidden.
     */
    public boolean progressShow = false;


    public AlbumVideoFragment() {
    }

    /**
     * The keys written here must match those read in onCreate. Because the values travel as
     * arguments, they survive fragment recreation.
     */
    public static AlbumVideoFragment newInstance(PhotoInfo entity, int showType,
                                                 UserInfo userInfo, float fee,
                                                 String headUrl, boolean progressShow) {
        AlbumVideoFragment fragment = new AlbumVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("photo", entity);
        args.putParcelable("user", userInfo);
        args.putInt("show_type", showType);
        args.putFloat("fee", fee);
        args.putString("head", headUrl);
        args.putBoolean("progress_show", progressShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.debug("AlbumVideoFragment", "setUserVisibleHint: isVisibleToUser = " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoad() {

    }

    @OnClick({R.id.send_red_envelope, R.id.iv_play, R.id.tv_vip})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // In mode 2, a burn-after-reading video is not started here. The host gets the
                // photo id and decides, then answers through handleEvent.
                if (showType == 2 && photoInfo.getFire() == 1) {//阅后即焚
                    listener.onPhotoClick((int) photoInfo.getPhotoId());
                } else {
                    // Swiping is locked before start so a drag cannot page away mid-playback.
                    setPreviewPagerEnabled(false);
                    mVideoView.start();
                }
                break;
            case R.id.send_red_envelope:
                listener.onRedPackClick((int) photoInfo.getPhotoId());
                break;
            case R.id.tv_vip:
                // Gender 0 without VIP goes to the member center. Gender 1 must first be verified
                // (verifyStatus 2) and is then sent to the member center if not VIP. Any other
                // case does nothing, for example gender 1, verified and VIP. This matches the
                // button text chosen in refreshState.
                if (userInfo.getGender() == 0 && userInfo.getIsVip() != 1) {
                    listener.onOpenMemberCenter();
                } else if (userInfo.getGender() == 1) {
                    if (userInfo.getVerifyStatus() != 2) {
                        listener.onOpenFaceAuth();
                    } else if (userInfo.getIsVip() != 1) {
                        listener.onOpenMemberCenter();
                    }
                }
                break;
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_album_video, container, false);
        // Binding must come before any use of mVideoView. photoInfo must already be set by
        // onCreate, since its URL is read next.
        unbinder = ButterKnife.bind(this, view);
        String url = photoInfo.getUrl();
        mVideoView.setUrl(url);//设置视频地址
        // The controller is fully configured with its error and completion components before it is
        // attached through setVideoController.
        PortraitWhenFullScreenController controller = new PortraitWhenFullScreenController(activity);
        if (showType == 1) {
            controller.setBottomMargin((int) activity.getResources().getDimension(R.dimen.set_fire_layout_height));
        }
        ErrorView errorView = new ErrorView(activity);
        controller.addControlComponent(errorView);

        CompleteView completeView = new CompleteView(activity);
        // The replay icon of the completion view is restyled to the app's own play icon, with no
        // background or padding.
        ImageView ivReplay = (ImageView) completeView.findViewById(R.id.iv_replay);
        ivReplay.setBackgroundColor(0);
        ivReplay.setPadding(0, 0, 0, 0);
        ivReplay.setImageResource(R.mipmap.ic_video_play);
        controller.addControlComponent(completeView);
        controller.setEnableOrientation(true);
        if (progressShow) {
            controller.setBottomVisible(false);
        } else {
            controller.setBottomVisible(true);
        }

        mVideoView.setVideoController(controller); //设置控制器

        // The overlay is drawn before the state listener is installed, so the first state
        // callbacks act on an already prepared view.
        refreshView();
        initStateListener();

        // In mode 1 the play button is always shown. Otherwise it is hidden once the video is
        // marked seen (isLook 1).
        if (showType == 1) {
            mIvPlay.setVisibility(View.VISIBLE);
        } else {
            mIvPlay.setVisibility(photoInfo.getIsLook() == 1 ? View.GONE : View.VISIBLE);
        }

        // The money counter animates only for an unseen red-envelope video in mode 2.
        if (showType == 2 && photoInfo.getType() == 1 && photoInfo.getIsLook() != 1) { // 焚毁的红包照片不需要显示闪烁动画
            mTvMoney.startAnim();
        }
        return view;
    }

    public final void setPreviewPagerEnabled(boolean enabled) {
        // Only an AlbumPreviewActivity host has a pager to lock. With any other host the call does
        // nothing.
        if (activity instanceof AlbumPreviewActivity) {
            ((AlbumPreviewActivity) activity).mViewPager.setPagerEnabled(enabled);
        }
    }


    public final void initStateListener() {
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    // Error, idle and pause all re-enable swiping. The play button comes back only
                    // while the video is unseen, so a burned video never offers it again.
                    case VideoView.STATE_ERROR:
                    case VideoView.STATE_IDLE:
                    case VideoView.STATE_PAUSED:
                        if (photoInfo.getIsLook() != 1) { // 未看过时显示播放按钮
                            mIvPlay.setVisibility(View.VISIBLE);
                        }
                        setPreviewPagerEnabled(true);
                        break;
                    case VideoView.STATE_PLAYING:
                        mIvPlay.setVisibility(View.GONE);
                        setPreviewPagerEnabled(false);
                        break;
                    // On completion, a burn-after-reading video is marked seen locally, and
                    // refreshState(true) then draws the burned overlay and releases the player.
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        setPreviewPagerEnabled(true);
                        if (photoInfo.getFire() == 1) {
                            photoInfo.setIsLook(1);
                            refreshState(true);
                        }
                        break;
                }
            }
        });
    }

    /**
     * view 刷新
     */
    public final void refreshView() {
        refreshState(false);
    }

    /**
     * Returns early when detached, because the text lookups and Glide need a live fragment. Only
     * showType 2 changes any view. With other modes the layout keeps its default state.
     */
    public final void refreshState(boolean isHolePlay) {
        if (getActivity() == null) return;
        switch (showType) {
            case 2:
                int isSee = photoInfo.getIsLook();//0未看过 1已看过
                int isRedPacket = photoInfo.getType();//0正常图片 1表示红包图片
                int fired = photoInfo.getFire();//0是正常photo 1表示阅后即焚
                // Seen branch: when FireSettings.skipFireMask() is true it returns with no overlay
                // drawn. Otherwise it shows the burned label and mask and releases the player.
                if (isSee == 1) {// 已查看
                    if (FireSettings.skipFireMask()) return;
                    /*阅后即焚*/
                    mTvType.setText(App.getInstance().getString(R.string.video_fired));
                    mLltype.setVisibility(View.VISIBLE);
                    mLayoutMask.setBackgroundColor(MaskColors.FIRED_MASK);
                    mLayoutMask.setVisibility(View.VISIBLE);
                    mIvType.setImageResource(R.drawable.btn_yifenhui);

                    mVideoView.release();

                    // The tip and button text follow the same gender, verification and VIP checks
                    // as the tv_vip click. For example, a verified gender-1 VIP gets neither view.
                    if (userInfo.getGender() == 0 && userInfo.getIsVip() != 1) {
                        Analytics.trackEvent("阅后即焚-引导付费弹窗",
                                80201);
                        Analytics.trackView(activity, "fire_pay_view");
                        mTvTip.setText(" ");
                        mTvVip.setText(App.getInstance().getString(R.string.snapchat_upgrade_vip));
                        mTvTip.setVisibility(View.VISIBLE);
                        mTvVip.setVisibility(View.VISIBLE);
                    } else if (userInfo.getGender() == 1) {
                        mTvTip.setText(" ");
                        if (userInfo.getVerifyStatus() != 2) {
                            mTvVip.setText(App.getInstance().getString(R.string.verify_right_now));
                            mTvTip.setVisibility(View.VISIBLE);
                            mTvVip.setVisibility(View.VISIBLE);
                        } else if (userInfo.getIsVip() != 1) {
                            mTvTip.setText(" ");
                            mTvVip.setText(App.getInstance().getString(R.string.snapchat_upgrade_vip));
                            mTvTip.setVisibility(View.VISIBLE);
                            mTvVip.setVisibility(View.VISIBLE);
                        } else {
                            mTvTip.setVisibility(View.GONE);
                            mTvVip.setVisibility(View.GONE);
                        }
                    } else {
                        mTvTip.setVisibility(View.GONE);
                        mTvVip.setVisibility(View.GONE);
                    }
                } else {
                    /*
                     * 没看过：一般图片、可查看、不能阅后即焚
                     * 没看过：毁图，不可查看
                     * 没看过：阅后即焚，可查看
                     */
                    if (isRedPacket == 1 && !alreadyPaid) {// 焚毁的红包照片不需要显示闪烁动画
                        mLayoutRedEnvelope.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(this)
                                .load(headUrl)
                                .apply(ImageLoader.defaultAvatarOptions())
                                .into(mIvHead);
                        mIvBlur.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(this)
                                .asBitmap()
                                .load(photoInfo.getImgBlurUrl())
                                .into(mIvBlur);
                        mLayoutMask.setBackgroundColor(MaskColors.RED_ENVELOPE_MASK);
                        mLayoutMask.setVisibility(View.VISIBLE);
                        mTvMoney.setNumberString("0", String.valueOf((int) fee));

                    } else {
                        // Unseen burn-after-reading video: shows a blurred preview, the fire mask,
                        // the label, a tip and the play button, unless skipFireMask() returns
                        // first.
                        if (fired == 1) {
                            /*阅后即焚*/
                            if (FireSettings.skipFireMask()) return;
                            mIvBlur.setVisibility(View.VISIBLE);
                            com.bumptech.glide.Glide.with(this)
                                    .asBitmap()
                                    .load(photoInfo.getImgBlurUrl())
                                    .into(mIvBlur);
                            mLayoutMask.setBackgroundColor(MaskColors.FIRE_MASK);
                            mLayoutMask.setVisibility(View.VISIBLE);
                            mLayoutRedEnvelope.setVisibility(View.GONE);
                            mTvType.setText(App.getInstance().getString(R.string.fire_video));
                            mLltype.setVisibility(View.VISIBLE);
                            mIvType.setImageResource(R.mipmap.btn_fenhui);
                            mTvTip.setVisibility(View.VISIBLE);
                            mTvTip.setText(App.getInstance().getString(R.string.click_button_look_video));
                            mIvPlay.setVisibility(View.VISIBLE);
                        } else {
                            // Ordinary unseen video, or a paid red envelope: the blur and mask are
                            // removed so the player is visible.
                            mIvBlur.setVisibility(View.GONE);
                            mLayoutMask.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Both this and onDestroyView null-check the player. After onDestroyView has unbound,
        // mVideoView is null by the time this runs.
        if (mVideoView != null) {
            mVideoView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // When a burn-after-reading video is left mid-play, it is marked seen before the redraw.
        // In mode 2, refreshView then shows the burned overlay and releases the player before it
        // is paused.
        if (photoInfo.getFire() == 1) {
            if (mVideoView != null && mVideoView.isPlaying()) {
                photoInfo.setIsLook(1);
            }
            refreshView();
        }
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void handleEvent(int code, Bundle bundle) {
        // The bundle must carry the new photoInfo and payment flag. They are stored before the
        // code is examined, so even unknown codes update the data.
        photoInfo = bundle.getParcelable("photoInfo");
        alreadyPaid = bundle.getBoolean("alreadyPaid", false);
        switch (code) {
            // Code 0 resumes and then starts playback, hiding every overlay and locking swiping.
            // Code 1 only redraws from the new data. Code 2 is like 0 but without resume.
            case 0:
                mVideoView.resume();
                mVideoView.start();
                setPreviewPagerEnabled(false);//不能再拖动虚拟视图页
                mLltype.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                mIvBlur.setVisibility(View.GONE);
                mLayoutRedEnvelope.setVisibility(View.GONE);
                mLayoutMask.setVisibility(View.GONE);
                break;
            case 1:
                refreshView();
                break;
            case 2:
                mVideoView.start();
                setPreviewPagerEnabled(false);//不能再拖动虚拟视图页
                mLltype.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                mIvBlur.setVisibility(View.GONE);
                mLayoutRedEnvelope.setVisibility(View.GONE);
                mLayoutMask.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the only callback source. A host that does not implement
        // ItemActionCallback makes attachment fail immediately.
        if (context instanceof ItemActionCallback) {
            listener = (ItemActionCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every field keeps its default and photoInfo stays null, which
        // inflateView then dereferences.
        Bundle args = getArguments();
        if (args != null) {
            photoInfo = args.getParcelable("photo");
            showType = args.getInt("show_type");
            userInfo = args.getParcelable("user");
            fee = args.getFloat("fee");
            headUrl = args.getString("head");
            progressShow = args.getBoolean("progress_show", false);
        }
    }
}
