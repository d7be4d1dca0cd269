/*
 * Fetches the share configuration from the server, turns it into poster bitmaps shown in a gallery
 * banner, and sends either a web link or the selected poster to WeChat Moments. onCreate sets up
 * the banner over the shared bitmaps list and then requests the config. ShareConfigConsumer stores
 * the config and share texts and calls loadShareImages, which starts one buildPoster per image
 * URL. Each poster view is laid out off screen, gets its background through Glide, and is drawn to
 * a bitmap by captureView, which slots it into position order. When the screen resumes after a
 * pause with the is_share flag set, a reward request may lead to an advertising dialog.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.citydb.CityForestStore;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util.KvStore;
import app.util.ImageLoader;
import app.util.QrCodeGenerator;
import app.util.ScreenUtils;
import app.util.ToastHelper;

import errors.ErrorHandler;

import app.util.Logger;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evvofen.yumeng.adapter.banner.ShareImageAdapter;
import com.evvofen.yumeng.bean.GlobalBean;
import com.evvofen.yumeng.bean.ShareRewardBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.AdvertisingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class NewShareActivity extends BaseActivity{

    /**
     * ShareConfigConsumer sets this from the config's viewType: 0 stays 0 and any other value
     * becomes 1.
     */
    public int shareType = 0; //分享类型（0：链接分享，1：分享精美海报）

    /**
     * Link-share defaults, each replaced only by a non-empty value from the server config.
     */
    public String shareTitle = "遇朦";
    public String shareContent = "遇见，美好时光";
    public String shareImageUrl = "https://static.example/banner/159426459771.png";
    public String shareUrl = "http://www.app.example/";


    public IWXAPI wxApi;
    public UserInfo userInfo;

    /**
     * Poster URLs in order, then photo URLs, and each index here is the position used by
     * posterSlots and bitmaps.
     */
    public List<String> imageUrls;
    /**
     * Captured posters in position order; it holds fewer items than imageUrls while loads are
     * still pending, and it backs the banner adapter.
     */
    public List<Bitmap> bitmaps;
    /**
     * One slot per URL position, where a non-null entry marks a captured poster and is used to
     * find where the next capture is inserted.
     */
    private Bitmap[] posterSlots;
    public GlobalBean.ShareConfigBean shareConfig;

    @BindView(R.id.banner)
    public Banner mBanner;

    /**
     * Set in onPause, so onResume can tell a return to the screen apart from the first start.
     */
    public boolean paused = false;

    @BindView(R.id.txt_title)
    public TextView mTxtTitle;

    /**
     * Banner page chosen by the user; it indexes bitmaps when sharing.
     */
    public int selectedPage = 0;

    /**
     * Default 8, recomputed in setupBanner; it also shrinks the QR code in the default image by
     * twice its value.
     */
    public int galleryPadding = 8;

    /**
     * 分享数据
     */
    public final void loadShareImages() {
        // Both lists are cleared so a repeated config response starts over instead of adding to
        // the old posters.
        imageUrls.clear();
        bitmaps.clear();

        // Posters come first, then only photos whose file type is "image".
        imageUrls.addAll(shareConfig.getPosters());
        for (GlobalBean.ShareConfigBean.PhotoListBean photoListBean:shareConfig.getPhotoList()){
            if (photoListBean.getFileType().equals("image")) {
                imageUrls.add(photoListBean.getImgUrl());
            }
        }
        // Example: 2 posters and 3 photos of which 2 are images give 4 slots, positions 0 to 3.
        posterSlots = new Bitmap[imageUrls.size()];

        // Builds start in order but finish asynchronously, so captures can arrive in any order.
        for (int i=0; i < imageUrls.size(); i++) {
            buildPoster(i, imageUrls.get(i), shareConfig);
        }
    }

    @Override
    public void initImmersionBar() {
        // Transparent status bar with dark icons, content not fitted to system windows, and the
        // keyboard resizes the layout.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    //分享背景图
    public void captureViewWithImage(final int position, final View view, final ImageView imageView, final String imageUrl, int width, int height) {
        //设置要绘制的View显示的宽度和高度
        view.layout(0, 0, width, height);
        //测量View显示的大小
        int measureWidth = View.MeasureSpec.makeMeasureSpec (width, View.MeasureSpec.EXACTLY);
        // Width is exact but height is AT_MOST, so the view takes its content height up to the
        // screen height and is then laid out again at the measured size that viewToBitmap reads.
        int measureHeight =
                View.MeasureSpec.makeMeasureSpec (height, View.MeasureSpec.AT_MOST);
        //让View根据测量的结果重新绘制
        view.measure (measureWidth, measureHeight);
        //获取View重新绘制之后的大小
        int measuredWidth = view.getMeasuredWidth ();
        int measuredHeight = view.getMeasuredHeight ();
        //根据View最新的大小重新设置View显示的宽和高
        view.layout (0, 0, measuredWidth, measuredHeight);

        // With no background URL the poster is captured at once with the layout's own background.
        if (TextUtils.isEmpty(imageUrl)) {
            captureView(position, view);
        } else {
            // The capture runs only after the bitmap is set on the background view, so the drawn
            // poster includes it.
            Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                    captureView(position, view);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {}

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed background load builds the default share image for the same
                    // position, so that slot can still be filled.
                    buildDefaultShareImage(position);
                }
            });
        }
    }

    public final void setupBanner() {
        // The adapter wraps the bitmaps list, which is still empty here; setDatas in captureView
        // refreshes it later.
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(new ShareImageAdapter(bitmaps), false)
                .setIndicator(new CircleIndicator(NewShareActivity.this), false);


        int screenWidth = ScreenUtils.getScreenWidth(NewShareActivity.this);
        int screenHeight = ScreenUtils.getScreenHeight(NewShareActivity.this);
        // The width-to-height ratio is rounded to two decimals, e.g. 1080x1920 gives 0.5625,
        // formatted as "0.56".
        float screenRatio = Float.parseFloat(new DecimalFormat("0.00").format((float) screenWidth/screenHeight));
        // Only ratios above 0.47 change the padding, e.g. 0.56*430-193.5 = 47.3, truncated to 47,
        // while 1080x2340 (0.46) keeps 8.
        if (screenRatio > 0.47) {
            galleryPadding = (int) ((screenRatio*430f)-193.5);
        }

        mBanner.setBannerGalleryEffect(galleryPadding, 10, 0.88f);
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                // The page the user lands on becomes the poster that is shared.
                selectedPage = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * 生成分享海报
     */
    public void buildDefaultShareImage(final int position) {
        // Without a config nothing is built and nothing is captured for this position.
        if (shareConfig == null) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.view_share_default, null);
        final ImageView ivShareCodeView = (ImageView) view.findViewById(R.id.iv_shareCode);
        ImageView ivLogoView = (ImageView) view.findViewById(R.id.iv_logo);
        TextView tvNameView = (TextView) view.findViewById(R.id.tv_name);
        TextView tvUserNameTipView = (TextView) view.findViewById(R.id.tv_user_name);
        final ImageView ivUserHeadImgView = (ImageView) view.findViewById(R.id.riv_user_headimg);

        // Without a nickname the tip keeps the layout's own text.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
            tvUserNameTipView.setText(userInfo.getNickname() + "邀请你加入遇朦");
        }

        // The logo and title are filled only when the config has an image URL.
        if (!TextUtils.isEmpty(shareConfig.getImg_url())) {
            Glide.with(this).load(shareConfig.getImg_url()).into(ivLogoView);
            tvNameView.setText(shareConfig.getTitle());
        }

        ViewGroup.LayoutParams layoutParams = ivShareCodeView.getLayoutParams();
        int padding = galleryPadding*2;
        // Width and height both become the layout width minus twice the gallery padding, e.g. 400
        // with padding 47 gives 306 by 306.
        layoutParams.height = layoutParams.width -= padding;
        ivShareCodeView.setLayoutParams(layoutParams);

        Bitmap shareCodeBitmap;
        // The QR code encodes the config URL at 300 by 300 pixels.
        shareCodeBitmap = QrCodeGenerator.createQrCode(shareConfig.getUrl(), 300, 300, null, Logger.DEFAULT);
        ivShareCodeView.setImageBitmap(shareCodeBitmap);


        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        final int displayWidth = dm.widthPixels;
        final int displayHeight = dm.heightPixels;

        //设置要绘制的View显示的宽度和高度
        view.layout(0, 0, displayWidth, displayHeight);
        // Same off-screen layout pass as in captureViewWithImage, at screen width with height
        // capped at screen height.
        view.measure (View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(displayHeight, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth (), view.getMeasuredHeight ());


        //加载用户头像
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                Glide.with(this).asBitmap().load(userInfo.getAvatar()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        ivUserHeadImgView.setImageResource(R.mipmap.default_avatar);
                        captureView(position, view);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivUserHeadImgView.setImageBitmap(resource);
                        captureView(position, view);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });
                Glide.with(this).load(userInfo.getAvatar()).apply(ImageLoader.defaultAvatarOptions()).into(ivUserHeadImgView);
            } else {
                ivUserHeadImgView.setImageResource(R.mipmap.default_avatar);
                captureView(position, view);
            }
        } else {
            ivUserHeadImgView.setImageResource(R.mipmap.default_avatar);
            captureView(position, view);
        }
    }

    /**
     * 获取分享配置
     */
    public final void fetchShareConfig() {
        // The request parameters are kept key-sorted, with getPhoto set to 1.
        TreeMap<String, Object> paramsMap = new TreeMap<>(String::compareTo);
        paramsMap.put("getPhoto", 1);
        // The consumer holds the activity weakly, and the error handler's showError is empty, so a
        // failed request shows nothing.
        Disposable disposable = ApiService.getInstance().fetchShareConfig(paramsMap).subscribe(new ShareConfigConsumer(this), new ErrorHandler("/n3/vszbnbzq/duvrc-kncrnbca") {
            @Override
            public void showError(ForestException error) {
            }
        });
        // Registered in the inherited disposable collection together with the screen's other
        // subscriptions.
        this.disposable.add(disposable);
    }

    /**
     * 将生成的截出来的图片个数保存
     */
    public final void captureView(final int position, final View view){
        //设置Viewcache允许
        view.setDrawingCacheEnabled (true);
        //设置Cache模式
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //设置Cache背景颜色
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        //从  View  中获取一个  Bitmap
        Bitmap mShareBitmap = viewToBitmap(view);
        // Posters finish loading in any order, so each bitmap is inserted after the captured
        // bitmaps of earlier positions, which keeps the list in position order.
        posterSlots[position] = mShareBitmap;
        // Example: positions 2, 0, then 1 finish; 2 goes in at index 0, 0 at index 0, and 1 at
        // index 1 after slot 0, giving p0, p1, p2.
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (posterSlots[i] != null) {
                index++;
            }
        }
        bitmaps.add(index, mShareBitmap);

        //删除所有View上的缓存,以便再次绘制新的缓存
        view.destroyDrawingCache();

        // The banner gets its data only once every URL has a captured bitmap.
        if (bitmaps.size() == imageUrls.size() && mBanner != null) {
            mBanner.setDatas(bitmaps);
        }
    }

    public Bitmap viewToBitmap(View addViewContent){
        // The view's current laid-out size is used, so it must be laid out first; createBitmap
        // throws when either side is zero.
        int width = addViewContent.getWidth();
        int height = addViewContent.getHeight();

        final Bitmap bitmap  = Bitmap.createBitmap (width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas  = new Canvas(bitmap);
        // The white fill makes transparent areas of the poster white instead of clear.
        canvas.drawColor(Color.WHITE);
        // The view is laid out again at its own size before drawing onto the canvas.
        addViewContent.layout(0, 0, width, height);
        addViewContent.draw(canvas);
        return bitmap;
    }

    public void buildPoster(final int position, String imageUrl, GlobalBean.ShareConfigBean shareConfigBean) {
        // Builds one poster view for a position: avatar, invite tip, logo, QR code and invite
        // code, then hands it to captureViewWithImage at screen size.
        View view = LayoutInflater.from(this).inflate(R.layout.view_share_poater, null);
        ImageView ivShareCodeView = (ImageView) view.findViewById(R.id.iv_shareCode);
        ImageView ivBgView = (ImageView) view.findViewById(R.id.iv_bg);
        ImageView ivLogoView = (ImageView) view.findViewById(R.id.iv_logo);
        ImageView ivNameView = (ImageView) view.findViewById(R.id.iv_name);
        TextView tvCodeView = (TextView) view.findViewById(R.id.tv_code);
        RoundedImageView headPhoto = (RoundedImageView) view.findViewById(R.id.head_photo);
        TextView tvUserNameTipView = (TextView) view.findViewById(R.id.tv_user_name_tip);

        // The avatar view is hidden entirely when there is no user or no avatar URL.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            headPhoto.setVisibility(View.VISIBLE);
            Glide.with(this).load(userInfo.getAvatar()).into(headPhoto);
        } else {
            headPhoto.setVisibility(View.GONE);
        }
        // Falls back to a generic invite tip when no nickname is known.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
            tvUserNameTipView.setText(userInfo.getNickname() + "邀请你加入遇朦");
        } else {
            tvUserNameTipView.setText("好友邀请你加入遇朦");
        }
        if (!TextUtils.isEmpty(shareConfigBean.getImg_url())) {
            Glide.with(NewShareActivity.this).load(shareConfigBean.getImg_url()).into(ivLogoView);
        }

        Bitmap shareCodeBitmap;
        // The QR code encodes the config URL, and the invite code is shown as text next to it.
        shareCodeBitmap = QrCodeGenerator.createQrCode(shareConfigBean.getUrl(), 300, 300, null, Logger.DEFAULT);
        tvCodeView.setVisibility(View.VISIBLE);
        tvCodeView.setText("邀请码：" + shareConfigBean.getInviteCode());
        ivShareCodeView.setImageBitmap(shareCodeBitmap);


        // Screen pixel size sets the width and maximum height of the off-screen layout.
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        final int displayWidth = dm.widthPixels;
        final int displayHeight = dm.heightPixels;

        captureViewWithImage(position, view, ivBgView, imageUrl, displayWidth, displayHeight);
    }

    /**
     * 创建唯一标识
     */
    public final String createTransactionId(String type) {
        // Type prefix plus current milliseconds, e.g. "img" followed by the time, and a null type
        // gives the milliseconds alone; two calls of one type within the same millisecond get the
        // same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 获取分享奖励信息
     */
    public final void fetchShareReward() {
        // The flag is cleared before the request, so a later resume fetches again only if it has
        // been set true once more.
        KvStore.putBoolean("is_share", false);
        Disposable disposable = ApiService.getInstance().fetchShareReward().subscribe(new ShareRewardConsumer(this), new ErrorHandler("/n3/vszbnbzq/duvrc-ah-desscdd") {
            @Override
            public void showError(ForestException error) {
            }
        });
        this.disposable.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_share);

        ButterKnife.bind(this);

        // The lists must exist before setupBanner, whose adapter wraps bitmaps, and before any
        // capture.
        imageUrls = new ArrayList<>();
        bitmaps = new ArrayList<>();

        mTxtTitle.setText(R.string.share);

        paused = false;

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        //查询用户信息
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));

        // The banner is set up before the config request so it is ready when captures complete.
        setupBanner();

        initEvents();

        //获取分享配置
        fetchShareConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Captured posters are recycled when the screen is destroyed; the banner adapter wraps the
        // same list.
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bitmap:bitmaps) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_friend_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_friend_circle:
                // Sharing needs at least one captured poster and a non-null bitmap at the selected
                // page.
                if (bitmaps.size() > 0 && bitmaps.get(selectedPage) != null) {
                    openShareFunc();
                    // Cleared before sending; onResume requests a reward only if the flag is true
                    // again by then.
                    KvStore.putBoolean("is_share", false);
                    shareToFriendCircle();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a resume that follows a pause, with is_share set, requests the reward.
        if (paused && KvStore.getBoolean("is_share")) {
            fetchShareReward();
        }
    }

    public void shareToFriendCircle() {//分享到朋友圈
        // A separate WeChat API instance is created just to check that WeChat is installed, and a
        // toast is shown if it is not.
        if (!WXAPIFactory.createWXAPI(NewShareActivity.this, "YOUR_WX_APP_ID", false).isWXAppInstalled()) {
            ToastHelper.showShortToast(NewShareActivity.this, "您还未安装微信，无法使用微信分享！");
            return;
        }
        // The timeline scene posts to WeChat Moments.
        sendToWeChat(SendMessageToWX.Req.WXSceneTimeline);//分享到朋友圈
    }

    public final void sendToWeChat(int type) {
        // Link mode sends shareUrl with the title and content, and uses the app logo as thumbnail;
        // bitmapToBytes recycles the decoded logo.
        if (shareType == 0) {//分享链接
            //构造一个WebPage对象，填写url发送出去
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;

            //用WXWebpageObject对象初始化一个WXMediaMessage对象，填写标题、描述
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = shareContent;
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            msg.thumbData = bitmapToBytes(thumb, true);

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransactionId("webpage");
            req.message = msg;
            req.scene = type;

            //调用api接口发送数据到微信
            wxApi.sendReq(req);
        } else {//分享精美海报
            // Poster mode sends the selected captured bitmap as the image and a scaled copy as
            // thumbnail.
            if (bitmaps.size() > 0 && bitmaps.get(selectedPage) != null) {
                WXImageObject imgObj = new WXImageObject(bitmaps.get(selectedPage));
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                // The thumbnail starts at 150 by 150 and shrinks by 10 pixels per side while its
                // PNG exceeds 40 KB; integer division lets up to 40,959 bytes pass, so 150 may
                // step to 140, then 130.
                int scanCount = 150;
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmaps.get(selectedPage), scanCount, scanCount, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

                // 缩小缩略图直到不超过 40KB
                while (baos.toByteArray().length / 1024 > 40) {
                    baos.reset();

                    scanCount = scanCount - 10;
                    thumbBmp = Bitmap.createScaledBitmap(bitmaps.get(selectedPage), scanCount, scanCount, true);
                    thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                }

                // Only the scaled thumbnail is recycled here; the selected poster stays in
                // bitmaps.
                msg.thumbData = bitmapToBytes(thumbBmp, true);

                //构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransactionId("img");
                req.message = msg;
                req.scene = type;

                //调用api接口发送数据到微信
                wxApi.sendReq(req);
            }
        }
    }

    public final byte[] bitmapToBytes(Bitmap bitmap, boolean shouldRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; the bitmap can be recycled once it
        // is written to the stream.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (shouldRecycle) {
            bitmap.recycle();
        }

        byte[] bytes = baos.toByteArray();

        try {
            // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied
            // out.
            baos.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * 打开分享功能界面
     */
    public final void openShareFunc(){
        // Opened before the WeChat request is sent.
        startActivity(new Intent(NewShareActivity.this, ShareFuncActivity.class));
    }

    public final void initEvents() {

    }

    /**
     * Shows the reward poster after a share; a weak reference keeps a pending request from holding
     * the activity.
     */
    public static class ShareRewardConsumer implements Consumer<ShareRewardBean> {
        public WeakReference<NewShareActivity> activityRef;

        public ShareRewardConsumer(NewShareActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ShareRewardBean data) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            final NewShareActivity activity = activityRef.get();

            if (data == null) {
                return;
            }

            // The dialog appears only while is_need_share_friend_circle is true; it defaults to
            // false.
            if (KvStore.getBoolean("is_need_share_friend_circle", false)) {
                activity.showRewardDialog(data);
            }
        }
    }

    public final void showRewardDialog(ShareRewardBean data){
        // Both flags are cleared before loading, so one set flag leads to at most one dialog.
        KvStore.putBoolean("is_need_share_friend_circle", false);
        KvStore.putString("share_friend_circle_txt", "");
        // The poster loads through the application context, while the dialog itself is built on
        // this activity.
        Glide.with(App.getInstance()).asBitmap().load(data.getPoster()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                AdvertisingDialog advertisingDialog = new AdvertisingDialog(NewShareActivity.this);
                advertisingDialog.setImageBitmap(resource);
                advertisingDialog.setClickListener(v -> {
                });
                advertisingDialog.show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {}

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });

    }

    /**
     * Applies the server share config to the activity and then starts building the posters.
     */
    public static class ShareConfigConsumer implements Consumer<GlobalBean.ShareConfigBean> {
        public WeakReference<NewShareActivity> activityRef;

        public ShareConfigConsumer(NewShareActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(GlobalBean.ShareConfigBean data) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            final NewShareActivity activity = activityRef.get();

            if (data == null) {
                return;
            }

            // The config is stored before loadShareImages, which reads it.
            activity.shareConfig = data;

            //如果viewType == 0, 分享链接
            //如果viewType == 1, 分享精美海报
            if (data.getViewType() == 0) {
                activity.shareType = 0;
            } else {
                activity.shareType = 1;
            }

            if (!TextUtils.isEmpty(data.getTitle())) {
                activity.shareTitle = data.getTitle();
            }
            if (!TextUtils.isEmpty(data.getContent())) {
                activity.shareContent = data.getContent();
            }
            if (!TextUtils.isEmpty(data.getImg_url())) {
                activity.shareImageUrl = data.getImg_url();
            }
            // The stored uid is appended, e.g. uid 42 gives the config URL plus "?shareUid=42"; an
            // empty config URL keeps the default shareUrl without it.
            String shareUrlParams = "?shareUid=" + KvStore.getLong("uid", 0L);
            if (!TextUtils.isEmpty(data.getUrl())) {
                activity.shareUrl = data.getUrl() + shareUrlParams;
            }

            // Rebuilds all posters from the new config.
            activity.loadShareImages();
        }
    }
}
