/*
 * Builds a share screen that shows the user's invite code, a QR code and their avatar and
 * nickname, and sends either a web page link or a rendered poster image to the WeChat timeline.
 * onCreate binds the views, creates the WeChat API object, looks up the current user by the stored
 * "uid" and requests the share config. ShareConfigCallback copies the config into the activity's
 * fields through static setters, then bindShareViews fills the on-screen views. drawSharePoster
 * fills an off-screen copy of the layout, loads its logo and background with Glide, and captures
 * it into shareBitmap. After the activity has been paused and resumes with the stored "is_share"
 * flag set, it requests a share reward and may show a reward poster dialog.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.citydb.CityForestStore;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.QrCodeGenerator;
import app.util.ToastHelper;

import errors.ErrorHandler;

import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.target.CustomTarget;
import io.reactivex.functions.Consumer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.GlobalBean;
import com.evvofen.yumeng.bean.ShareRewardBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.AdvertisingDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

public class ShareActivity extends BaseActivity {

    // 0: share a web page link, otherwise share the rendered poster image
    public int shareType = 0;
    /**
     * Created in onCreate and used by sendToWeChat for every request, so sending before onCreate
     * has run would find it null.
     */
    public IWXAPI wxApi;
    /**
     * These four defaults stay in use until the share config arrives, and ShareConfigCallback
     * replaces each one only with a non-empty value.
     */
    public String shareTitle = App.getInstance().getString(R.string.app_name);
    public String shareContent = App.getInstance().getString(R.string.share_tip);
    public String shareImageUrl = "https://images.example/banner/159426459771.png";
    /**
     * When the config supplies a URL, this becomes that URL plus "?shareUid=<uid>". The default
     * here carries no such query.
     */
    public String shareUrl = "http://www.app.example/";

    @BindView(R.id.iv_shareCode)
    public ImageView mIvShareCode;
    @BindView(R.id.tv_title) public TextView mTxtTitle;
    /**
     * Null until ShareConfigCallback runs. bindShareViews and drawSharePoster read it without a
     * check, so they are only reached from that callback.
     */
    public GlobalBean.ShareConfigBean shareConfig;
    /**
     * The user whose avatar and nickname appear on screen and on the poster.
     */
    public UserInfo userInfo;
    /**
     * The captured poster that image shares send. Each capture replaces it, and onDestroy recycles
     * it.
     */
    public Bitmap shareBitmap;

    @OnClick({R.id.ll_back, R.id.ll_friend_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.ll_back:
            onBackPressed();
            break;
        case R.id.ll_friend_circle:
            shareToWeChat();
            break;
        }
    }

    /**
     * Checks for the WeChat app with a separate API instance, not wxApi. If the app is missing it
     * shows a toast and sends nothing. Otherwise it always shares to the timeline scene.
     */
    public void shareToWeChat() {
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).isWXAppInstalled()) {
            ToastHelper.showShortToast(this, getString(R.string.uninstall_wx_tip1));
            return;
        }
            sendToWeChat(SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * The parameter is the WeChat scene. In the image branch, nothing is sent if the poster
     * capture has not finished yet and shareBitmap is still null.
     */
    public final void sendToWeChat(int wxSceneSession) {
        WXMediaMessage message;
        if (shareType != 0) {
            if (shareBitmap == null) {
                return;
            }
            WXImageObject imgObj = new WXImageObject(shareBitmap);

            message = new WXMediaMessage();
            message.mediaObject = imgObj;
            // The 150x150 scaled copy is encoded as the thumbnail and recycled by bitmapToPngBytes
            // once its bytes are taken.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true);
            message.thumbData = bitmapToPngBytes(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is the prefix followed by the current milliseconds, for example
            // "img" + 123456 gives "img123456".
            req.transaction = appendTimestamp("img");
            req.message = message;
            req.scene = wxSceneSession;
            wxApi.sendReq(req);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            message = new WXMediaMessage(webpage);
            message.title = shareTitle;
            message.description = shareContent;
            // The app logo is decoded on every link share, because the encoder recycles it after
            // use.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            message.thumbData = bitmapToPngBytes(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = appendTimestamp("webpage");
            req.message = message;
            req.scene = wxSceneSession;
            wxApi.sendReq(req);
        }
    }
    /**
     * A null prefix yields only the millisecond digits.
     */
    public final String appendTimestamp(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG, a lossless format for which the quality of 100 has no effect, and
     * optionally recycles it. The bytes come from the stream, so they stay valid after recycling.
     */
    public final byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compression has to come before recycle, because a recycled bitmap has no pixels left to
        // encode.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        mTxtTitle.setText(R.string.share);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        CityForestStore store = CityForestStore.getInstance();
        // The uid defaults to 0 when none is stored.
        this.userInfo = store.findUserInfo(KvStore.getLong("uid", 0));
        setupViews();
        // Runs after ButterKnife.bind, because the config callback writes into the bound views.
        loadShareConfig();
    }

    public final void setupViews() {
    }
    public final void loadShareConfig() {
        // Success goes to ShareConfigCallback. Errors go to an ErrorHandler whose showError is
        // empty, so a failed request keeps the default share fields and leaves shareBitmap null.
        Disposable d = ApiService.getInstance().fetchShareConfigInfo()
                .subscribe(new ShareConfigCallback(this), new ErrorHandler("/n3/vszbnbzq/duvrc-kncrnbca") {
                    @Override
                    public void showError(ForestException ex) {
                    }
                });
        // Stored in the inherited disposable container along with the other subscriptions.
        this.disposable.add(d);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

    /**
     * Holds the activity through a WeakReference so a pending request does not keep it alive. It
     * returns early if the activity has been collected or the response is null.
     */
    public static class ShareConfigCallback implements Consumer<GlobalBean.ShareConfigBean> {
        public WeakReference<ShareActivity> activityRef;
        public ShareConfigCallback(ShareActivity activity){
            this.activityRef = new WeakReference<ShareActivity>(activity);
        }

        @Override
        public void accept(GlobalBean.ShareConfigBean resp) {
            if(activityRef == null || activityRef.get() == null) return;
            ShareActivity activity = activityRef.get();
            if(resp == null) return;
            setShareConfig(activity, resp);
            // A viewType of 0 shares a link, and any other value, for example 2, makes shareType
            // 1, which shares the poster image.
            if(resp.getViewType() == 0){
                setShareType(activity, 0);
            } else {
                setShareType(activity, 1);
            }
            if(!TextUtils.isEmpty(resp.getTitle())) {
                setShareTitle(activity, resp.getTitle());
            }
            if(!TextUtils.isEmpty(resp.getContent())) {
                setShareContent(activity, resp.getContent());
            }
            if(!TextUtils.isEmpty(resp.getImg_url())) {
                setShareImageUrl(activity, resp.getImg_url());
            }
            String queryParams = "?shareUid=" + KvStore.getLong("uid", 0);
            if(!TextUtils.isEmpty(resp.getUrl())) {
                setShareUrl(activity, resp.getUrl() + queryParams);
            }
            // Views are refreshed last, after shareConfig has been set, because bindShareViews
            // reads it.
            refreshViews(activity);
        }
    }

    public static void refreshViews(ShareActivity activity) {
        activity.bindShareViews();
    }

    /**
     * Like the setters below, this writes one field on the given activity and returns the value
     * written.
     */
    public static int setShareType(ShareActivity activity, int type) {
        activity.shareType = type;
        return type;
    }

    public static String setShareTitle(ShareActivity activity, String name){
        activity.shareTitle = name;
        return name;
    }
    public static String setShareContent(ShareActivity activity, String content){
        activity.shareContent = content;
        return content;
    }
    public static String setShareImageUrl(ShareActivity activity, String img){
        activity.shareImageUrl = img;
        return img;
    }
    public static String setShareUrl(ShareActivity activity, String url){
        activity.shareUrl = url;
        return url;
    }
    /**
     * Set in onPause and never cleared here, so it only stops a reward request on the first resume
     * after creation.
     */
    public boolean paused = false;
    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reward is requested only when the activity has been paused at least once and the
        // stored "is_share" flag is true.
        if(paused && KvStore.getBoolean("is_share")) {
            requestShareReward();
        }
    }

    public final void requestShareReward() {
        // The flag is cleared before the request, so later resumes do not repeat it even if this
        // request fails.
        KvStore.putBoolean("is_share", false);
        Disposable d = ApiService.getInstance().fetchShareReward()
            .subscribe(new RewardCallback(this), new ErrorHandler("/n3/vszbnbzq/duvrc-ah-desscdd") {
                @Override
                public void showError(ForestException ex) {
                }
            });
        this.disposable.add(d);
    }

    /**
     * Uses a weak reference like ShareConfigCallback. It shows the reward poster only when the
     * stored "is_need_share_friend_circle" flag is true.
     */
    public static class RewardCallback implements Consumer<ShareRewardBean> {
        public WeakReference<ShareActivity> activityRef;
        public RewardCallback(ShareActivity activity){
            this.activityRef = new WeakReference<ShareActivity>(activity);
        }

        @Override
        public void accept(ShareRewardBean resp) {
            if(activityRef == null || activityRef.get() == null) return;
            ShareActivity activity = activityRef.get();
            if(resp == null) return;
            if(KvStore.getBoolean("is_need_share_friend_circle", false)){
                showRewardPosterFor(activity, resp);
            }
        }
    }

    public static void showRewardPosterFor(ShareActivity activity, ShareRewardBean resp) {
        activity.showRewardPoster(resp);
    }

    /**
     * Clears the flag and the stored text before loading, so a later reward response does not show
     * the poster again unless the flag is set anew. If the image fails to load, no dialog appears.
     */
    public final void showRewardPoster(ShareRewardBean rewardBean) {
        KvStore.putBoolean("is_need_share_friend_circle", false);
        KvStore.putString("share_friend_circle_txt", "");
        // Loads with this activity, so the request follows its lifecycle and the dialog is built on it.
        Glide.with(this).asBitmap()
            .load(rewardBean.getPoster())
            .into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    AdvertisingDialog dialog = new AdvertisingDialog(ShareActivity.this);
                    dialog.setImageBitmap(resource);
                    dialog.setClickListener(v -> {
                    });
                    dialog.show();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {}
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {}
            });

    }

    @BindView(R.id.iv_bg) public ImageView wmIvBg;
    @BindView(R.id.iv_logo) public ImageView wmIvLogo;
    @BindView(R.id.iv_name) public ImageView wmIvName;
    @BindView(R.id.tv_code) public TextView wmTvCode;
    @BindView(R.id.head_photo) public RoundedImageView wmHeadPhoto;
    @BindView(R.id.tv_user_name_tip) public TextView wmTvUserNameTip;
    /**
     * Fills the on-screen share views from shareConfig and userInfo, then renders the separate
     * off-screen poster. It requires both fields to be non-null.
     */
    public final void bindShareViews() {
        if(!TextUtils.isEmpty(shareConfig.getImg_url())) {
            Glide.with(this).load(shareConfig.getImg_url()).into(wmIvLogo);
        }
        //二维码，设定为300x300
        Bitmap qrCodeBitmap = QrCodeGenerator.createQrCode( shareConfig.getUrl(), 300, 300, null, app.util.Logger.DEFAULT);
        this.wmTvCode.setText(this.getString(R.string.invite_code1) + shareConfig.getInviteCode());
        mIvShareCode.setImageBitmap(qrCodeBitmap);
        if(!TextUtils.isEmpty(this.userInfo.getAvatar())) {
            wmHeadPhoto.setVisibility(View.VISIBLE);
            Glide.with(this).load(this.userInfo.getAvatar()).into(wmHeadPhoto);
        } else {
            wmHeadPhoto.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(this.userInfo.getNickname())) {
            wmTvUserNameTip.setText(this.userInfo.getNickname() + "邀请你加入遇朦");
        } else {
            wmTvUserNameTip.setText("好友邀请你加入遇朦");
        }
        // Loads the background poster into the on-screen background view.
        ImageLoader.loadIcon(this, shareConfig.getPoster(), wmIvBg);
        drawSharePoster(shareConfig);
    }

    public static GlobalBean.ShareConfigBean setShareConfig(ShareActivity activity, GlobalBean.ShareConfigBean config) {
        activity.shareConfig = config;
        return config;
    }

    /**
     * Inflates its own copy of the poster layout, which is never attached to a window, and fills
     * it with the same data as the screen. If a logo URL is present, the logo loads first, and
     * both success and failure go on to renderPoster, so the capture still happens.
     */
    public void drawSharePoster(GlobalBean.ShareConfigBean shareConfig) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_share_poater, null);
        ImageView imgCode = (ImageView) view.findViewById(R.id.iv_shareCode);
        ImageView imgBg = (ImageView) view.findViewById(R.id.iv_bg);
        ImageView imgLogo = (ImageView) view.findViewById(R.id.iv_logo);
        ImageView imgName = (ImageView) view.findViewById(R.id.iv_name);
        TextView txtCode = (TextView) view.findViewById(R.id.tv_code);
        RoundedImageView headPhoto = (RoundedImageView) view.findViewById(R.id.head_photo);
        TextView tvUserNameTip = (TextView) view.findViewById(R.id.tv_user_name_tip);
        if(!TextUtils.isEmpty(this.userInfo.getAvatar())) {
            headPhoto.setVisibility(View.VISIBLE);
            Glide.with(this).load(this.userInfo.getAvatar()).into(headPhoto);
        } else {
            headPhoto.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(this.userInfo.getNickname())) {
            tvUserNameTip.setText(this.userInfo.getNickname() + "邀请你加入遇朦");
        } else {
            tvUserNameTip.setText("好友邀请你加入遇朦");
        }

        //二维码，设定为300x300
        Bitmap qrCodeBitmap = QrCodeGenerator.createQrCode( shareConfig.getUrl(), 300, 300, null, app.util.Logger.DEFAULT);
        txtCode.setText(this.getString(R.string.invite_code1) + shareConfig.getInviteCode());
        imgCode.setImageBitmap(qrCodeBitmap);

        // The screen size sets the poster's layout width and its maximum height.
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        if (TextUtils.isEmpty(shareConfig.getImg_url())) {
            renderPoster(view, imgBg, shareConfig.getPoster(), screenWidth, screenHeight);
            return;
        }
        // The logo is in place before the capture starts.
        Glide.with(this).load(shareConfig.getImg_url()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                imgLogo.setImageDrawable(resource);
                renderPoster(view, imgBg, shareConfig.getPoster(), screenWidth, screenHeight);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {}
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                renderPoster(view, imgBg, shareConfig.getPoster(), screenWidth, screenHeight);
            }
        });
    }

    /**
     * Measures the detached view at exactly the screen width, with height capped at the screen
     * height, then lays it out at the measured size. For example, on a 1080x2340 screen with 1800
     * pixels of content, the poster is 1080x1800.
     */
    public void renderPoster(View view, ImageView imgBg, String posterUrl, int screenWidth, int screenHeight) {

        int width = screenWidth;
        int height = screenHeight;
        // A provisional layout at full screen size before measuring. The layout after measure sets
        // the final bounds that captureView reads.
        view.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST); //这里是重点
        view.measure(widthSpec, heightSpec);

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // The avatar Glide load started above finishes asynchronously and may be missing from this
        // capture.
        if (TextUtils.isEmpty(posterUrl)) {
            // With no poster URL, the view is captured right away without a background.
            cacheViewBitmap(view);
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(posterUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            // The background is set before the capture so it appears in the image.
                            // A failed load still captures the view without it.
                            imgBg.setImageBitmap(resource);
                            cacheView(ShareActivity.this, view);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            cacheView(ShareActivity.this, view);
                        }
                    });
        }
    }

    public static void cacheView(ShareActivity activity, View view) {
        activity.cacheViewBitmap(view);
    }

    /**
     * Turns on the drawing cache at high quality with a white background, draws the view into
     * shareBitmap through captureView, and then destroys the cache.
     */
    public final void cacheViewBitmap(View view){
        view.setDrawingCacheEnabled(true);

        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // 把一个View转换成图片
        shareBitmap = captureView(view);
        view.destroyDrawingCache();
    }

    /**
     * The bitmap size comes from the view's current layout, set by renderPoster. A zero width or
     * height would make createBitmap throw. The white fill keeps transparent areas white in the
     * shared image.
     */
    public Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bmp;
    }
}
