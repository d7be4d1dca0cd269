/*
 * Shows one album photo inside a preview pager. It chooses from the photo's flags and the viewer's
 * gender, VIP and verify status between the full image, a blurred copy behind a red-envelope or
 * burn-after-reading mask, and a plain image with a narrow thumbnail. onCreate reads the arguments
 * packed by newInstance; inflateView then binds the views, runs loadImage and wires the tap and
 * long-press handlers. handleEvent swaps in an updated photo and paid flag from the host and
 * reloads. Glide results come back through ImageTarget, which hides the spinner and for some modes
 * removes the mask and starts the countdown; when the countdown ends the photo is marked looked
 * and reloaded.
 */
package com.evvofen.yumeng.fragment;

import analytics.Analytics;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import app.theme.MaskColors;
import app.ui.callback.ItemActionCallback;
import app.util.ChannelSwitches;
import app.util.ImageLoader;
import app.util.Logger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AlbumPreviewActivity;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.widget.CircleTextProgressbar;
import com.evvofen.yumeng.widget.NumberAnimTextView;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;

import java.lang.ref.WeakReference;

public class AlbumPhotoFragment extends BaseAlbumFragment {

    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.layout_loading)
    ProgressBar mLayoutLoading;
    @BindView(R.id.layout_mask)
    View mLayoutMask;
    @BindView(R.id.layout_red_envelope)
    LinearLayout mLayoutRedEnvelope;
    @BindView(R.id.tv_money)
    NumberAnimTextView mTvMoney;
    @BindView(R.id.progressbar)
    CircleTextProgressbar mProgressbar;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * Display mode from the arguments. Only the value 2 turns on the paid, burn-after-reading and
     * looked logic in loadImage, setupPhotoView and the long-press handler; every other value
     * shows the plain image.
     */
    private int                showType;
    private UserInfo           userInfo;
    private PhotoInfo          photoInfo;
    private float              fee;
    private String             headUrl;
    private ItemActionCallback listener;
    private RequestOptions        imageOptions;
    private Unbinder           unbinder;
    /**
     * When false the spinner is never shown. When true, a tap also closes the host through
     * onBackPressed. Defaults to true when the argument is absent.
     */
    private boolean            showLoading = true;
    /**
     * Set only by handleEvent. A paid-type photo with this true is treated like a free one: no
     * red-envelope mask, and a long press can start viewing.
     */
    private boolean            alreadyPaid;
    /**
     * URL saved at long press. It is written back into photoInfo before the reload when the
     * countdown ends or a tap stops it.
     */
    private String             currentUrl;
    /**
     * Read from the host in onCreate and sent with the red-envelope click analytics event; stays 0
     * when the host is another activity.
     */
    private long               previewId;

    /**
     * Glide target that writes the drawable into the PhotoView and then updates the owning
     * fragment's spinner, mask and countdown. It holds the fragment only weakly, so a load
     * finishing after the fragment is gone skips the fragment steps.
     */
    static class ImageTarget extends ImageViewTarget<Drawable> {
        private WeakReference<AlbumPhotoFragment> fragmentRef;
        private int mode;

        /**
         * mode picks the work done after a successful load. handleEvent passes 0 or 2; loadImage
         * always passes -1, which only sets the image and hides the spinner.
         */
        ImageTarget(ImageView view, AlbumPhotoFragment fragment, int mode) {
            super(view);
            fragmentRef = new WeakReference<>(fragment);
            this.mode = mode;
        }

        @Override
        public void setResource(@Nullable Drawable dr) {
            // A null drawable is ignored, leaving spinner and mask as they were.
            if (dr != null) {
                // The cast holds because every target here is built on mPhotoView.
                PhotoView photoView = (PhotoView) getView();
                photoView.setImageDrawable(dr);
                if (fragmentRef != null && fragmentRef.get() != null) {
                    AlbumPhotoFragment fragment = fragmentRef.get();
                    if (fragment.showLoading) fragment.mLayoutLoading.setVisibility(View.GONE);
                    switch (mode) {
                        // Mode 0 reveals the photo and starts the countdown only for
                        // burn-after-reading photos; e.g. fire 1 starts it, fire 0 leaves it idle.
                        case 0:
                            fragment.mLayoutMask.setVisibility(View.GONE);
                            if (fragment.photoInfo.getFire() == 1) fragment.mProgressbar.start();
                            break;
                        // Mode 2 follows a photo just marked looked, so the countdown starts
                        // whatever the fire flag.
                        case 2:
                            fragment.mLayoutMask.setVisibility(View.GONE);
                            fragment.mProgressbar.start();
                            break;

                    }
                }
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // super shows the error drawable; the spinner is then hidden so it doesn't keep
            // spinning after a failed load.
            super.onLoadFailed(errorDrawable);
            if (fragmentRef != null && fragmentRef.get() != null) {
                AlbumPhotoFragment fragment = fragmentRef.get();
                if (fragment.showLoading) fragment.mLayoutLoading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_album_photo, container, false);
        // Binding must come before loadImage and setupPhotoView because both use the bound views;
        // onDestroyView releases the unbinder.
        unbinder = ButterKnife.bind(this, view);

        loadImage();

        setupPhotoView();

        return view;
    }

    private void setupPhotoView() {
        if (mPhotoView == null) return;

        mPhotoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View v, float x, float y) {
                //恢复可翻页
                setPagerEnabled(true);

                // For burn-after-reading, a tap ends viewing early. The reload happens only when
                // stop reports it stopped the bar, so tapping an idle bar leaves the photo as it
                // is.
                if (photoInfo.getFire() == 1) {
                    //阅后即焚：进度条停止成功后标记为已读
                    if (mProgressbar != null && mProgressbar.stop()){
                        // Marking looked sends the next loadImage into the looked branch, which
                        // shows the fired state.
                        photoInfo.setIsLook(1);
                        photoInfo.setUrl(currentUrl);
                        loadImage();
                    }
                }

                ComponentActivity activity = getActivity();
                if (activity == null) return;

                // With the spinner enabled, a single tap closes the preview. The null check comes
                // first because getActivity is null once the fragment is detached.
                if (showLoading) activity.onBackPressed();
            }
        });

        mPhotoView.setOnLongClickListener(this::onPhotoLongClick);

        // Starts the money counter for an unpaid red-envelope photo that hasn't been looked at.
        if (showType == 2 && photoInfo.getType() == 1 && photoInfo.getIsLook() != 1)
            mTvMoney.startAnim();
    }

    /**
     * Disables pager swipes first so holding the photo doesn't flip pages. Swipes come back on a
     * tap or when the countdown reaches zero.
     */
    private boolean onPhotoLongClick(View v) {
        //禁止viewpager滑动
        setPagerEnabled(false);

        if (showType == 2 && photoInfo != null) {
            // Viewing starts only for an unseen burn-after-reading photo that is free or already
            // paid. For example, type 1 with alreadyPaid false goes to the else branch and only
            // stops the bar. The host gets the photo id, narrowed to int, through onPhotoClick.
            if (photoInfo.getIsLook() != 1 && photoInfo.getFire() == 1 && (photoInfo.getType() != 1 || alreadyPaid)) {
                if (mLlType != null) mLlType.setVisibility(View.GONE);
                currentUrl = photoInfo.getUrl();
                if (listener != null) listener.onPhotoClick((int) photoInfo.getPhotoId());

                return true;
            } else {
                // Any other long press in mode 2 is still consumed.
                if (mProgressbar != null) mProgressbar.stop();
                return true;
            }
        }
        // Outside mode 2 the long click is left unconsumed.
        return false;
    }

    /**
     * Picks one of the displays by testing, in order, the looked flag, the unpaid flag and the
     * fire flag. Each branch shows the spinner before its Glide request when showLoading is true.
     */
    private void loadImage() {
        // Skips loading when no host is attached, since Glide.with(this) and the resources below
        // need one.
        if (getActivity() == null) return;
        // With showLoading false the spinner is hidden here, and no later step shows it again.
        if (!showLoading) mLayoutLoading.setVisibility(View.GONE);
        if (showType == 2) {
            int isLook = photoInfo.getIsLook();
            int type = photoInfo.getType();
            int fire = photoInfo.getFire();

            // Looked photo: when the channel switch allows it, the original is shown and the
            // method ends. Otherwise the blurred copy is shown with the fired label, and viewers
            // who may not see it get a tip plus a button whose text matches what onViewClicked
            // does.
            if (isLook == 1) {
                if (ChannelSwitches.alwaysTrue()) {
                    if (showLoading) mLayoutLoading.setVisibility(View.VISIBLE);
                    //原图
                    Glide.with(this)
                            .load(photoInfo.getUrl())
                            .apply(imageOptions)
                            .into(new ImageTarget(mPhotoView, this, -1));
                    return;
                }

                //模糊图
                if (showLoading) mLayoutLoading.setVisibility(View.VISIBLE);
                // The thumbnail is the same blurred URL at one fifth size, which appears while the
                // full blurred image loads.
                Glide.with(this)
                        .load(photoInfo.getImgBlurUrl())
                        .thumbnail(Glide.with(this).load(photoInfo.getImgBlurUrl()).apply(RequestOptions.sizeMultiplierOf(0.2f)))
                        .apply(imageOptions)
                        .into(new ImageTarget(mPhotoView, this, -1));
                mTvType.setText(App.getInstance().getString(R.string.snapchat_fired));
                mLlType.setVisibility(View.VISIBLE);
                mLayoutMask.setBackgroundColor(MaskColors.FIRED_MASK);
                mLayoutMask.setVisibility(View.VISIBLE);
                mIvType.setImageResource(R.mipmap.album_preview_gone);
                // Gender 0 non-VIP gets the open-VIP prompt and an analytics event. Gender 1 needs
                // verification first, then VIP. Gender 0 VIP, verified gender 1 VIP and any other
                // gender get no prompt.
                if (userInfo.getGender() == 0 && userInfo.getIsVip() != 1) {
                    Analytics.trackEvent("阅后即焚-引导付费弹窗", 80201);
                    Analytics.onEvent(activity, "fire_pay_view");
                    mTvTip.setVisibility(View.VISIBLE);
                    mTvTip.setText(App.getInstance().getString(R.string.vip_can_look_six_minute));
                    mTvVip.setVisibility(View.VISIBLE);
                    mTvVip.setText(App.getInstance().getString(R.string.open_vip));
                }
                else if (userInfo.getGender() == 1) {
                    if (userInfo.getVerifyStatus() != 2) {
                        mTvTip.setVisibility(View.VISIBLE);
                        mTvTip.setText(App.getInstance().getString(R.string.vip_can_look_six_minute));
                        mTvVip.setVisibility(View.VISIBLE);
                        mTvVip.setText(App.getInstance().getString(R.string.verify_right_now));
                    }
                    else if (userInfo.getIsVip() != 1) {
                        mTvTip.setVisibility(View.VISIBLE);
                        mTvTip.setText(App.getInstance().getString(R.string.vip_can_look_six_minute));
                        mTvVip.setVisibility(View.VISIBLE);
                        mTvVip.setText(App.getInstance().getString(R.string.open_vip));
                    } else {
                        mTvTip.setVisibility(View.GONE);
                        mTvVip.setVisibility(View.GONE);
                    }
                } else {
                    mTvTip.setVisibility(View.GONE);
                    mTvVip.setVisibility(View.GONE);
                }
                return;
            }

            // An unpaid red-envelope photo stays blurred behind the red mask, with the sender's
            // avatar and the amount, until handleEvent reports it paid.
            if (type == 1 && !alreadyPaid) {
                //付费类型
                if (showLoading) mLayoutLoading.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(photoInfo.getImgBlurUrl())
                        .thumbnail(Glide.with(this).load(photoInfo.getImgBlurUrl()).apply(RequestOptions.sizeMultiplierOf(0.2f)))
                        .apply(imageOptions)
                        .into(new ImageTarget(mPhotoView, this, -1));

                Glide.with(this).load(headUrl).apply(ImageLoader.defaultAvatarOptions()).into(mIvHead);
                mLayoutRedEnvelope.setVisibility(View.VISIBLE);
                // The counter animates from "0" to the fee cut to a whole number; e.g. fee 12.8
                // shows "12".
                mTvMoney.setNumberString("0", String.valueOf((int) fee));
                mLayoutMask.setBackgroundColor(MaskColors.RED_ENVELOPE_MASK);
                mLayoutMask.setVisibility(View.VISIBLE);
            } else if (fire == 1) {
                //阅后即焚类型
                if (ChannelSwitches.alwaysTrue()) {
                    // The mask and timer below are set only when the switch is off. With it on,
                    // the original loads and the method returns first.
                    if (showLoading) mLayoutLoading.setVisibility(View.VISIBLE);
                    //原图
                    Glide.with(this)
                            .load(photoInfo.getUrl())
                            .apply(imageOptions)
                            .into(new ImageTarget(mPhotoView, this, -1));
                    return;
                }

                //模糊图
                if (showLoading) mLayoutLoading.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(photoInfo.getImgBlurUrl())
                        .thumbnail(Glide.with(this).load(photoInfo.getImgBlurUrl()).apply(RequestOptions.sizeMultiplierOf(0.2f)))
                        .apply(imageOptions)
                        .into(new ImageTarget(mPhotoView, this, -1));
                mLayoutRedEnvelope.setVisibility(View.GONE);
                mTvType.setText(App.getInstance().getString(R.string.snapchat_image));
                mLlType.setVisibility(View.VISIBLE);
                mIvType.setImageResource(R.mipmap.album_preview_fire);
                mTvTip.setVisibility(View.VISIBLE);
                mTvTip.setText(App.getInstance().getString(R.string.snapchat_tips));
                mLayoutMask.setBackgroundColor(MaskColors.SNAPCHAT_MASK);
                mLayoutMask.setVisibility(View.VISIBLE);

                //设置进度条时长
                if (userInfo.getGender() == 0) {
                    // Gender 0 VIP and verified VIP of other genders get 6000 ms with max 60;
                    // everyone else gets 2000 ms with max 20. Both pairs keep the same 100 to 1
                    // ratio of milliseconds to max.
                    mProgressbar.setTimeMillis(userInfo.getIsVip() == 1 ? 6000L : 2000L);
                    mProgressbar.setMax(userInfo.getIsVip() == 1 ? 60 : 20);
                }
                else if (userInfo.getIsVip() == 1 && userInfo.getVerifyStatus() == 2) {
                    mProgressbar.setTimeMillis(6000L);
                    mProgressbar.setMax(60);
                } else {
                    mProgressbar.setTimeMillis(2000L);
                    mProgressbar.setMax(20);
                }

                // When the countdown reaches zero, swiping is re-enabled and the photo is marked
                // looked. It gets back the URL saved at long press and is reloaded, which lands in
                // the looked branch.
                mProgressbar.setProgressListener(0, (endMode, remain) -> {
                    if (remain <= 0) {
                        //恢复可翻页
                        setPagerEnabled(true);
                        photoInfo.setIsLook(1);
                        photoInfo.setUrl(currentUrl);
                        loadImage();
                    }
                });
            } else {
                //普通图片
                if (showLoading) mLayoutLoading.setVisibility(View.VISIBLE);
                // Plain photo: full URL with the narrow copy as a thumbnail. The mask is hidden in
                // case an earlier load showed it.
                Glide.with(this)
                        .load(photoInfo.getUrl())
                        .thumbnail(Glide.with(this).load(photoInfo.getImgNarrowUrl()))
                        .apply(imageOptions)
                        .into(new ImageTarget(mPhotoView, this, -1));
                mLayoutMask.setVisibility(View.GONE);
            }
        } else {
            //正常类型
            if (showLoading) mLayoutLoading.setVisibility(View.VISIBLE);
            // Any showType other than 2 loads the plain photo and leaves the mask untouched.
            Glide.with(this)
                    .load(photoInfo.getUrl())
                    .thumbnail(Glide.with(this).load(photoInfo.getImgNarrowUrl()))
                    .apply(imageOptions)
                    .into(new ImageTarget(mPhotoView, this, -1));
        }
    }

    @Override
    public void handleEvent(int msgType, Bundle bundle) {
        // photoInfo and alreadyPaid are replaced before the switch for every msgType, so even an
        // unknown type overwrites them; alreadyPaid falls back to false.
        photoInfo = bundle.getParcelable("photoInfo");
        alreadyPaid = bundle.getBoolean("alreadyPaid", false);
        switch (msgType) {
            // Type 0 reveals the photo. The red envelope is hidden, an isShow of 0 loads a local
            // placeholder instead of the URL, and mode 0 then removes the mask.
            case 0:
                if (photoInfo == null || getActivity() == null) return;
                int isShow = photoInfo.getIsShow();
                mLayoutRedEnvelope.setVisibility(View.GONE);
                if (showLoading) mLayoutLoading.setVisibility(View.VISIBLE);

                Glide.with(this)
                        .load(isShow == 0 ? R.mipmap.icon_mgnr : photoInfo.getUrl())
                        .apply(imageOptions)
                        .into(new ImageTarget(mPhotoView, this, 0));
                break;
            case 1:
                // Type 1 reruns the whole branch choice with the new photo and paid flag. Unlike
                // types 0 and 2, it has no null or attached check of its own.
                loadImage();
                break;
            case 2:
                if (photoInfo == null || getActivity() == null) return;
                // Type 2 marks the photo looked before loading, and mode 2 starts the countdown
                // once the image arrives.
                photoInfo.setIsLook(1);
                int isShow1 = photoInfo.getIsShow();
                if (showLoading) mLayoutLoading.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(isShow1 == 0 ? R.mipmap.icon_mgnr : photoInfo.getUrl())
                        .apply(imageOptions)
                        .into(new ImageTarget(mPhotoView, this, 2));
                break;
        }
        //更新本页保存的photo对象
        Bundle arg = getArguments();
        // Writes the updated photo back under the key onCreate reads, so a recreated fragment
        // starts from the latest state. This is skipped when type 0 or 2 returned early.
        if (arg != null && photoInfo != null) arg.putParcelable("photo", photoInfo);
    }

    /**
     * Packs every display input into the arguments bundle, which survives fragment recreation;
     * onCreate reads them back by the same keys.
     */
    public static AlbumPhotoFragment newInstance(PhotoInfo model, int showType, UserInfo userInfo, float fee,
                                                 String headUrl, boolean showLoading) {
        AlbumPhotoFragment fragment = new AlbumPhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable("photo", model);
        args.putParcelable("user", userInfo);
        args.putBoolean("show_loading", showLoading);
        args.putInt("show_type", showType);
        args.putFloat("fee", fee);
        args.putString("head", headUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ItemActionCallback; any other host fails at attach time.
        if (context instanceof ItemActionCallback) {
            listener = (ItemActionCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: showType 0 gives the plain path, and
        // photoInfo and userInfo stay null.
        if (bundle != null) {
            photoInfo = bundle.getParcelable("photo");
            showType = bundle.getInt("show_type");
            userInfo = bundle.getParcelable("user");
            fee = bundle.getFloat("fee");
            headUrl = bundle.getString("head");
            showLoading = bundle.getBoolean("show_loading", true);
        }

        //头像占位
        if (photoInfo != null && photoInfo.getIsHead() == 1) {
            // Avatar photos use the avatar options. Other photos show the load-failed image on
            // error and skip Glide's memory cache.
            imageOptions = ImageLoader.defaultAvatarOptions();
        } else {
            imageOptions = RequestOptions.errorOf(R.mipmap.icon_jzsb)
                    .skipMemoryCache(true);
        }

        // Reads the inherited activity field; for other hosts previewId stays 0.
        if (activity instanceof AlbumPreviewActivity) {
            previewId = ((AlbumPreviewActivity) activity).buidCode;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        try {
            if (mPhotoView != null) {
                // Cancels any pending Glide load for the photo view, then strips the content tree.
                // Teardown errors are ignored so the steps below still run.
                Glide.with(this).clear(mPhotoView);
                releaseViewTree(mFlContent);
            }
        } catch (Exception ignore) {
        }

        // Stopping the countdown keeps its listener from calling loadImage after the views are
        // unbound.
        if (mProgressbar != null) mProgressbar.stop();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches a detached host; onViewClicked assumes it is set.
        listener = null;
    }

    @OnClick({R.id.send_red_envelope, R.id.tv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Logs the action with previewId, then asks the host to send a red envelope for this
            // photo id, narrowed to int.
            case R.id.send_red_envelope:
                Analytics.trackAction("红包相片弹窗-发红包", 6283, 1, previewId);
                listener.onRedPackClick((int) photoInfo.getPhotoId());
                break;
            case R.id.tv_vip:
                // Mirrors the prompts set in loadImage. Gender 0 non-VIP opens the member center;
                // gender 1 unverified opens face verification, and verified non-VIP opens the
                // member center. Other cases do nothing.
                if (userInfo.getGender() == 0 && userInfo.getIsVip() != 1)
                    listener.onOpenMemberCenter();
                else if (userInfo.getGender() == 1) {
                    if (userInfo.getVerifyStatus() != 2) listener.onOpenFaceAuth();
                    else if (userInfo.getIsVip() != 1) listener.onOpenMemberCenter();
                }
                break;
        }
    }

    private void setPagerEnabled(boolean enable) {
        // Only the preview activity has a pager to lock; in any other host this does nothing.
        if (activity instanceof AlbumPreviewActivity) {
            ((AlbumPreviewActivity) activity).mViewPager.setPagerEnabled(enable);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.debug("AlbumPhotoFragment",
                "setUserVisibleHint: isVisibleToUser = " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Runs the setupPhotoView check each time the page becomes visible, so the money
            // counter animates when the user swipes onto an unpaid red envelope.
            if (showType == 2 && photoInfo.getType() == 1 && photoInfo.getIsLook() != 1)
                mTvMoney.startAnim();
        }
    }

    /**
     * 清理视图树中所有的 View 和它们的内部属性
     */
    private void releaseViewTree(View view) {
        // 释放 Drawable callback
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        // 释放 ViewGroup
        if (view instanceof AdapterView) return;
        // AdapterView children are left in place, since AdapterView doesn't support
        // removeAllViews.
        if (view instanceof ViewGroup) {
            // The child count is read once and children are removed only after the loop, so
            // indices stay valid while recursing.
            for (int i = 0, count = ((ViewGroup) view).getChildCount(); i < count; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                releaseViewTree(child);
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
