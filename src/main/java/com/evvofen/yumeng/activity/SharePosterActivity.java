/*
 * Builds one invite poster per background image from the share config fetched in onCreate, and
 * lets the user send the poster on screen to WeChat or save it to the gallery. buildPosters sizes
 * the posters array and starts buildPoster for each background. Each buildPoster fills a poster
 * view with nickname, invite code and a QR code, then chains two loadInto calls (logo, then
 * background) that end in capture. capture renders the view into its slot and, once no slot is
 * null, hands all posters to the banner. selectedPage, kept current by the page listener, picks
 * the poster that sharing and saving use.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.citydb.CityForestStore;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.util.KvStore;
import app.util.Logger;
import app.util.QrCodeGenerator;
import app.util.ToastHelper;
import errors.ErrorHandler;
import listener.PermissionCallback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.banner.ShareImageAdapter;
import com.evvofen.yumeng.bean.GlobalBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * 分享海报: one poster per background in the share config (invite QR code, invite code, nickname),
 * shown in a banner; the current one goes to WeChat or is saved to the gallery.
 */
public class SharePosterActivity extends BaseActivity {
    public TextView mTxtTitle;
    public Banner mBanner;

    public IWXAPI wxApi;
    public UserInfo userInfo;
    public GlobalBean.ShareConfigBean shareConfig;
    /** Posters by position; the banner is filled once every slot is drawn. */
    public Bitmap[] posters = new Bitmap[0];
    /**
     * The list the banner adapter was built on; it stays empty until every poster is drawn, then
     * is refilled from posters in position order.
     */
    public final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Index into bitmaps of the page on screen, written by the page listener; it starts at 0, so
     * the first poster is used before any swipe.
     */
    public int selectedPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_poster);
        ButterKnife.bind(this);
        mTxtTitle.setText(R.string.share_poster_title);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The user record is looked up by the stored uid (0 when none is stored); it may be null,
        // which buildPoster handles by falling back to a generic name.
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        // The adapter gets the same list object that capture later fills, so calling setDatas
        // after filling shows the posters.
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(new ShareImageAdapter(bitmaps), false)
                .setIndicator(new CircleIndicator(this), false);
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Posters are built only once the share config arrives; on error a toast shows the error's
        // message, or a generic text when it is empty, and no poster is drawn.
        disposable.add(ApiService.getInstance().fetchShareConfig(new TreeMap<String, Object>())
                .subscribe(config -> buildPosters(config), new ErrorHandler("/n3/vszbnbzq/duvrc-kncrnbca") {
                    @Override
                    public void showError(ForestException exception) {
                        ToastHelper.showShortToast(SharePosterActivity.this, TextUtils.isEmpty(exception.getMessage())
                                ? getString(R.string.get_data_exception) : exception.getMessage());
                    }
                }));
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_wechat) {
            // The session scene sends to a single chat, while the timeline scene below posts to
            // moments; both share the poster on screen.
            shareToWeChat(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.btn_friends) {
            shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.btn_qq || id == R.id.btn_qZone) {
            // Both QQ targets only show a notice; nothing is sent.
            ToastHelper.showToastRes(this, R.string.share_qq_unsupported);
        } else if (id == R.id.btn_keep) {
            // Saving first needs storage permission; the poster is written only from onGranted,
            // and a denial just shows a hint.
            PermissionRequester.getInstance().requestPermission(this, SharePosterActivity.class.getName(), new PermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    ToastHelper.showToastRes(SharePosterActivity.this, R.string.permission_setting_storage_tip);
                }

                @Override
                public void onGranted(List<String> granted, boolean allGranted) {
                    savePoster();
                }
            }, PermissionType.STORAGE);
        }
    }

    /** The poster on screen, or null while none is drawn. */
    public final Bitmap currentPoster() {
        // The bounds check covers both the time before capture fills the list and a selectedPage
        // beyond its size.
        return selectedPage < bitmaps.size() ? bitmaps.get(selectedPage) : null;
    }

    public final void buildPosters(GlobalBean.ShareConfigBean config) {
        shareConfig = config;
        // An absent or empty poster list becomes one empty background, so exactly one poster is
        // still drawn; loadInto skips the empty url.
        List<String> backgrounds = config.getPosters() == null || config.getPosters().isEmpty()
                ? Arrays.asList("") : config.getPosters();
        // A fresh array of nulls: capture counts a slot as pending while it is null.
        posters = new Bitmap[backgrounds.size()];
        for (int i = 0; i < backgrounds.size(); i++) {
            // Each build finishes asynchronously, so positions may complete in any order; capture
            // waits for all of them.
            buildPoster(i, backgrounds.get(i));
        }
    }

    public final void buildPoster(final int position, String background) {
        // Inflated with no parent, so it is never on screen and is measured and laid out by hand
        // in capture.
        final View view = LayoutInflater.from(this).inflate(R.layout.view_share_poater, null);
        final ImageView ivBg = view.findViewById(R.id.iv_bg);
        ImageView ivCode = view.findViewById(R.id.iv_shareCode);
        TextView tvCode = view.findViewById(R.id.tv_code);
        TextView tvTip = view.findViewById(R.id.tv_user_name_tip);
        view.findViewById(R.id.head_photo).setVisibility(View.GONE);
        String nickname = userInfo == null ? null : userInfo.getNickname();
        tvTip.setText(getString(R.string.share_poster_invite_tip,
                TextUtils.isEmpty(nickname) ? getString(R.string.share_poster_friend) : nickname, getString(R.string.app_name)));
        tvCode.setText(getString(R.string.share_poster_invite_code, shareConfig.getInviteCode()));
        // The QR text is the share url with the uid appended, e.g. url U and uid 42 give
        // U?shareUid=42; an empty config url gives an empty string.
        String url = TextUtils.isEmpty(shareConfig.getUrl()) ? "" : shareConfig.getUrl() + "?shareUid=" + KvStore.getLong("uid", 0L);
        // The QR code is rendered at 300 by 300 pixels from that text.
        ivCode.setImageBitmap(QrCodeGenerator.createQrCode(url, 300, 300, null, Logger.DEFAULT));
        // captured once the logo, then the background, have arrived (or failed)
        loadInto(shareConfig.getImg_url(), view.findViewById(R.id.iv_logo), () -> loadInto(background, ivBg, () -> capture(position, view)));
    }

    /** Sets the picture at url (none when empty) into the view, then goes on, also when it fails. */
    public final void loadInto(String url, final ImageView into, final Runnable then) {
        // An empty url skips loading and continues at once, keeping the chain to capture going.
        if (TextUtils.isEmpty(url)) {
            then.run();
            return;
        }
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                into.setImageBitmap(resource);
                // then runs only after the image is set, so capture draws it.
                then.run();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failure still continues, so one bad image leaves that part blank but never
                // stops the poster from being captured.
                then.run();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Draws the poster view at screen width into a bitmap; the banner shows them all once done. */
    public final void capture(int position, View view) {
        // A late image callback after the screen starts closing draws nothing; that slot stays
        // null, so the banner is never filled.
        if (isFinishing()) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width is fixed to the screen width and height may grow up to the screen height, e.g. a
        // 1080 by 2340 screen gives a poster 1080 pixels wide and at most 2340 high.
        view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, …) keeps createBitmap from being asked for a zero size when the view
        // measures empty.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill shows behind any transparent or missing background.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        posters[position] = bitmap;
        // Any null slot means another poster is still loading; only the last one to finish gets
        // past this loop.
        for (Bitmap poster : posters) {
            if (poster == null) {
                return;
            }
        }
        // Clearing and refilling keeps the same list instance the adapter holds.
        bitmaps.clear();
        bitmaps.addAll(Arrays.asList(posters));
        mBanner.setDatas(bitmaps);
    }

    public final void shareToWeChat(int scene) {
        if (!wxApi.isWXAppInstalled()) {
            ToastHelper.showShortToast(this, getString(R.string.uninstall_wx_tip1));
            return;
        }
        Bitmap poster = currentPoster();
        // Nothing is sent before the posters are ready.
        if (poster == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(poster);
        // The thumbnail is a 150 by 150 JPEG at quality 85; it is recycled right after compression
        // because only its bytes are kept.
        Bitmap thumb = Bitmap.createScaledBitmap(poster, 150, 150, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumb.recycle();
        msg.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags the request with the current time in milliseconds.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    public final void savePoster() {
        Bitmap poster = currentPoster();
        if (poster == null) {
            return;
        }
        // insertImage returns null when the write fails, which selects the failure toast.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), poster,
                "poster_" + System.currentTimeMillis(), null);
        ToastHelper.showToastRes(this, uri == null ? R.string.keep_picture_fail : R.string.picture_kept);
    }
}
