/*
 * A bottom sheet that shares either a web link or a rendered poster image to a WeChat chat or the
 * timeline. The constructor wires the three buttons, sizes the window and builds the share link
 * from the stored user id. A stored JSON config that has a title replaces the title, text, image
 * and link. showPoster() inflates a poster layout off screen, fills in a QR code and invite code,
 * waits for the logo and background through Glide, then draws the view into the bitmap field.
 * sendToWechat() picks link or poster by shareType; the poster path needs a captured bitmap and
 * consumes it.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.GlobalBean.ShareConfigBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import app.util.Logger;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util.DisplayUtils;
import app.util.KvStore;
import app.util.QrCodeGenerator;
import app.util.ToastHelper;

public class ShareDialog extends Dialog {

    /**
     * Lets the caller run code right before a message is sent; it fires only after WeChat is found
     * installed.
     */
    public interface ShareListener {
        /**
         * 分享前的回调
         */
        void onBeforeShare();
    }

    public Activity activity;
    public View contentView;
    public IWXAPI wxApi;
    /**
     * Poster captured by captureBitmap(); null until a Glide callback finishes, and cleared again
     * after each image share.
     */
    public Bitmap bitmap;

    public ShareListener listener;

    /**
     * 0 sends the link; any other value sends the poster bitmap.
     */
    public int shareType = 0;

    public String title = App.getInstance().getString(com.apm.applog.R.string.app_name);
    public String content = App.getInstance().getString(R.string.share_tip);
    public String imageUrl = "https://assets.example/banner/159426459771.png";
    public String shareUrl = "http://www.share.example/";

    public ShareDialog(@NonNull Activity activity) {
        super(activity, R.style.CommonDialogTheme);

        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        }
        this.activity = activity;

        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);

        contentView.findViewById(R.id.btn_wechat).setOnClickListener(this::onWechatClick);
        contentView.findViewById(R.id.btn_friends).setOnClickListener(this::onTimelineClick);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        setCanceledOnTouchOutside(true);
        setContentView(contentView);

        Window window = this.getWindow();
        if (window == null) {
            return;
        }

        // MATCH_PARENT width and WRAP_CONTENT height at the bottom; the width is then set again to
        // the pixel screen width from DisplayUtils.
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.getScreenWidth();
        window.setAttributes(lp);

        // A missing uid gives 0. Example: uid 42 makes code "?shareUid=42", appended to the
        // default link here and passed on to applyConfig().
        long shareCode = KvStore.getLong("uid", 0L);

        String code = "?shareUid=" + shareCode;
        shareUrl = shareUrl + code;

        String shareConfig = KvStore.getString("shareConfig", "");
        // Only a non-empty stored config is parsed; applyConfig() replaces the link outright, so
        // it appends the same suffix again.
        if (!TextUtils.isEmpty(shareConfig)) {
            ShareConfigBean shareConfigBean = JSON.parseObject(shareConfig, ShareConfigBean.class);

            applyConfig(shareConfigBean, code);
        }

    }

    public void applyConfig(ShareConfigBean shareConfigBean, String codeParams) {
        if (shareConfigBean == null) {
            return;
        }

        // An empty title leaves all four default values in place, even when the other config
        // fields are set.
        if (TextUtils.isEmpty(shareConfigBean.getTitle())) {
            // 如果没有获取到配置就使用默认配置
            return;
        }

        title = shareConfigBean.getTitle();
        content = shareConfigBean.getContent();
        imageUrl = shareConfigBean.getImg_url();
        // Example: a config url U with codeParams "?shareUid=42" yields U + "?shareUid=42";
        // applyConfigPlain() passes an empty suffix, so U is used bare.
        shareUrl = shareConfigBean.getUrl() + codeParams;
    }

    public void applyConfigPlain(ShareConfigBean shareConfigBean) {
        applyConfig(shareConfigBean, "");
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * 生成分享海报
     */
    public void showPoster(String shareCode, ShareConfigBean shareConfigBean) {
        // An empty share code renders nothing and leaves any earlier bitmap in place.
        if (!TextUtils.isEmpty(shareCode)) {
            renderPoster(shareCode, shareConfigBean);
        }
    }

    public void renderPoster(String shareCode, ShareConfigBean shareConfigBean) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.view_share, null);
        ImageView ivCode = rootView.findViewById(R.id.iv_shareCode);
        ImageView bg = rootView.findViewById(R.id.iv_bg);
        ImageView logoView = rootView.findViewById(R.id.iv_logo);
        TextView nameTv = rootView.findViewById(R.id.tv_name);
        TextView tvCode = rootView.findViewById(R.id.tv_code);
        
        // The config title is shown only when a logo url is set; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(shareConfigBean.getImg_url())) {
            nameTv.setText(shareConfigBean.getTitle());
        }

        // The QR code encodes shareCode at 300 by 300 pixels; the invite code text comes from the
        // config, not from shareCode.
        Bitmap qrCodeBitmap = QrCodeGenerator.createQrCode(shareCode, 300, 300, null, Logger.TAG);
        tvCode.setText(activity.getString(R.string.invite_code1)+shareConfigBean.getInviteCode());
        ivCode.setImageBitmap(qrCodeBitmap);
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Screen pixels of the default display, used as the poster width and as its maximum
        // height.
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Without a logo url the poster goes straight to the background step; with one, that step
        // waits for the logo to load or fail, so a failed logo still yields a poster.
        if (TextUtils.isEmpty(shareConfigBean.getImg_url())) {
            layoutAndCapture(rootView, bg, shareConfigBean.getPoster(), width, height);
        } else {
            Glide.with(activity)
                    .load(shareConfigBean.getImg_url())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            logoView.setImageDrawable(resource);
                            layoutAndCapture(rootView, bg, shareConfigBean.getPoster(), width, height);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            layoutAndCapture(rootView, bg, shareConfigBean.getPoster(), width, height);
                        }
                    });
        }
    }

    public void layoutAndCapture(View rootView, ImageView iv, String url, int width, int height) {
        // Measures to exactly the screen width and at most the screen height, then lays out at the
        // measured size, which viewToBitmap() later reads through getWidth() and getHeight().
        rootView.layout(0, 0, width, height);
        rootView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        );
        rootView.layout(0, 0,
                rootView.getMeasuredWidth(), rootView.getMeasuredHeight());

        // With no background url the bitmap is taken at once; otherwise it is taken after the
        // background loads or fails, so each path captures once.
        if (TextUtils.isEmpty(url)) {
            captureBitmap(rootView);
        } else {
            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    iv.setImageBitmap(resource);
                    captureBitmap(rootView);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    captureBitmap(rootView);
                }
            };

            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .into(target);
        }
    }

    public final void captureBitmap(View rootView) {
        rootView.setDrawingCacheEnabled(true);
        rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rootView.setDrawingCacheBackgroundColor(Color.WHITE);
        // The pixels come from viewToBitmap(), which draws the view into its own canvas.
        bitmap = viewToBitmap(rootView);

        // 更新Bitmap对象后，必须调用 destroyDrawingCache 以便下次能够正确更新绘图缓存
        rootView.destroyDrawingCache();

    }

    public Bitmap viewToBitmap(View view) {
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // ARGB_8888 at the view's laid-out size; filling white first makes any transparent areas
        // of the poster come out white rather than clear.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, viewWidth, viewHeight);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void dismiss() {
        // Dismisses only while showing and while the activity is not finishing; otherwise the call
        // does nothing.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // Shows only while the activity is neither finishing nor destroyed, and skips the call
        // when already showing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!isShowing()) {
                super.show();
            }
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onTimelineClick(View view) {
        // Shares first, then closes; the sheet closes even when WeChat is missing and only a toast
        // was shown.
        shareToTimeline();
        dismiss();
    }

    private void onWechatClick(View view) {
        shareToFriend();
        dismiss();
    }

    /**
     * 分享到朋友圈
     */
    public void shareToTimeline() {
        // A separate API instance used only for the install check; sending goes through wxApi.
        // When WeChat is absent a toast is shown and neither the listener nor any send runs.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        if (!iwxapi.isWXAppInstalled()) {
            ToastHelper.showShortToast(activity,
                    activity.getString(R.string.uninstall_wx_tip1));
        } else {
            sendToWechat(SendMessageToWX.Req.WXSceneTimeline);
        }
    }

    /**
     * 分享给好友
     */
    public void shareToFriend() {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        if (!iwxapi.isWXAppInstalled()) {
            ToastHelper.showShortToast(activity,
                    activity.getString(R.string.uninstall_wx_tip1));
        } else {
            // Session is a one-to-one chat, unlike the timeline scene used by shareToTimeline().
            sendToWechat(SendMessageToWX.Req.WXSceneSession);
        }
    }

    public final String newTransactionId(String type) {
        if (type == null) {
            // Example: type "img" at time 12345 ms gives "img12345"; a null type gives just
            // "12345".
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    public final void sendToWechat(int scene) {
        // Called before the shareType check, so in poster mode it runs even when no bitmap exists
        // and nothing is sent.
        if (listener != null) {
            listener.onBeforeShare();
        }

        // 0：分享链接；其他：分享海报图片
        if (shareType == 0) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = this.title;
            msg.description = this.content;

            // The app logo becomes the link thumbnail; compressThumb() recycles it after encoding.
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_logo);

            msg.thumbData = compressThumb(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = newTransactionId("webpage");
            req.message = msg;
            //调用api接口，发送数据到微信
            req.scene = scene;
            wxApi.sendReq(req);
        } else {
            if (bitmap == null) {
                return;
            }

            WXImageObject imgObj = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // The 150 by 150 copy is made before the poster is recycled, because the thumbnail is
            // encoded only afterwards.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            // The poster is recycled and dropped here, so another image share waits for
            // showPoster() to capture a new one.
            bitmap.recycle();
            bitmap = null;
            msg.thumbData = compressThumb(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = newTransactionId("img");
            req.message = msg;
            req.scene = scene;
            wxApi.sendReq(req);
        }
    }

    public final byte[] compressThumb(Bitmap bitmap, boolean clean) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        // With clean set, the source bitmap is recycled and must not be used afterwards; both
        // callers here pass true for bitmaps made only for the thumbnail.
        if (clean) {
            bitmap.recycle();
        }

        byte[] bytes = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

}
