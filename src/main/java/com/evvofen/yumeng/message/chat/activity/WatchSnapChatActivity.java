/*
 * Displays a received snapchat-style image: it is shown blurred under a mask until the user
 * long-presses, then shown sharp for a countdown, after which the message is marked read. If the
 * attachment is not yet local, it downloads it and waits on a message-status observer before
 * decoding. The current user's cached profile decides VIP status and gender, which set the
 * countdown length and which upgrade or verify prompt appears. Flags shared across callbacks
 * (imageRevealed, hasResult, displayDuration) tie long-press, tap, countdown and back navigation
 * together. Once the image is read, the updated message is returned to the caller as the result.
 */
package com.evvofen.yumeng.message.chat.activity;

import app.util.DisplayUtils;
import app.util.KvStore;

import cache.UserInfoListener;
import cache.UserCacheManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.VerifyActivity;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.message.chat.attachment.SnapChatAttachment;
import com.evvofen.yumeng.widget.CircleTextProgressbar;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.theme.MaskColors;

import app.citydb.CityForestStore;

public class WatchSnapChatActivity extends BaseActivity {
    public Bitmap originalBitmap;
    public Bitmap blurredBitmap;
    /**
     * True from a long-press reveal until markAsRead; gates the tap handler's early read and
     * whether user-info updates redraw the blurred view.
     */
    public boolean imageRevealed;
    public boolean isVip;
    public int gender;
    /**
     * Countdown length in milliseconds for the sharp image: 2000 by default, 6000 once a VIP
     * profile is applied, and 0 when a tap ends viewing early.
     */
    public int displayDuration = 2000;
    /**
     * Set only by markAsRead; onBackPressed then returns the updated message as the activity
     * result.
     */
    public boolean hasResult;
    @BindView(R.id.photo_view)
    public PhotoView photoView;
    @BindView(R.id.layout_mask)
    public View mLayoutMask;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.progressbar)
    public CircleTextProgressbar mProgressbar;
    public IMMessage message;
    public SnapChatAttachment snapAttachment;
    public UserInfoListener<UserInfo> userInfoListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_snapchat_activity);
        ButterKnife.bind(this);

        // Read with the same extra key that onBackPressed uses to return the result.
        message = (IMMessage) getIntent().getSerializableExtra(IMMessage.class.getSimpleName());
        if (message == null) {
            finish();
        }
        // The current user's profile is looked up by the stored "uid" (0 when absent), so VIP and
        // gender are known before the first draw.
        UserInfo userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        applyUserInfo(userInfo);
        // The listener is kept in a field so onDestroy can remove the same instance. Each update
        // re-applies the VIP state, and redraws only while the blurred image is shown unrevealed.
        UserCacheManager.getInstance().getUserInfoObservable().addUserInfoListener(userInfoListener = this::onUserInfoReceived);
    }

    private void onUserInfoReceived(UserInfo userInfo) {
        applyUserInfo(userInfo);
        if (blurredBitmap != null && !imageRevealed) {
            showImage();
        }
    }

    @Override
    public void onDestroy() {
        // The observer removes itself only after a successful decode, so it is also removed here
        // for downloads that never complete.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, false);
        UserCacheManager.getInstance().getUserInfoObservable().removeUserInfoListener(userInfoListener);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so the attachment is re-read and
        // the image decoded or downloaded again each time.
        snapAttachment = (SnapChatAttachment) message.getAttachment();
        if (snapAttachment == null) {
            finish();
            return;
        }
        if (isAttachmentReady()) {
            decodeAndShowImage();
        } else {
            downloadAttachment2();
        }
    }

    /**
     * Both conditions are needed: a transferred status with no local path, or a path before the
     * transfer finishes, cannot be decoded.
     */
    public boolean isAttachmentReady() {
        return message.getAttachStatus() == AttachStatusEnum.transferred &&
                !TextUtils.isEmpty(snapAttachment.getPath());
    }

    @OnClick({R.id.iv_back, R.id.tv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_vip:
                // Gender 0 goes to the member centre with the chat peer's uid; any other gender
                // goes to verification. Both pass eventCode 4.
                if (gender == 0) {
                    Intent intent1 = new Intent(this, MemberCenterActivity.class);
                    intent1.putExtra("eventCode", 4);
                    intent1.putExtra("buidCode", ChatMessageActivity.peerUid);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, VerifyActivity.class);
                    intent1.putExtra("eventCode", 4);
                    startActivity(intent1);
                }
                break;
        }
    }

    public final void decodeAndShowImage() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth/outHeight without allocating pixels, so the null it
        // returns is overwritten by the real decode below.
        options.inJustDecodeBounds = true;
        originalBitmap = BitmapFactory.decodeFile(snapAttachment.getPath(), options);
        int w = DisplayUtils.getScreenWidth();
        int h = DisplayUtils.getScreenHeight();
        int screenWidth = w;
        int screenHeight = h;
        float imageWidth = options.outWidth;
        float imageHeight = options.outHeight;
        int sampleSize = 1;
        // Example on a 1080x1920 screen: a 4000x3000 image takes the first branch, max(3.70, 1.56)
        // gives 3; a 1000x4000 image takes the second, 4000/1920 gives 2.
        if (imageWidth > screenHeight && imageWidth > screenWidth) {
            sampleSize = (int) Math.max(imageWidth / (float) screenWidth, imageHeight / (float) screenHeight);
        } else if (imageWidth < screenHeight && imageHeight > screenHeight) {
            sampleSize = (int) (imageHeight / (float) screenHeight);
        }
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds this down to a power of two, so a 3 decodes at half size.
        options.inSampleSize = sampleSize;
        originalBitmap = BitmapFactory.decodeFile(snapAttachment.getPath(), options);
        // An unreadable file leaves nothing to show, so the activity closes.
        if (originalBitmap == null) {
            finish();
            return;
        }
        // The blur runs on a mutable ARGB_8888 copy so originalBitmap stays sharp for revealImage;
        // 25 is the strongest radius the intrinsic accepts.
        blurredBitmap = blurBitmap(this, originalBitmap.copy(Bitmap.Config.ARGB_8888, true), 25);
        showImage();
    }

    /**
     * Redraws the blurred state for both unread and read messages; markAsRead and user-info
     * updates call it again to refresh the mask, texts and listeners.
     */
    public final void showImage() {
        photoView.setImageBitmap(blurredBitmap);
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A tap during the countdown ends it early by zeroing the duration, stopping the
                // bar and marking the message read; a tap on the blurred image leaves without
                // changing its status.
                if (imageRevealed) {
                    displayDuration = 0;
                    imageRevealed = false;
                    mProgressbar.stop();
                    markAsRead();
                }
                onBackPressed();
            }
        });
        progress.setVisibility(View.GONE);

        ivType.setVisibility(View.VISIBLE);
        tvType.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutMask.setVisibility(View.VISIBLE);
        if (message.getStatus() == MsgStatusEnum.read) {//消息已被读取
            mLayoutMask.setBackgroundColor(MaskColors.FIRED_MASK);
            ivType.setImageResource(R.drawable.btn_yifenhui);
            tvType.setText(R.string.snapchat_fired);
            // Tips are hidden first and shown again only for non-VIP users, with upgrade wording
            // for gender 0 and verify wording otherwise.
            tvTip.setVisibility(View.GONE);
            tvVip.setVisibility(View.GONE);
            if (!isVip) {
                if (gender == 0) {
                    tvTip.setText(R.string.snapchat_vip_tips);
                    tvVip.setText(R.string.snapchat_upgrade_vip);
                } else {
                    tvTip.setText(R.string.snapchat_verify_tips);
                    tvVip.setText(R.string.snapchat_verify);
                }
                tvTip.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.VISIBLE);
            }
            // Removing the long-press listener stops a fired image from being revealed again.
            photoView.setOnLongClickListener(null);
        } else {
            mLayoutMask.setBackgroundColor(MaskColors.SNAPCHAT_MASK);
            // The bar gets one step per 100 ms: 2000 ms gives max 20, 6000 ms gives max 60.
            mProgressbar.setTimeMillis(displayDuration);
            mProgressbar.setMax(displayDuration / 100);
            mProgressbar.setProgressListener(0, this::onCountdownProgress);
            ivType.setImageResource(R.mipmap.btn_fenhui);
            tvType.setText(R.string.snapchat_image);
            tvTip.setText(R.string.snapchat_tips);
            tvTip.setVisibility(View.VISIBLE);
            photoView.setOnLongClickListener(this::revealImage);
        }
    }

    public final void applyUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            gender = userInfo.getGender();
            // Either a verified user of gender 1 or a user whose isVip flag is 1 counts as VIP;
            // for example, gender 1 with verifyStatus 0 and isVip 0 is not VIP.
            isVip = (gender == 1 && userInfo.getVerifyStatus() > 0) || userInfo.getIsVip() == 1;
            if (isVip) {
                // Nothing lowers the duration back to 2000, so it stays at 6000 once any VIP
                // profile has been applied.
                displayDuration = 6000;
            }
        }
    }

    /**
     * Long-press handler: hides the mask and labels, shows the sharp bitmap and starts the
     * countdown. Returning true consumes the long click.
     */
    private boolean revealImage(View view) {
        ivType.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        // Starting the bar begins the countdown whose end reaches onCountdownProgress and then
        // markAsRead.
        mProgressbar.start();
        mLayoutMask.setVisibility(View.GONE);
        photoView.setImageBitmap(originalBitmap);
        imageRevealed = true;
        return true;
    }

    public Observer<IMMessage> messageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage msg) {
            // Events for other messages, or those arriving after destroy, are ignored.
            if (!msg.isTheSame(message) || isDestroyed()) {
                return;
            }
            // The newest message copy is kept so its status update and the returned result use
            // current data.
            message = msg;
            snapAttachment = (SnapChatAttachment) msg.getAttachment();
            if (isAttachmentReady()) {
                decodeAndShowImage();
                // Unregistering after the first successful decode stops later status events from
                // decoding and redrawing again.
                NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, false);
            }
        }
    };

    /**
     * @param context 上下文
     * @param bitmap  需要模糊的图片
     * @param radius  模糊度(1-25)
     * @return 模糊处理后得到的图片
     * @throws RSRuntimeException
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        Bitmap outBitmap = bitmap;
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            // Load up an instance of the specific script that we want to use.
            /**
             * ScriptIntrinsic----->内置的本征内存操作
             * 这里是使用ScriptIntrinsicBlur一直的模糊算法
             * 还有其他算法：ScriptInstrincColorMatrix，ScriptIntrinsicConvolve3*3等,具体使用，这里就不介绍了
             */
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // Set the blur radius
            blur.setRadius(radius);
            // Start the ScriptIntrinisicBlur
            blur.forEach(output);
            // Copy the output to the blurred bitmap
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                // From API 23 every RenderScript context is released; older versions destroy only
                // this one.
                if (Build.VERSION.SDK_INT >= 23) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return outBitmap;
    }

    /**
     * Updates the local status, persists it through the message service, then redraws through
     * showImage, which now takes the read branch.
     */
    public final void markAsRead() {
        hasResult = true;
        imageRevealed = false;
        message.setStatus(MsgStatusEnum.read);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        showImage();
    }

    @Override
    public void onBackPressed() {
        // The result is set only after the image was read, so backing out of an unviewed image
        // returns no data.
        if (hasResult) {
            Intent intent = new Intent();
            intent.putExtra(IMMessage.class.getSimpleName(), message);
            setResult(RESULT_OK, intent);
        }
        try {
            super.onBackPressed();
        } catch (NullPointerException e) {
            // ignored
        }

    }

    public void downloadAttachment2() {
        progress.setVisibility(View.VISIBLE);
        // The observer is registered before the download starts so the completion status event
        // cannot be missed.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, true);
        NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }

    private void onCountdownProgress(int progress, int remaining) {
        // Checking remaining <= 0 marks the message read when the countdown ends even if the last
        // reported value goes below zero.
        if (remaining <= 0) {
            markAsRead();
        }
    }
}
