package com.evvofen.yumeng.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.AlbumAdapter;
import com.evvofen.yumeng.adapter.AppraiseAdapter;
import com.evvofen.yumeng.adapter.PersonalDynamicAdapter;
import com.evvofen.yumeng.adapter.TagAdapter;
import com.evvofen.yumeng.audio.exception.AppException;
import com.evvofen.yumeng.bean.AddBalckList;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.bean.CheckPopupsBean;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.GlobalBean;
import com.evvofen.yumeng.bean.HomeInfo;
import com.evvofen.yumeng.bean.LookInfo;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.RequestOrder;
import com.evvofen.yumeng.bean.ResponseOrder;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.bean.UserCenter;
import com.evvofen.yumeng.bean.UserCollectBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.event.AppraiseNotifyBean;
import com.evvofen.yumeng.bean.respond.CheckPopupBean;
import com.evvofen.yumeng.bean.respond.DetailBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.fragment.BaseFragment;
import com.evvofen.yumeng.fragment.CityFragment;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.widget.AppraiseDialog;
import com.evvofen.yumeng.widget.DisplayAccountDialog;
import com.evvofen.yumeng.widget.FemaleStatusDialog;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.MoreDialog;
import com.evvofen.yumeng.widget.PayDialog;
import com.evvofen.yumeng.widget.PayVideoDialog;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.evvofen.yumeng.widget.PersonalDetailPayDialog;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.emoji.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import analytics.Analytics;
import app.api.ApiService;
import app.api.OssUploadManager;
import app.api.GlideImageEngine;
import app.api.UploadListener;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import channel.ChannelHelper;
import collect.UserCollectNotifier;
import app.ui.callback.AppBarStateListener;
import app.ui.callback.ClickThrottle;
import app.ui.callback.ResultCallback;
import app.ui.AutoDismissDialog;
import dialog.CancelDialog;
import app.ui.LoadMoreFooter;
import app.ui.LoadingDialog;
import app.ui.ShareDialog;
import app.ui.UploadProgressDialog;
import com.bumptech.glide.request.RequestOptions;
import helper.ActivityHelper;
import errors.ErrorHandler;
import app.pay.PayManager;
import listener.PermissionCallback;
import permission.PermissionUtils;
import app.player.AudioPlayer2;
import app.player.PlayerListener;
import app.core.PermissionRequester;
import app.core.PermissionType;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import app.citydb.CityForestStore;
import com.opensource.svgaplayer.SVGAVideoEntity;
import app.svga.animmode.VideoPlayerManager;
import timeformat.TimeFormatUtils;
import app.util.ChannelSwitches;
import app.util.DisplayUtils;
import app.util.FileUtils2;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.PictureSelectorConfig;
import app.util.StringUtils;
import app.util.ToastHelper;
import app.util.UrlUtils;

/**
 * Implements PlayerListener so the voice player reports progress and stop back to soundText and
 * soundPlayIcon, and OnPullLoadMoreListener so the dynamics list can request the next page through
 * onLoadMore.
 */
public class PersonalDetailsActivity extends BaseActivity implements PlayerListener, PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    /**
     * Read from the "startCode" extra, defaulting to -1. 115 sets fromLikeMessage, 116 adds extra
     * analytics in the unlock flows, and both -1 and 116 stop onBackPressed from posting
     * AddBalckList.
     */
    public int startCode;
    /**
     * Dialog that offers to spend one of the free counts. It is created once, but
     * showUseCountDialog binds a new listener and new text on every call.
     */
    public PersonalDetailPayDialog useCountDialog;
    /**
     * Duration of the target's voice clip as given by userInfo. It is formatted by the same helper
     * that onProgress uses with progress / 1000, and it is restored into soundText when playback
     * stops.
     */
    public int voiceDuration;
    public FrameLayout soundPlayLayout;
    /**
     * Sent with AddBalckList when the user leaves the page. It starts false, becomes true for
     * startCode 115 or after a successful add to the blacklist, and false again after a successful
     * removal.
     */
    public boolean fromLikeMessage;
    public Snackbar snackbar;
    public ImageView videoCover;
    /**
     * Number of dynamics from the loaded user info. Zero makes mFlTop take the larger minimum
     * height computed in showProfileInfo, so the empty dynamics area fills the screen.
     */
    public int dynamicNum;
    public TextView loginLabel;
    public TextView locationText;
    public ImageView vipIcon;
    public LoadingDialog loadingDialog;
    public RecyclerView tagRecycler;
    public FemaleStatusDialog femaleStatusDialog;
    public DisplayAccountDialog displayAccountDialog;
    /**
     * Auto-dismissing dialog shown by showLoadingDialog. The only shown caller is
     * ApplyLookConsumer, after a view request has been sent.
     */
    public AutoDismissDialog dialog;
    public PayVideoDialog payVideoDialog;
    /**
     * Created in initHeader, which must run before initData and any request. Every subscription is
     * added here, and onDestroy disposes them all so late responses do not touch a destroyed page.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * OSS form of the "url" extra. When it is empty, showProfileInfo later fills it from the
     * loaded user's avatar and calls setAvatar, so the avatar is drawn exactly once per source.
     */
    public String avatarUrl;
    public TextView verifyText;
    /**
     * Stream of follow toggles built in initData. Each Bundle holds the target uid and the
     * favorite status at tap time, and refreshPraiseAndComment turns the throttled result into one
     * request.
     */
    public PublishSubject<Bundle> bundleSubject;
    public TextView likeCountText;
    /**
     * Created lazily by showUnlockDialog. Its type and title text are overwritten on every call,
     * so its actions always apply to the dialog that was shown most recently.
     */
    public UnlockOptions unlockOptions;
    /**
     * Despite the name, this holds the plazaId of the dynamic item tapped last, written through
     * setDynamicPosition.
     */
    public int dynamicPosition;
    public LinearLayout likeLayout;
    @BindView(R.id.fl_top_bar)
    public FrameLayout flTopBar;
    @BindView(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;
    @BindView(R.id.fl_top)
    public FrameLayout mFlTop;
    @BindView(R.id.iv_account)
    public ImageView mIvAccount;
    @BindView(R.id.iv_avatar)
    public RoundedImageView mIvAvatar;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.iv_more)
    public ImageView mIvMore;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R.id.iv_share)
    public ImageView mIvShare;
    @BindView(R.id.layout_album_mask)
    public LinearLayout mLayoutAlbumMask;
    @BindView(R.id.layout_black)
    public TextView mLayoutBlack;
    @BindView(R.id.layout_content)
    public View mLayoutContent;
    @BindView(R.id.layout_limit)
    public View mLayoutLimit;
    @BindView(R.id.layout_navi)
    public View mLayoutNavi;
    @BindView(R.id.ll_account)
    public LinearLayout mLlAccount;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.ll_viewPagerContent)
    public LinearLayout mLlViewPagerContent;
    @BindView(R.id.nsv_more_dynamic)
    public NestedScrollView mNsvMoreDynamic;
    @BindView(R.id.pm_recyclerView)
    public PullLoadMoreRecyclerView mPmRecyclerView;
    @BindView(R.id.rv_album)
    public RecyclerView mRecycler;
    @BindView(R.id.rl_appraise)
    public View mRlAppraise;
    @BindView(R.id.rv_appraise)
    public RecyclerView mRvAppraise;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_account)
    public TextView mTvAccount;
    @BindView(R.id.tv_album)
    public TextView mTvAlbum;
    @BindView(R.id.tv_album_tip)
    public TextView mTvAlbumTip;
    @BindView(R.id.bt_apply_view)
    public Button mTvApplyView;
    @BindView(R.id.tv_appraise)
    public TextView mTvAppraise;
    @BindView(R.id.tv_dynamic_tip)
    public TextView mTvDynamicTip;
    @BindView(R.id.tv_impress)
    public TextView mTvImpress;
    @BindView(R.id.tv_limit_tip)
    public TextView mTvLimitTip;
    @BindView(R.id.tv_no_photo)
    public TextView mTvNoPhoto;
    @BindView(R.id.bt_pay_album)
    public Button mTvPayAlbum;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    public AppraiseDialog appraiseDialog;
    public TextView distanceText;
    /**
     * Copy of the "eventCode" extra used for analytics and gating. initData maps -4 to 1, and 20
     * puts the page in a restricted mode where most dialogs return early and several actions are
     * hidden.
     */
    public int entranceCode;
    public View infoLayout;
    public CancelDialog lookCountDialog;
    public ImageView verifyIcon;
    /**
     * Top margin given to mIvPlay in initHeader. showPlayHighlight reuses it so the guide's button
     * sits over the real one; 0 means no screen width was available.
     */
    public int playTopMargin;
    public TextView signatureText;
    public MainDialog blacklistDialog;
    public FrameLayout videoLayout;
    public String voiceUrl;
    public PersonalDetailPayDialog unlockPayDialog2;
    public TextView userIdText;
    /**
     * Uid whose dynamics are listed. It stays 0 until the first op-81 load, and setTypeOfEntrance
     * only sets it while it is still 0, so the list is started once.
     */
    public int dynamicUid;
    /**
     * Plaza type of the last tapped dynamic, sent to DynamicDetailActivity as "type".
     */
    public int dynamicType;
    public PayDialog payDialog;
    public MainDialog sendPictureDialog;
    public UploadProgressDialog progressDialog;
    /**
     * Adapter index of the last tapped dynamic; -1 means the adapter reported no position.
     */
    public int dynamicIndex;
    public MoreDialog moreDialog;
    public ShareDialog shareDialog;
    public SVGAImageView likeAnimView;
    public PersonalDetailPayDialog unlockPayDialog;
    public View onlineStatusView;
    public ImageView soundPlayIcon;
    public VerifyDialog verifyDialog;
    /**
     * Latest profile response. It is null until the first load finishes and is replaced as a whole
     * by each DetailConsumer. Many handlers return early or show an error toast while it is null.
     */
    public DetailBean detail;
    public MainDialog playTaskDialog;
    public AppraiseAdapter appraiseAdapter;
    /**
     * The raw "eventCode" extra. Unlike entranceCode it keeps -4, and it is the value sent to
     * fetchUserDetailRaw and to UserAlbumListActivtiy.
     */
    public int feedEntrance;
    /**
     * Logged-in user read from CityForestStore by the uid kept in KvStore. It is re-read after
     * several results and replaced by userCenterReceiver, and most gating reads its gender, vip
     * and verify fields.
     */
    public UserInfo currentUser;
    public AlbumAdapter albumAdapter;
    public ImageView headPhotoView;
    public TextView soundText;
    public TextView nickNameText;
    public TextView ageText;
    public PersonalDynamicAdapter dynamicAdapter;
    /**
     * Set in onCreate; reportStayTime subtracts it from the time of onDestroy.
     */
    public long enterTime;
    /**
     * Height of the header photo. It starts at 100 dp and initHeader replaces it with the screen
     * width when that is known. The toolbar fade uses 60 % of it and the video guide copies it as
     * its height.
     */
    public int avatarHeight = DisplayUtils.dp2px(100.0F);

    /**
     * 延迟弹出评价弹窗
     */
    public Runnable appraiseClickTask = new Runnable() {
        @Override
        public void run() {
            // The bound view can be null if the task runs after unbinding, so the tap is skipped
            // then.
            if (mTvAppraise != null) {
                mTvAppraise.callOnClick();
            }
        }
    };

    // 相册预览
    public final AlbumAdapter.OnPhotoSelectListener albumListener = new AlbumAdapter.OnPhotoSelectListener() {
        @Override
        public void onPhotoClick(ArrayList<PhotoInfo> previewPhotos, int index, int clickType, ArrayList<PhotoInfo> alreadyGuides) {
            // Photos of type 1 log one extra click before the general album-tap event below.
            switch (previewPhotos.get(index).getType()) {
                case 1:
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u7ea2\u5305\u7167\u7247", 3008);
                    break;
            }
            trackClick("\u4e2a\u4eba\u8be6\u60c5-\u70b9\u51fb\u67e5\u770b\u76f8\u518c\u7167\u7247", 3004);
            // Index 5 with clickType above 6 means the sixth cell stands for more photos. For
            // example index 5 with clickType 9 opens the full list under request 112, while index
            // 5 with clickType 3 opens the preview. A preview tap is ignored while detail, its
            // payment info or its user info is missing.
            if (index == 5 && clickType > 6) {// 全部查看
                UserAlbumListActivtiy.launch(PersonalDetailsActivity.this, detail, getFeedEntrance(PersonalDetailsActivity.this), getIntent().getIntExtra("uid", 0), 112);
            } else if (detail != null && detail.getPaymentInfo() != null && detail.getUserInfo() != null) {
                DetailBean.PaymentInfoBean paymentInfoBean = detail.getPaymentInfo();
                UserInfo userInfo = detail.getUserInfo();
                // Request code 50 makes onActivityResult reload the local user and then reload
                // with op 82, which redraws only the album.
                AlbumPreviewActivity.startForPaidView(PersonalDetailsActivity.this, 50, previewPhotos, (int) userInfo.getUid(), index, paymentInfoBean.getPhoto().getCoinFee(), userInfo.getUid(), userInfo.getAvatar());
            }
        }

        @Override
        public void onPhotosChanged(List<PhotoInfo> photos) {

        }
    };

    /**
     * Shared error handler for loadDetail. It closes the "loading" tip and shows the server
     * message, or a fallback string when the message is empty.
     */
    public ErrorHandler errorHandler = new ErrorHandler(this, "/n3/uklc/wczvbj") {
        @Override
        public void showError(ForestException e) {
            e.printStackTrace();
            dismissTipDialog();
            String tip = e.getMessage();
            ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(tip) ? PersonalDetailsActivity.this.getString(R.string.can_not_look_user_detail_info) : tip);
        }
    };

    /**
     * Registered in initData for the ".UserCenter" action and unregistered in onDestroy. Each
     * broadcast replaces currentUser with the user carried in the parcelable "userCenter" extra.
     */
    public BroadcastReceiver userCenterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserCenter userCenter = intent.getParcelableExtra("userCenter");
            currentUser = userCenter.getUserInfo();
        }
    };

    /**
     * Callbacks from the social-account dialog. Report opens the report page for the target uid,
     * and send asks the server to deliver the chosen account type.
     */
    public DisplayAccountDialog.Callback displayAccountListener = new DisplayAccountDialog.Callback() {
        @Override
        public void onReport() {
            Intent reportIntent = new Intent(PersonalDetailsActivity.this, PersonalDetailReportActivity.class);
            reportIntent.putExtra("uid", (int) detail.getUserInfo().getUid());
            startActivity(reportIntent);
        }

        @Override
        public void onSend(String type) {
            sendSocialMessageOf(PersonalDetailsActivity.this, type);
        }
    };

    /**
     * 查看次数弹窗的回调
     */
    public ResultCallback payListener = new ResultCallback() {
        @Override
        public void onItemSelected(int select) {
            Intent intent = new Intent(PersonalDetailsActivity.this, MemberCenterActivity.class);
            intent.putExtra("eventCode", 7);
            if (detail != null) {
                intent.putExtra("buidCode", detail.getUserInfo().getUid());
            }
            startActivityForResult(intent, 52);
            trackClick("\u4e2a\u4eba\u8be6\u60c5-\u67e5\u770b\u6b21\u6570\u5f39\u7a97-\u5f00\u901a\u4f1a\u5458", 6263);
        }

        @Override
        public void cancel() {
            trackClick("\u4e2a\u4eba\u8be6\u60c5-\u67e5\u770b\u6b21\u6570\u5f39\u7a97-\u53d6\u6d88", 6262);
            if (detail != null) {
                LookInfo lookInfo = detail.getLookInfo();
                // 查看次数用完时关闭页面
                if (lookInfo != null && lookInfo.getUseDetailCount() <= 0) {
                    // With no detail views left there is nothing to show, so cancelling the dialog
                    // also closes the page. When views remain, cancelling only logs.
                    finish();
                }
            }
        }
    };

    // 动态列表的页码
    public int entrySourceCode = 1;

    /**
     * Removes the video guide. When the task game switch is on it then shows the play guide, so
     * the two guides appear one after the other and never together.
     */
    private void dismissVideoGuide(View guideView, View v) {
        mFlContent.removeView(guideView);
        if (detail != null && detail.getTaskGameSwitch() == 1) {
            showPlayHighlight();
        }
    }

    /**
     * Same extras as start, with no auto-appraise. The result under code 1200 goes to the
     * fragment, and onBackPressed fills it with "favoriteStatus".
     */
    public static void startFromFragment(BaseFragment baseFragment, String url, String name, int uid, int eventCode, int startCode) {
        Intent intent = new Intent(baseFragment.getContext(), PersonalDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("eventCode", eventCode);
        intent.putExtra("mIsAppraise", false);
        intent.putExtra("startCode", startCode);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        baseFragment.startActivityForResult(intent, 1200);
    }

    /**
     * Runs after openChat's popup check. isPopup 1 asks the user to bind a phone, and any other
     * value continues into the chat unlock flow with type 65. The tip dialog opened by openChat is
     * closed in both cases.
     */
    private void handlePopupCheck(CheckPopupBean result) throws Exception {
        if (result.getIsPopup() == 1) {
            showBindPhoneDialog();
        } else {
            checkContactStatus(65);
        }
        dismissTipDialog();
    }

    /**
     * PayDialog result for showPayDialog. For users with gender 0 it first logs the result under
     * the vip or non-vip event. On success it asks the server to confirm the unlock, using payType
     * 3 for the album and 5 for chat and account, the same split payDirectly uses for orderType.
     */
    private void onPayResult(int type, int payChannel, int result, String tradeNo) {
        TreeMap<String, Object> attrs = new TreeMap<>();
        attrs.put("result", result);
        if (currentUser.getGender() == 0) {
            if (currentUser.getIsVip() == 0) {
                logPageEvent("detail_pay_view_single_pay_result", attrs);
                trackEvent("\u4e2a\u4eba\u8be6\u60c5-\u5f15\u5bfc\u5168\u90e8\u4ed8\u8d39\u5f39\u7a97-\u652f\u4ed8\u7ed3\u679c", 80407, attrs);
            } else {
                logPageEvent("detail_vip_pay_view_pay_result", attrs);
                trackEvent("\u4e2a\u4eba\u8be6\u60c5-\u5f15\u5bfc\u5168\u90e8\u4ed8\u8d39\u5f39\u7a97-\u652f\u4ed8\u7ed3\u679c-\u4f1a\u5458\u8d85\u6b21\u6570", 80411, attrs);
            }
        }
        // Results other than PayManager.resultSuccess only produce the logging above.
        // onPayDialogDismissed can still confirm the order later from the pending trade number.
        if (result == PayManager.resultSuccess) {
            switch (type) {
                case 65:
                    trackPayEvent(currentUser.getIsNew() == 1 ? "new_male_detail_private_pay_success" : "male_detail_private_pay_success");
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u89e3\u9501\u79c1\u804a\u5f39\u7a97-\u652f\u4ed8\u6210\u529f", 6210);
                    fetchUnlockResult(detail.getUserInfo().getUid(), 5, tradeNo, type);
                    break;
                case 66:
                    trackPayEvent(currentUser.getIsNew() == 1 ? "new_male_detail_account_pay_success" : "male_detail_account_pay_success");
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7-\u4ed8\u8d39\u67e5\u770b-\u652f\u4ed8\u6210\u529f", 6250);
                    fetchUnlockResult(detail.getUserInfo().getUid(), 5, tradeNo, type);
                    break;
                case 67:
                    trackPayEvent(currentUser.getIsNew() == 1 ? "new_male_detail_album_pay_success" : "male_detail_album_pay_success");
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u4ed8\u8d39\u76f8\u518c\u5f39\u7a97-\u4ed8\u8d39\u67e5\u770b-\u652f\u4ed8\u6210\u529f", 6230);
                    fetchUnlockResult(detail.getUserInfo().getUid(), 3, tradeNo, type);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A failed popup check does not block chat; the flow continues to the contact-status check as
     * if no popup were needed.
     */
    private void onUnlockCheckError(Throwable e) throws Exception {
        checkContactStatus(65);
        dismissTipDialog();
    }

    /**
     * Forwards the guide tap to the real play button, which runs the invite flow, and then removes
     * the overlay.
     */
    private void onPlayGuideClicked(View guideView, View v) {
        mIvPlay.callOnClick();
        mFlContent.removeView(guideView);
    }

    /**
     * Plain launch with no result. mIsAppraise true makes initData tap the appraise button after
     * one second.
     */
    public static void start(Context context, String url, String name, int uid, int eventCode, boolean mIsAppraise, int startCode) {
        Intent intent = new Intent(context, PersonalDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("eventCode", eventCode);
        intent.putExtra("mIsAppraise", mIsAppraise);
        intent.putExtra("startCode", startCode);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Pay dialog for the target's video. The order is only built when payDialog is still null
     * here; showPayDialog shares the same field and sets its own order on every call.
     */
    private void showContactPayDialog(DetailBean.PaymentInfoBean.ContactBean contactBean, View v) {
        if (payDialog == null) {
            payDialog = new PayDialog(this, compositeDisposable);
            RequestOrder order = new RequestOrder();
            order.setType(contactBean.getType());
            order.setTitle(getString(R.string.verify_video_look));
            order.setBuid((int) detail.getUserInfo().getUid());
            order.setAmount(contactBean.getCoinFee());
            // The result goes to onVideoPayResult, which opens the video on success.
            payDialog.setOrder(order, (o, i, anotherO) -> onVideoPayResult(o, i, anotherO));
        }
        payDialog.show();
    }

    /**
     * Runs after a successful appraisal. Entrance 4 also posts the target uid on EventBus. The
     * local user is re-read, and the reload uses op 87, which only redraws the comment tabs.
     */
    private void refreshDetail() {
        if (entranceCode == 4) {
            EventBus.getDefault().post(new AppraiseNotifyBean(getIntent().getIntExtra("uid", 0)));
        }
        // 评价成功，刷新数据
        currentUser = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        loadDetail((int) detail.getUserInfo().getUid(), 87);
    }

    /**
     * Runs whenever the pay dialog closes. If PayManager still holds an order with a trade number,
     * the unlock is confirmed from it, with payType 3 for the album and 5 otherwise.
     */
    private void onPayDialogDismissed(int type, DialogInterface dialogInterface) {
        ResponseOrder responseOrder = PayManager.pendingOrder;
        if (responseOrder != null && !TextUtils.isEmpty(responseOrder.getTradeNo())) {
            if (type == 67) {
                fetchUnlockResult((int) detail.getUserInfo().getUid(), 3, PayManager.pendingOrder.getTradeNo(), type);
            } else {
                fetchUnlockResult((int) detail.getUserInfo().getUid(), 5, PayManager.pendingOrder.getTradeNo(), type);
            }
            // Clearing the trade number keeps the next dismissal from confirming the same order
            // again.
            PayManager.pendingOrder.setTradeNo(null);
        }
    }

    /**
     * Same extras as start, with the caller choosing the request code for the "favoriteStatus"
     * result.
     */
    public static void startForResult(Activity context, String url, String name, int uid, int eventCode, boolean mIsAppraise, int startCode, int requestCode) {
        Intent intent = new Intent(context, PersonalDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("eventCode", eventCode);
        intent.putExtra("mIsAppraise", mIsAppraise);
        intent.putExtra("startCode", startCode);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startActivityForResult(intent, requestCode);
    }

    private void onInviteResult(FavoriteBean favoriteBean) throws Exception {
        dismissTipDialog();
        if (favoriteBean.todo_publish == 1) {
            showPublishPlayDialog();
        } else {
            ToastHelper.showShortToast(this, getString(R.string.invite_success));
        }
    }

    /**
     * Previews the blurred avatar when one exists and the plain avatar otherwise, and also passes
     * the plain avatar. Without a loaded profile it only shows an error toast.
     */
    private void onHeadPhotoClicked(View v) {
        if (detail != null && detail.getUserInfo() != null) {
            trackClick("\u4e2a\u4eba\u8be6\u60c5-\u67e5\u770b\u5934\u50cf", 3405);
            UserInfo userInfo = detail.getUserInfo();
            AlbumPreviewActivity.showSingleImage(this, TextUtils.isEmpty(userInfo.getBlurAvatar()) ? userInfo.getAvatar() : userInfo.getBlurAvatar(), userInfo.getAvatar());
            return;
        }
        ToastHelper.showShortToast(App.getInstance(), getString(R.string.get_user_detail_info_error));
    }

    /**
     * On success the video is marked as unlocked only in the local detail, so the next playVideo
     * opens it at once without a reload.
     */
    private void onVideoPayResult(int type, int result, String reason) {
        if (result == PayManager.resultSuccess) {
            detail.getLookInfo().setVideoUseShowStatus(1);
            AlbumPreviewActivity.showSingleUrl(this, detail.getVideo().getVideoUrl());
        }
    }

    /**
     * The header counts as the female variant when genderMode is 1 outside entrance 20, or
     * genderMode is not 1 inside entrance 20. For example, genderMode 1 with entrance 3 toggles
     * follow here, while genderMode 0 with entrance 3 forwards the tap to mLlAccount, which acts
     * as the follow button in that variant.
     */
    private void onLikeClicked(View v) {
        if (CityFragment.genderMode == 1 && entranceCode != 20 ||
                (CityFragment.genderMode != 1 && entranceCode == 20)) {
            Analytics.logEvent("\u7528\u6237\u8be6\u60c5-\u5973-\u559c\u6b22\u6309\u952e", 3500);
            Analytics.logPage(this, "detail_female_like_click");
            setFavoriteState(v.getTag());
        } else {
            mLlAccount.callOnClick();
        }
    }

    /**
     * Opens the gallery for exactly one image, with camera, crop and compress engines. The result
     * arrives in onActivityResult under 188, which uploads the image for a view request.
     */
    public final void openGalleryPicker() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)
                .isMaxSelectEnabledMask(true)
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(false, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)
                .forResult(188);
    }

    /**
     * Sets up the page state before the first load. It registers the receiver, builds the
     * throttled follow stream, reads the local user and the launch extras, and starts the op-81
     * load. It relies on initHeader having created compositeDisposable and the header views.
     */
    public final void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(".UserCenter");
        registerReceiver(userCenterReceiver, intentFilter);
        // The subscription below uses throttleWithTimeout, so only the last bundle sent within a
        // one-second quiet window is passed on. Three follow taps within one second therefore
        // produce a single request carrying the third bundle.
        bundleSubject = PublishSubject.create();
        // 关注操作做防抖处理
        Disposable refreshDisposable = bundleSubject.throttleWithTimeout(1000L, TimeUnit.MILLISECONDS)
                .subscribe(bundle -> refreshPraiseAndComment(bundle));
        compositeDisposable.add(refreshDisposable);
        // 本地用户，从缓存中读取
        currentUser = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        // Without a local user the page stays empty: no adapter is set and no detail is requested.
        if (currentUser == null) {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.data_error));
            return;
        }
        appraiseAdapter = new AppraiseAdapter();
        mRvAppraise.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRvAppraise.setAdapter(appraiseAdapter);
        Intent intent = getIntent();
        final String url = intent.getStringExtra("url");
        // A non-empty launch URL lets the avatar and name show before the detail response arrives.
        avatarUrl = UrlUtils.toOssUrl(url);
        if (!TextUtils.isEmpty(avatarUrl)) {
            final String name = StringUtils.trimName(intent.getStringExtra("name"));
            setAvatar(avatarUrl, name);
        }

        // onCreate already read this value. It is re-read here so that -4 can be mapped below
        // while feedEntrance keeps the raw value.
        entranceCode = intent.getIntExtra("eventCode", 0);
        feedEntrance = entranceCode;

        // Entrance -4 is treated as 1 for analytics and gating, but the request still sends -4
        // through feedEntrance.
        if (feedEntrance == -4) {
            entranceCode = 1;
        }

        final int uid = intent.getIntExtra("uid", 0);
        Analytics.logDetailView("个人详情-查看", 3001, entranceCode, uid);
        // Op 81 renders the whole page and starts the dynamics list.
        loadDetail(uid, 81);
        // For a local user with gender 0, the first profile opened after MainActivity sets its
        // flag is reported once. Today's date is stored under a key built from "isTodayFirst" and
        // the local uid.
        if (currentUser.getGender() == 0 && MainActivity.isFirstEnterToday) {
            MainActivity.isFirstEnterToday = false;
            ApiService.getInstance().trackFirstOpen(currentUser.getGender());
            KvStore.putString("isTodayFirst" + currentUser.getUid(), MainActivity.todayDate);
        }

        boolean isAppraise = intent.getBooleanExtra("mIsAppraise", false);
        if (isAppraise) {
            // Delayed by one second so the tap happens after the view is laid out. onDestroy
            // removes the callback if the page closes first.
            mLlContent.postDelayed(appraiseClickTask, 1000L);
        }
        startCode = intent.getIntExtra("startCode", -1);
        if (startCode == 115) {
            fromLikeMessage = true;
        }
    }

    /**
     * Despite the name, this receives the target uid. It only acts on the first call, when
     * dynamicUid is still 0, and then loads page entrySourceCode of the dynamics.
     */
    public void setTypeOfEntrance(int type) {
        if (dynamicUid == 0) {
            dynamicUid = type;
            loadAppointments(entrySourceCode);
        }
    }

    @Override
    public void initImmersionBar() {
        // Makes the status bar transparent with dark icons and lets content draw under it, which
        // the toolbar fade in initAppBarScroll relies on.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * Page 1 replaces the list and later pages append. Load-more stays on only when the page
     * returned more than 5 items: a page of 10 keeps it, a page of 5 or an empty page turns it
     * off.
     */
    public void showAppointments(List<AppointmentInfo> infos) {
        int newSize = infos.size();
        if (newSize > 0) {
            if (entrySourceCode == 1) {
                dynamicAdapter.setNewData(infos);
            } else {
                dynamicAdapter.addData(infos);
            }
            mPmRecyclerView.notifyRefresh();
            mPmRecyclerView.setPushRefreshEnable(infos.size() > 5);
        } else {
            mPmRecyclerView.setPushRefreshEnable(false);
        }
    }

    /**
     * Asks the server to remove the target from the blacklist. DeleteBlacklistConsumer updates the
     * local black status, and failures show the server message or a fallback.
     */
    public final void deleteFromBlacklist(int uid) {
        Disposable disposable = ApiService.getInstance()
                .removeBlacklistRaw(uid)
                .subscribe(new DeleteBlacklistConsumer(this), new ErrorHandler("/n3/edcr/ijvsp-wcj") {
                    @Override
                    public void showError(ForestException e) {
                        String tip = e.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(tip) ? PersonalDetailsActivity.this.getString(R.string.delete_blacklist_error) : tip);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Only targets with gender 1 show a verification badge. verifyStatus 0 gets the unverified
     * icon with no click handler, while verified users get the goddess or verified icon, colored
     * text, and taps that open the female status dialog.
     */
    public final void updateVerifyStatus() {
        UserInfo userInfo = detail.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getGender() == 1) {
            int verifyStatus = userInfo.getVerifyStatus();
            verifyIcon.setVisibility(View.VISIBLE);
            if (verifyStatus == 0) {
                verifyIcon.setImageResource(R.mipmap.icon_no_verify);
            } else {
                if (userInfo.getGoddessStatus() == 1) {
                    verifyIcon.setImageResource(R.mipmap.icon_goddess);
                    verifyText.setText(getString(R.string.godness));
                    verifyText.setTextColor(ContextCompat.getColor(this, R.color.color_C24DE1));
                } else {
                    verifyIcon.setImageResource(R.mipmap.icon_verify);
                    verifyText.setText(getString(R.string.verify_people));
                    verifyText.setTextColor(ContextCompat.getColor(this, R.color.color_F8447C));
                }
                verifyIcon.setOnClickListener(v -> onVerifyIconClicked(v));
                verifyText.setOnClickListener(v -> onVerifyTextClicked(v));
            }
        }
        // Any vip target also gets the diadema icon, whatever the gender.
        if (userInfo.getIsVip() == 1) {
            Glide.with(this).load(R.mipmap.icon_diadema).into(vipIcon);
            vipIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades the toolbar from transparent to white over the first 60 % of the header height. For
     * example, avatarHeight 1080 gives maxOffset 648, so offset 324 gives percent 0.5 and a
     * half-opaque white toolbar with light-background icons.
     */
    public final void initAppBarScroll() {
        final int maxOffset = (int) (avatarHeight * 0.6);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener(maxOffset) {

            @Override
            public void onOffsetPercent(int offset) {
                // At or below maxOffset the header background image and light icons stay. Past it
                // the toolbar is fully white with dark icons and a transparent top bar.
                if (offset <= maxOffset) {
                    float percent = offset / (float) maxOffset;
                    mToolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(PersonalDetailsActivity.this, R.color.white), percent));
                    flTopBar.setBackgroundResource(R.mipmap.person_detail_top_bg);
                    mIvBack.setImageResource(R.mipmap.btn_fanhui);
                    mIvShare.setImageResource(R.mipmap.btn_fenxiang);
                    mIvMore.setImageResource(R.mipmap.brn_gengduo);
                    mTvTitle.setTextColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(PersonalDetailsActivity.this, R.color.color_333333), percent));
                } else {
                    mToolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(PersonalDetailsActivity.this, R.color.white), 1f));
                    flTopBar.setBackgroundResource(R.color.transparent);
                    mIvBack.setImageResource(R.mipmap.arrow_left_no_padding);
                    mIvShare.setImageResource(R.mipmap.btn_share);
                    mIvMore.setImageResource(R.mipmap.btn_detail_more);
                    mTvTitle.setTextColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(PersonalDetailsActivity.this, R.color.color_333333), 1f));
                }
                // The small toolbar avatar takes the offset as its alpha, capped at 255, so it is
                // fully visible after 255 pixels of scroll.
                if (offset <= 0xff) {
                    mIvAvatar.setImageAlpha(offset);
                } else {
                    mIvAvatar.setImageAlpha(255);
                }
            }

            @Override
            public void onStateChanged(AppBarStateListener.AppBarState state) {

            }
        });

        // Set here rather than in createHeaderView, so taps on the avatar and the like button only
        // work once this has run.
        headPhotoView.setOnClickListener(this::onHeadPhotoClicked);
        likeLayout.setOnClickListener(this::onLikeClicked);
    }

    /**
     * Built once and reused; confirming opens the publish-play screen.
     */
    public final void showPublishPlayDialog() {
        if (entranceCode == 20) {
            return;
        }
        if (playTaskDialog == null) {
            playTaskDialog = new MainDialog(this);
            playTaskDialog.showTitle(getString(R.string.publish_play_title));
            playTaskDialog.showContent(getString(R.string.not_publish_play_task));
            playTaskDialog.setConfirmText(getString(R.string.go_publish));
            playTaskDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    PublishPlayActivity.start(PersonalDetailsActivity.this);
                }

                @Override
                public void cancel() {

                }
            });
        }
        playTaskDialog.show();
    }

    /**
     * Plays at once when the video is already unlocked (videoUseShowStatus 1). Otherwise it shows
     * the pay-video dialog, whose fee and pay callback come from the detail present when the
     * dialog was first built.
     */
    public final void playVideo() {
        if (entranceCode == 20) {
            return;
        }
        if (detail == null) {
            return;
        }
        if (detail.getLookInfo().getVideoUseShowStatus() == 1) {
            AlbumPreviewActivity.showSingleUrl(this, detail.getVideo().getVideoUrl());
            return;
        }
        if (payVideoDialog == null) {
            payVideoDialog = new PayVideoDialog(this);
            DetailBean.PaymentInfoBean.ContactBean goddessVideo = detail.getPaymentInfo().getGoddessVideo();
            payVideoDialog.show(detail.getUserInfo().getAvatar(), goddessVideo.getCoinFee(), v -> showContactPayDialog(goddessVideo, v));
        }
        payVideoDialog.show();
    }

    /**
     * Logs whole seconds spent on the page, for example 12,500 ms gives 12. Only entrance codes 1,
     * 2 and 3 have an event; other entrances log nothing.
     */
    public final void reportStayTime() {
        TreeMap<String, Object> attrs = new TreeMap<>();
        attrs.put("stay_time", (System.currentTimeMillis() - enterTime) / 1000L);
        attrs.put("entrance", entranceCode);
        if (detail != null && detail.getUserInfo() != null) {
            attrs.put("buid", detail.getUserInfo().getUid());
        }
        if (entranceCode == 1) {
            Analytics.logEventWithMap("\u9996\u9875-\u67e5\u770b\u4ed6\u4eba\u8d44\u6599\u9875\u9762\u505c\u7559", 7002, attrs);
        } else if (entranceCode == 2) {
            Analytics.logEventWithMap("\u7ea6\u4f1a-\u67e5\u770b\u4ed6\u4eba\u8d44\u6599\u9875\u9762\u505c\u7559", 7102, attrs);
        } else if (entranceCode == 3) {
            Analytics.logEventWithMap("\u6d88\u606f-\u67e5\u770b\u4ed6\u4eba\u8d44\u6599\u9875\u9762\u505c\u7559", 7202, attrs);
        }
    }

    /**
     * Skipped in entrance 20 and while already showing, so repeated calls never stack dialogs.
     */
    public final void showLoadingDialog() {
        if (entranceCode == 20) {
            return;
        }
        if (dialog == null) {
            dialog = new AutoDismissDialog(this);
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Spends a free count instead of paying. lookType is 2 for the account (66), 1 for chat (65)
     * and 0 otherwise, so the album (67) sends 0. UnlockDetailConsumer receives resultCode and
     * decides the next screen.
     */
    public final void fetchPayInfo(int uid, int payType, int resultCode) {
        int lookType = resultCode == 66 ? 2 : resultCode == 65 ? 1 : 0;
        Disposable disposable = ApiService.getInstance()
                .fetchPayInfoRaw(uid, payType, lookType)
                .subscribe(new UnlockDetailConsumer(this, resultCode), new ErrorHandler("/n3/uklc/wczvbj-nby-jkkp") {
                    @Override
                    public void showError(ForestException e) {
                        String tip = e.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(tip) ? PersonalDetailsActivity.this.getString(R.string.get_user_info_error) : tip);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Adds is_vip for local users with gender 0, and sends buid 0 when no detail is loaded yet.
     */
    public void trackEvent(String event, int code, TreeMap<String, Object> attrs) {
        // 告知当前的用户是不是vip
        if (currentUser != null && currentUser.getGender() == 0) {
            // attrs is changed in place, so a caller's map also gains is_vip.
            attrs.put("is_vip", currentUser.getIsVip());
        }
        if (detail != null) {
            Analytics.logDetail(event, code, entranceCode, detail.getUserInfo().getUid(), attrs);
        } else {
            Analytics.logDetail(event, code, entranceCode, 0L, attrs);
        }
    }

    /**
     * Shown at most once per install, because the flag is saved before the overlay is added.
     */
    public final void showPlayHighlight() {
        if (KvStore.getBoolean("isPersonalPlay", false)) {
            return;
        }
        KvStore.putBoolean("isPersonalPlay", true);
        View guideView = LayoutInflater.from(this).inflate(R.layout.high_light_personal_details, mFlContent, false);
        View playView = guideView.findViewById(R.id.iv_play);
        // playTopMargin is 0 when initHeader had no screen width; the layout's own margin is kept
        // then.
        if (playTopMargin != 0) {
            ((RelativeLayout.LayoutParams) playView.getLayoutParams()).topMargin = playTopMargin;
        }
        playView.setOnClickListener(v -> onPlayGuideClicked(guideView, v));
        // Tapping outside the play button only removes the overlay, without inviting.
        guideView.setOnClickListener(v -> removeGuideView(guideView, v));
        mFlContent.addView(guideView);
    }

    /**
     * Shows a "sending" tip that both outcomes close: the error handler here, or
     * SendAccountConsumer on success.
     */
    public final void sendSocialMessage(String type) {
        showTip("\u53d1\u9001\u4e2d...");
        Disposable disposable = ApiService.getInstance()
                .sendSocialAccountRaw((int) detail.getUserInfo().getUid(), type)
                .subscribe(new SendAccountConsumer(this), new ErrorHandler("/n3/uklc/dcfw-skfzvsz") {
                    @Override
                    public void showError(ForestException e) {
                        dismissTipDialog();
                        String tip = e.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(tip) ? PersonalDetailsActivity.this.getString(R.string.send_social_account_fail) : tip);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Shown at most once per install. The overlay is inflated without a parent, so its content
     * height is set by hand to avatarHeight to cover the header photo.
     */
    public final void showVideoGuide(String coverUrl) {
        if (KvStore.getBoolean("isShowGoddessVideoGuide", false)) {
            return;
        }
        KvStore.putBoolean("isShowGoddessVideoGuide", true);
        View guideView = LayoutInflater.from(this).inflate(R.layout.high_light_goddess_video, null);
        FrameLayout contentLayout = guideView.findViewById(R.id.fl_content);
        ImageView videoImage = guideView.findViewById(R.id.iv_video);
        Glide.with(this).load(coverUrl).apply(ImageLoader.coverOptions()).into(videoImage);
        ((FrameLayout.LayoutParams) contentLayout.getLayoutParams()).height = avatarHeight;
        guideView.setOnClickListener(v -> dismissVideoGuide(guideView, v));
        mFlContent.addView(guideView);
    }

    /**
     * Skipped when the activity is already destroyed. Granting opens the gallery picker, a
     * permanent denial shows a dialog that leads to the system settings, and any other denial does
     * nothing.
     */
    public final void requestStoragePermission() {
        if (!ActivityHelper.isActivityDestroyed(this)) {
            PermissionRequester
                    .getInstance()
                    .requestPermission(this, PersonalDetailsActivity.class.getName(), new PermissionCallback() {

                                // Built on the first permanent denial and shown again on later
                                // ones.
                                public PermissionSettingDialog dialog;

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // 被永久拒绝时引导去设置页开启
                                    if (PermissionUtils.isPermanentDenied(PersonalDetailsActivity.this, permissions)) {
                                        if (dialog == null) {
                                            dialog = new PermissionSettingDialog(PersonalDetailsActivity.this);
                                            dialog.setContentText(PersonalDetailsActivity.this.getString(R.string.permission_setting_storage_tip));
                                            dialog.setListener(new ResultCallback() {
                                                @Override
                                                public void onItemSelected(int select) {
                                                    PermissionUtils.with(PersonalDetailsActivity.this).runtime().setting().start(1);
                                                }

                                                @Override
                                                public void cancel() {

                                                }
                                            });
                                        }
                                        dialog.show();
                                    }
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    openGalleryPickerOf(PersonalDetailsActivity.this);
                                }
                            }
                            , PermissionType.STORAGE);
        }
    }

    /**
     * Player stop callback. It restores the idle icon and the full clip length unless the page is
     * already destroyed.
     */
    @Override
    public void onStop2() {
        if (!ActivityHelper.isActivityDestroyed(this)) {
            Glide.with(App.getInstance()).load(R.mipmap.personal_detail_sound_play).into(soundPlayIcon);
            soundText.setText(TimeFormatUtils.formatAudioDuration(voiceDuration));
        }
    }

    /**
     * Built fresh on each call; confirming opens BindPhoneActivity.
     */
    public final void showBindPhoneDialog() {
        if (entranceCode == 20) {
            return;
        }
        MainDialog bindPhoneDialog = new MainDialog(this);
        bindPhoneDialog.showTitle(getString(R.string.bind_phone_title));
        bindPhoneDialog.showContent(getString(R.string.bind_phone_hint));
        bindPhoneDialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int select) {
                startActivity(new Intent(PersonalDetailsActivity.this, BindPhoneActivity.class));
            }

            @Override
            public void cancel() {

            }
        });
        bindPhoneDialog.show();
    }

    /**
     * Paid unlock dialog for chat (65), social account (66) or album (67). It records the type and
     * title in unlockOptions, picks the title and buttons from detail.getUnlockDesc() by the local
     * user's gender, vip and verify state, and routes the buttons to UnlockOptions.
     */
    public final void showUnlockDialog(int coinFee, int resultCode) {
        if (entranceCode == 20) {
            return;
        }
        if (unlockOptions == null) {
            unlockOptions = new UnlockOptions();
        }
        unlockOptions.setType(resultCode);
        switch (resultCode) {
            case 65:
                trackPayEvent(currentUser.getIsNew() == 1 ? "new_male_detail_private_view" : "male_detail_private_view");
                trackClick("\u4e2a\u4eba\u8be6\u60c5-\u89e3\u9501\u79c1\u804a\u5f39\u7a97", 6201);
                break;
            case 66:
                trackPayEvent(currentUser.getIsNew() == 1 ? "new_male_detail_account_view" : "male_detail_account_view");
                trackClick("\u4e2a\u4eba\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7\u5f39\u7a97", 6241);
                break;
            case 67:
                trackPayEvent(currentUser.getIsNew() == 1 ? "new_male_detail_album_view" : "male_detail_album_view");
                trackClick("\u4e2a\u4eba\u8be6\u60c5-\u4ed8\u8d39\u76f8\u518c", 6221);
                break;
            default:
                break;
        }
        if (unlockPayDialog == null) {
            unlockPayDialog = new PersonalDetailPayDialog(this);
        }
        // The listener is replaced on every call so its captured resultCode matches the dialog
        // being shown.
        unlockPayDialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int select) {
                // select 1 always pays directly. Any other button: gender 0 non-vip opens vip,
                // gender 0 vip pays, an unverified local user of another gender goes to
                // verification, a verified vip pays, and a verified non-vip opens vip.
                if (select == 1) {
                    getUnlockOptionsOf(PersonalDetailsActivity.this).payDirectly();
                    if (currentUser.getGender() == 0) {
                        trackPayEventOf(PersonalDetailsActivity.this, "detail_pay_view_pay");
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u5f15\u5bfc\u5168\u90e8\u4ed8\u8d39\u5f39\u7a97-\u4ed8\u8d39\u9886\u53d6", 80403);
                    }
                } else if (currentUser.getGender() == 0) {
                    if (currentUser.getIsVip() == 0) {
                        trackPayEventOf(PersonalDetailsActivity.this, "detail_pay_view_open");
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u5f15\u5bfc\u5168\u90e8\u4ed8\u8d39\u5f39\u7a97-\u4f1a\u5458\u514d\u8d39", 80402);
                        getUnlockOptionsOf(PersonalDetailsActivity.this).openVip();
                    } else {
                        trackPayEventOf(PersonalDetailsActivity.this, "detail_vip_pay_view_pay");
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u5f15\u5bfc\u5168\u90e8\u4ed8\u8d39\u5f39\u7a97-\u4f1a\u5458\u8d85\u6b21\u6570-\u76f4\u63a5\u8054\u7cfb", 80409);
                        getUnlockOptionsOf(PersonalDetailsActivity.this).payDirectly();
                    }
                } else if (currentUser.getVerifyStatus() == 0) {
                    getUnlockOptionsOf(PersonalDetailsActivity.this).goVerify();
                } else if (currentUser.getIsVip() == 1) {
                    getUnlockOptionsOf(PersonalDetailsActivity.this).payDirectly();
                } else {
                    getUnlockOptionsOf(PersonalDetailsActivity.this).openVip();
                }
            }

            @Override
            public void cancel() {
                switch (resultCode) {
                    case 65:
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u89e3\u9501\u79c1\u804a\u5f39\u7a97-\u53d6\u6d88", 6202);
                        break;
                    case 66:
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7-\u53d6\u6d88", 6242);
                        break;
                    case 67:
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u4ed8\u8d39\u76f8\u518c\u5f39\u7a97-\u53d6\u6d88", 6222);
                        break;
                    default:
                        break;
                }
            }
        });
        DetailBean.UnlockDescBean unlockDesc = detail.getUnlockDesc();
        String close = "";
        String dialogTitle;
        // The title depends on the type. For 66 the hidden-contact text is used when neither
        // getQqStatus nor getWeixinStatus is 1, or when the account status is 2.
        switch (resultCode) {
            case 65:
                if (currentUser.getGender() == 0) {
                    dialogTitle = unlockDesc.getUnlockChatMan();
                    break;
                }
                dialogTitle = unlockDesc.getUnlockChatWoman();
                break;
            case 66:
                if (detail.getUserInfo().getQqStatus() != 1 && detail.getUserInfo().getWeixinStatus() != 1) {
                    dialogTitle = unlockDesc.getUnlockContactHide();
                    break;
                }
                if (detail.getLookInfo().getAccountStatus() == 2) {
                    dialogTitle = unlockDesc.getUnlockContactHide();
                    break;
                }
                dialogTitle = unlockDesc.getUnlockContact();
                break;
            case 67:
                dialogTitle = unlockDesc.getUnlockAlbum();
                break;
            default:
                dialogTitle = "";
                break;
        }
        unlockOptions.setUnlockText(dialogTitle);
        // Gender 0 non-vip users get two buttons (vip and pay); gender 0 vip users get one pay
        // button. The pay text is the unlock button text followed by the fee in parentheses, so
        // with coinFee 30 the fee appears as 30 inside the brackets.
        if (currentUser.getGender() == 0) {
            if (currentUser.getIsVip() == 0) {
                switch (resultCode) {
                    case 65:
                        unlockPayDialog.bindTwoButtonDialog(detail.getUserInfo().getAvatar(), dialogTitle, unlockDesc.getUnlockChatVip(), unlockDesc.getUnlockChatVipButton(), unlockDesc.getUnlockChatButton() + "（" + coinFee + "金币）");
                        break;
                    case 66:
                        unlockPayDialog.bindTwoButtonDialog(detail.getUserInfo().getAvatar(), dialogTitle, unlockDesc.getUnlockContactVip(), unlockDesc.getUnlockContactVipButton(), unlockDesc.getUnlockContactButton() + "（" + coinFee + "金币）");
                        break;
                    case 67:
                        unlockPayDialog.bindTwoButtonDialog(detail.getUserInfo().getAvatar(), dialogTitle, unlockDesc.getUnlockAlbumVip(), unlockDesc.getUnlockAlbumVipButton(), unlockDesc.getUnlockAlbumButton() + "（" + coinFee + "金币）");
                        break;
                    default:
                        break;
                }
                trackPayEvent("detail_pay_view");
                trackClick("\u4e2a\u4eba\u8be6\u60c5-\u5f15\u5bfc\u5168\u90e8\u4ed8\u8d39\u5f39\u7a97", 80401);
            } else {
                switch (resultCode) {
                    case 65:
                        unlockPayDialog.bindTipDialog(detail.getUserInfo().getAvatar(), dialogTitle, unlockDesc.getUnlockChatButton() + "（" + coinFee + "金币）", null);
                        break;
                    case 66:
                        unlockPayDialog.bindTipDialog(detail.getUserInfo().getAvatar(), dialogTitle, unlockDesc.getUnlockContactButton() + "（" + coinFee + "金币）", null);
                        break;
                    case 67:
                        unlockPayDialog.bindTipDialog(detail.getUserInfo().getAvatar(), dialogTitle, unlockDesc.getUnlockAlbumButton() + "（" + coinFee + "金币）", null);
                        break;
                    default:
                        break;
                }
                trackPayEvent("detail_vip_pay_view");
                trackClick("\u4e2a\u4eba\u8be6\u60c5-\u5f15\u5bfc\u5168\u90e8\u4ed8\u8d39\u5f39\u7a97-\u4f1a\u5458\u8d85\u6b21\u6570", 80408);
            }
        } else if (currentUser.getVerifyStatus() == 0) {
            // 女性用户未认证，引导去认证
            String buttonText = getString(R.string.five_go_verify);
            // An unverified local user gets a hint dialog with a verify button. Chat uses the
            // server's verify text and button, the album uses a fixed local hint, and the account
            // type leaves the close text empty.
            if (resultCode != 65) {
                if (resultCode == 67) {
                    close = getString(R.string.verify_lady_can_unlock);
                }
            } else {
                close = unlockDesc.getUnlockChatVerify();
                buttonText = unlockDesc.getUnlockChatVerifyButton();
            }
            unlockPayDialog.bindHintDialog(detail.getUserInfo().getAvatar(), dialogTitle, buttonText, close);
        } else if (resultCode == 65) {
            if (currentUser.getIsVip() == 1) {
                unlockPayDialog.bindTipDialog(detail.getUserInfo().getAvatar(), unlockDesc.getUnlockChatWomanPay(), unlockDesc.getUnlockChatButtonWoman() + "（" + coinFee + getString(R.string.gold_coin) + "）", null);
            } else {
                unlockPayDialog.bindTwoButtonDialog(detail.getUserInfo().getAvatar(), dialogTitle, unlockDesc.getUnlockChatVip(), unlockDesc.getUnlockChatVipButton(), unlockDesc.getUnlockChatButton() + "（" + coinFee + getString(R.string.gold_coin) + "）");
            }
        } else {
            unlockPayDialog.bindTipDialog(detail.getUserInfo().getAvatar(), getString(R.string.today_chance_use_over), String.format(Locale.CHINESE, getString(R.string.dialog_personal_detail_chat_pay), coinFee), null);
        }
        // The content above is rebound even when the dialog is already open; only a second show is
        // avoided.
        if (unlockPayDialog.isShowing()) {
            return;
        }
        unlockPayDialog.show();
    }

    /**
     * Shows the unverified notice in a Snackbar for 6,500 ms. One channel string swaps in a
     * different hint and action label, and the action only dismisses the Snackbar.
     */
    public final void showVerifyTip() {
        if (entranceCode == 20) {
            return;
        }
        String hint = getString(R.string.user_not_verify_tip);
        String action = getString(R.string.known);
        if ("huawei".equals(ChannelHelper.getChannel(this))) {
            hint = getString(R.string.she_not_verify_tip);
            action = getString(R.string.ok);
        }
        // Stored in a field so the action handler can reach it through getSnackbar.
        snackbar = Snackbar
                .make(findViewById(R.id.myCoordinatorLayout), hint, 6500)
                .setAction(action, new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View v) {
                        if (getSnackbar(PersonalDetailsActivity.this) != null && !isFinishing()) {
                            getSnackbar(PersonalDetailsActivity.this).dismiss();
                        }
                    }
                });

        // Changing message text color
        View customView = snackbar.getView();
        // Styling reaches into the Snackbar's own text and action views by their ids.
        customView.setBackgroundColor(getResources().getColor(R.color.red_82FB3F4E));
        TextView textView = customView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(0, 0, 0, 0);
        textView.setSingleLine(true);
        // Changing action button text color
        TextView textView2 = customView.findViewById(R.id.snackbar_action);
        textView2.setTextColor(getResources().getColor(R.color.color_CEAA61));
        textView2.setBackgroundResource(R.drawable.shape_white_bg);
        ViewGroup.LayoutParams layoutParams = textView2.getLayoutParams();
        layoutParams.width = ScreenUtil.dip2px(61);
        layoutParams.height = ScreenUtil.dip2px(23);
        textView2.setLayoutParams(layoutParams);
        textView2.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(3), ScreenUtil.dip2px(12), ScreenUtil.dip2px(3));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        snackbar.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Daily view-limit dialog. totalPrompt is the daily total and detailCount the views left; the
     * dialog cannot be cancelled, so the user must choose vip or cancel through payListener.
     */
    public final void showCheckVerifyDialogOf(int totalPrompt, int detailCount) {
        if (entranceCode == 20) {
            return;
        }
        if (lookCountDialog == null) {
            lookCountDialog = new CancelDialog(this);
            lookCountDialog.setListener(payListener);
            lookCountDialog.setConfirmText(getString(R.string.open_vip));
            lookCountDialog.setCancelable(false);
        }

        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u67e5\u770b\u6b21\u6570\u5f39\u7a97", 6261);
        // With views left, only the remaining number is colored. For example, a prefix of 7
        // characters and detailCount 3 colors characters 7 to 8.
        if (detailCount > 0) {
            String prefix = getString(R.string.today_remain_look_count);
            SpannableString spanString = new SpannableString(getString(R.string.today_remain_look_count) + detailCount + getString(R.string.no_vip_only_look) + totalPrompt + getString(R.string.unit_lady));
            int start = prefix.length();
            int end = start + String.valueOf(detailCount).length();
            int color = getResources().getColor(R.color.color_CEAA61);
            spanString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            lookCountDialog.setContent(spanString);
            lookCountDialog.setHeight(false);
        } else {
            // With no views left the dialog switches to its other height and to the used-up
            // message.
            lookCountDialog.setHeight(true);
            lookCountDialog.setContent(getString(R.string.today_over_no_vip_only_look) + totalPrompt + getString(R.string.unit_lady));
        }
        if (lookCountDialog.isShowing()) {
            return;
        }
        lookCountDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing, also while the activity is finishing; null is
     * allowed.
     */
    public final void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The message may be null or empty, as openChat and inviteUser pass; the dialog is reused
     * across calls.
     */
    @Override
    public void showTip(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showMessage(message);
    }

    /**
     * Only tabs with a count above zero are shown. When none remain, both the appraise title and
     * the list are hidden.
     */
    public void showCommentTabs(DetailBean detail) {
        if (detail == null) {
            return;
        }
        List<DetailBean.CommentTab> tabs = detail.getCommentTab();
        List<DetailBean.CommentTab> filterTabs = new ArrayList<>();
        if (tabs != null && !tabs.isEmpty()) {
            for (DetailBean.CommentTab commentTab : tabs) {
                if (commentTab.getNum() > 0) {
                    filterTabs.add(commentTab);
                }
            }
        }
        if (filterTabs.isEmpty()) {
            mRlAppraise.setVisibility(View.GONE);
            mRvAppraise.setVisibility(View.GONE);
        } else {
            mRlAppraise.setVisibility(View.VISIBLE);
            mRvAppraise.setVisibility(View.VISIBLE);
            appraiseAdapter.setNewData(filterTabs);
        }
    }

    /**
     * Inflates the header and looks up its views, without adding it; initHeader inserts it. The
     * verify, voice and video fields are only set in the female branch, so they stay null
     * otherwise, which showVideoInfo checks for.
     */
    public final View createHeaderView() {
        View headerView;
        if (CityFragment.genderMode == 1 && entranceCode != 20 ||
                (CityFragment.genderMode != 1 && entranceCode == 20)) {
            headerView = LayoutInflater.from(this).inflate(R.layout.include_personal_detail_female, mLlContent, false);
            verifyIcon = headerView.findViewById(R.id.iv_verify);
            verifyText = headerView.findViewById(R.id.tv_verify);
            soundPlayLayout = headerView.findViewById(R.id.fl_soundPlay);
            soundPlayIcon = headerView.findViewById(R.id.iv_soundPlay);
            soundText = headerView.findViewById(R.id.tv_sound);
            videoLayout = headerView.findViewById(R.id.fl_video);
            videoCover = headerView.findViewById(R.id.iv_video);
            soundPlayLayout.setOnClickListener(v -> onSoundPlayClicked(v));
            videoLayout.setOnClickListener(v -> onVideoClicked(v));
            mTvDynamicTip.setText("她的动态");
        } else {
            headerView = LayoutInflater.from(this).inflate(R.layout.include_personal_detail_female, mLlContent, false);
            mTvDynamicTip.setText("他的动态");
        }

        loginLabel = headerView.findViewById(R.id.tv_loginLabel);
        vipIcon = headerView.findViewById(R.id.iv_vip);

        likeLayout = headerView.findViewById(R.id.ll_like);
        likeAnimView = headerView.findViewById(R.id.iv_like);
        likeCountText = headerView.findViewById(R.id.tv_likeNum);

        locationText = headerView.findViewById(R.id.tv_location);
        distanceText = headerView.findViewById(R.id.tv_distance);

        ageText = headerView.findViewById(R.id.tv_age);
        userIdText = headerView.findViewById(R.id.tv_user_info_id);
        nickNameText = headerView.findViewById(R.id.nick_name);
        onlineStatusView = headerView.findViewById(R.id.online_status);
        headPhotoView = headerView.findViewById(R.id.head_photo);

        signatureText = headerView.findViewById(R.id.introduction);

        infoLayout = headerView.findViewById(R.id.ll_infos);
        tagRecycler = headerView.findViewById(R.id.rv_tag);

        return headerView;
    }

    /**
     * Sends the view request with the uploaded picture URL. ApplyLookConsumer updates the limit
     * tip, and failures show the server message or a fallback.
     */
    public final void applyLook(int uid, String pictureUrl) {
        Disposable disposable = ApiService.getInstance()
                .applyLookRaw(uid, pictureUrl)
                .subscribe(new ApplyLookConsumer(this), new ErrorHandler("/n3/uklc/wczvbj-vyyjq") {
                    @Override
                    public void showError(ForestException e) {
                        String tip = e.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(tip) ? PersonalDetailsActivity.this.getString(R.string.apply_look_user_info_fail) : tip);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 分享引导
     *
     * @param config
     */
    public final void showShareDialog(GlobalBean.ShareConfigBean config) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.applyConfigPlain(config);
        if (shareDialog.isShowing()) {
            return;
        }
        shareDialog.show();
    }

    /**
     * The dialog is built once with the first detail, but its comment tabs are refreshed from the
     * current detail on every call. A successful appraisal runs refreshDetail.
     */
    public final void showAppraiseDialog() {
        if (entranceCode == 20) {
            return;
        }
        if (detail == null) {
            return;
        }
        if (appraiseDialog == null) {
            appraiseDialog = new AppraiseDialog(this, detail);
            appraiseDialog.setSuccessListener(() -> refreshDetail());
        }
        appraiseDialog.refreshCommentTabs(detail);
        if (appraiseDialog.isShowing()) {
            return;
        }
        appraiseDialog.show();
    }

    /**
     * Confirms a payment with the server and, through UnlockResultConsumer, reloads the detail
     * with the op that fits op.
     */
    public final void fetchUnlockResult(long uid, int payType, String tradeNo, int op) {
        Disposable disposable = ApiService.getInstance()
                .fetchUnlockResultRaw(uid, payType, tradeNo)
                .subscribe(new UnlockResultConsumer(this, op), new ErrorHandler("/n3/uklc/wczvbj-yvq-jkkp") {
                    @Override
                    public void showError(ForestException e) {
                        String tip = e.getMessage();
                        // An error whose text equals the request_illegal string is not shown; any
                        // other error shows its message or a fallback.
                        if (!PersonalDetailsActivity.this.getString(R.string.request_illegal).equals(tip)) {
                            ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(tip) ? PersonalDetailsActivity.this.getString(R.string.look_pay_info_fail) : tip);
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * The avatar, name and goddess status are bound only when the dialog is first built.
     */
    public void showFemaleStatusDialog() {
        if (entranceCode == 20) {
            return;
        }
        if (detail == null) {
            return;
        }
        if (femaleStatusDialog == null) {
            femaleStatusDialog = new FemaleStatusDialog(this);
            UserInfo userInfo = detail.getUserInfo();
            femaleStatusDialog.setUserInfo(userInfo.getAvatar(), userInfo.getNickname(), userInfo.getGoddessStatus());
        }
        femaleStatusDialog.show();
    }

    /**
     * Page events from the unlock and pay flows are logged only for local users with gender 0.
     */
    public final void trackPayEvent(String pageName) {
        if (currentUser != null && currentUser.getGender() == 0) {
            Analytics.logPage(this, pageName);
        }
    }

    /**
     * Built once with code 6 and reused; skipped in entrance 20 or before a detail exists.
     */
    public final void showVerifyDialog() {
        if (entranceCode == 20) {
            return;
        }
        if (detail == null) {
            return;
        }
        if (verifyDialog == null) {
            verifyDialog = new VerifyDialog(this, 6);
        }
        if (verifyDialog.isShowing()) {
            return;
        }
        verifyDialog.show();
    }

    /**
     * Loads one page of the target's dynamics, always with type 2. The result goes to
     * showAppointments.
     */
    public final void loadAppointments(int page) {
        Disposable disposable = ApiService.getInstance()
                .fetchAppointmentList(page, dynamicUid, 2)
                .subscribe(new AppointmentListConsumer(), new ErrorHandler("/n3/edcr/yjvmv-vjj-jbdz") {
                    @Override
                    public void showError(ForestException e) {
                        // notifyRefresh is also delayed on failure so the list leaves its loading
                        // state.
                        ToastHelper.showShortToast(PersonalDetailsActivity.this, e.getMessage());
                        // 1.5s再刷新
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPmRecyclerView.notifyRefresh();
                            }
                        }, 1500L);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Only RESULT_OK results are routed by request code. The one exception is handled in the else
     * branch: returning from the member center (52) without buying.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Uploads the first picked image. UploadCallback updates the progress dialog and
                // then sends the uploaded URL as a view request.
                case 188: {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (selectList == null || selectList.isEmpty()) {
                        return;
                    }
                    showProgressDialog();
                    final String path = FileUtils2.getAvailablePath(selectList.get(0));
                    OssUploadManager.getInstance(new UploadCallback(this)).uploadSingleFile(UploadFileType.DETAIL, path);
                }
                break;
                case 49:
                // Back from the member center (49 from UnlockOptions, 52 from the limit dialog):
                // the reload uses op 83, which re-reads the local user.
                case 52: {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u67e5\u770b\u6b21\u6570\u5f39\u7a97-\u652f\u4ed8\u6210\u529f", 6265);
                    loadDetail(getIntent().getIntExtra("uid", 0), 83);
                }
                break;
                case 17: {
                    // Only a non-empty "content" extra causes a reload.
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("content"))) {
                        loadDetail(getIntent().getIntExtra("uid", 0), 83);
                    }
                }
                break;
                // Back from the album preview: the local user is re-read and op 82 redraws the
                // album.
                case 50: {
                    currentUser = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
                    loadDetail(getIntent().getIntExtra("uid", 0), 82);
                }
                break;
                case 51:
                // 51 comes from goVerify. The local user is re-read and op 84 only stores the new
                // detail; an existing appraise dialog also gets the new user.
                case 373: {
                    currentUser = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
                    loadDetail(getIntent().getIntExtra("uid", 0), 84);
                    if (appraiseDialog != null) {
                        appraiseDialog.setUserInfo(currentUser);
                    }
                }
                break;
                default:
                    break;
            }
        } else if (requestCode == 52 && currentUser.getGender() == 0 && currentUser.getIsVip() != 1) {
            // 未开通会员返回时，次数用完则再次提示
            if (detail != null) {
                LookInfo lookInfo = detail.getLookInfo();
                if (lookInfo != null) {
                    // The dialog shows again only when no views are left; with views left the user
                    // just returns to the page.
                    int useDetailCount = lookInfo.getUseDetailCount();
                    if (useDetailCount <= 0) {
                        showCheckVerifyDialogOf(lookInfo.getDetailCount(), useDetailCount);
                    }
                }
            }
        }
    }

    /**
     * Posts AddBalckList unless the page was opened without a startCode or with 116. When a detail
     * exists, the caller also receives the current favorite status.
     */
    @Override
    public void onBackPressed() {
        if (startCode != -1 && startCode != 116) {
            EventBus.getDefault().post(new AddBalckList(startCode, fromLikeMessage));
        }
        trackClick("个人详情-返回", 3304);
        if (detail != null) {
            Intent intent = new Intent();
            intent.putExtra("favoriteStatus", detail.getHomeInfo().getFavoriteStatus());
            setResult(RESULT_OK, intent);
        }

        super.onBackPressed();
    }

    /**
     * The order matters: the layout is bound before initHeader adds the header and creates
     * compositeDisposable, initData then uses both, and initAppBarScroll and
     * hideActionsForBlackedOut rely on the header views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailsActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        App.setActivity(this);
        fromLikeMessage = false;
        enterTime = System.currentTimeMillis();
        setContentView(R.layout.activity_personal_details);
        ButterKnife.bind(this);
        // Read before initHeader because the header variant depends on it; initData reads it
        // again.
        entranceCode = getIntent().getIntExtra("eventCode", 0);
        initHeader();
        initData();

        initAppBarScroll();
        // mLlAccount stays visible only when the channel switch allows it.
        if (!ChannelSwitches.isOppoVivoHuaweiCurrent()) {
            mLlAccount.setVisibility(View.GONE);
        }
        hideActionsForBlackedOut();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailsActivity", "onCreate", false);
    }

    /**
     * Stay time is reported first, while detail is still set. Dialogs are closed, the shared
     * player is released, the pending appraise tap is removed, and all requests are disposed
     * before the receiver is unregistered.
     */
    @Override
    public void onDestroy() {
        reportStayTime();
        dismissAllDialogs();
        AudioPlayer2.getInstance().release();
        if (mLlContent != null) {
            mLlContent.removeCallbacks(appraiseClickTask);
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        unregisterReceiver(userCenterReceiver);
        OssUploadManager.release();
        super.onDestroy();
        App.removeActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the shared voice player when the page leaves the screen; onStop2 then resets the
        // sound views.
        AudioPlayer2.getInstance().stop();
    }

    /**
     * Handles the toolbar and bottom bar buttons. Each view id is throttled separately. Back
     * always works, and every other button needs a loaded detail with user info.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.ll_account, R.id.ll_chat, R.id.bt_apply_view, R.id.tv_appraise, R.id.bt_pay_album, R.id.iv_play, R.id.iv_share})
    public void onViewClicked(View view) {
        if (ClickThrottle.isThrottled(view.getId())) {
            return;
        }
        int resId = view.getId();
        if (resId == R.id.iv_back) {
            onBackPressed();
        } else if (detail != null && detail.getUserInfo() != null) {
            switch (resId) {
                case R.id.bt_apply_view: {
                    showSendPictureDialog();
                }
                break;
                case R.id.bt_pay_album: {
                    trackClick("\u9996\u9875\u8fdb\u5165\u4e2a\u4eba\u8be6\u60c5-\u4ed8\u8d39\u76f8\u518c", 3007);
                    LookInfo ensureLook = detail.getLookInfo();
                    UserInfo managerUserInfo = detail.getUserInfo();
                    DetailBean.PaymentInfoBean paymentInfo = detail.getPaymentInfo();
                    if (ensureLook == null || managerUserInfo == null || paymentInfo == null) {
                        return;
                    }
                    int useLookCount = ensureLook.getUseLookCount();
                    // Album: verified local users with gender 1 and any vip with free views left
                    // are offered a free view. Everyone else gets the paid unlock dialog with the
                    // album fee; for example a non-vip local user with gender 0 and 2 free views
                    // still pays.
                    if (useLookCount > 0 && currentUser.getGender() == 1 && currentUser.getVerifyStatus() > 0) {
                        showUseCountDialog(useLookCount, 67);
                    } else if (currentUser.getIsVip() == 1 && useLookCount > 0) {
                        showUseCountDialog(useLookCount, 67);
                    } else {
                        showUnlockDialog(paymentInfo.getAlbum().getCoinFee(), 67);
                    }
                }
                break;
                case R.id.head_photo: {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u67e5\u770b\u5934\u50cf", 3405);
                    UserInfo userInfo = detail.getUserInfo();
                    AlbumPreviewActivity.showSingleImage(this, TextUtils.isEmpty(userInfo.getBlurAvatar()) ? userInfo.getAvatar() : userInfo.getBlurAvatar(), userInfo.getAvatar());
                }
                break;
                case R.id.iv_more:
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u66f4\u591a\u64cd\u4f5c", 3401);
                    showMoreDialog();
                    break;
                case R.id.iv_play:
                    trackClick("用户详情-点玩", 3601);
                    inviteUser(detail.getUserInfo().getUid());
                    break;
                case R.id.iv_share:
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u5206\u4eab", 3305);
                    shareProfile();
                    break;
                case R.id.ll_account: {
                    // In the female header variant this button opens the social account (66).
                    // Otherwise it is the follow button, and its tag holds the Boolean set by
                    // updateFavoriteView.
                    if (CityFragment.genderMode == 1 && entranceCode != 20 ||
                            (CityFragment.genderMode != 1 && entranceCode == 20)) {
                        Analytics.logEvent("\u7528\u6237\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7\u6309\u952e", 3502);
                        Analytics.logPage(this, "detail_account_click");
                        checkContactStatus(66);
                    } else {
                        Analytics.logEvent("\u7528\u6237\u8be6\u60c5-\u7537-\u559c\u6b22\u6309\u952e", 3501);
                        Analytics.logPage(this, "detail_male_like_click");
                        setFavoriteState(view.getTag());
                    }
                }
                break;
                case R.id.ll_chat: {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u79c1\u804a", 3201);
                    // A local user with gender 1 must have verifyStatus 2 before chatting. A local
                    // user with an empty account goes through the popup check first; any other
                    // local user goes straight to the chat unlock flow.
                    if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() != 2) {
                        showVerifyDialog();
                    } else {
                        if (TextUtils.isEmpty(currentUser.getAccount())) {
                            openChat();
                        } else {
                            checkContactStatus(65);
                        }
                    }
                }
                break;
                case R.id.tv_appraise: {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u8bc4\u4ef7", 3101);
                    if (detail == null || detail.getUserInfo() == null) {
                        return;
                    }
                    if (detail.getHomeInfo() == null) {
                        return;
                    }
                    if (detail.getHomeInfo().getAppraiseStatus() == 2) {
                        ToastHelper.showShortToast(App.getInstance(), "你还没有解锁过ta的私聊，无法评价");
                    }
                    showAppraiseDialog();
                }
                break;
                default:
                    break;
            }
        } else {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.get_user_detail_info_error));
        }
    }

    /**
     * With no photos only the empty text shows. Otherwise the adapter gets the photos, and
     * albumUseShowStatus 1 shows the grid while any other value shows the paid mask with the album
     * fee.
     */
    public final void showAlbumInfo() {
        List<PhotoInfo> photoInfos = detail.getPhotoList();
        // This early return hides the grid and the mask together.
        if (photoInfos == null || photoInfos.isEmpty()) {
            mTvNoPhoto.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
            mLayoutAlbumMask.setVisibility(View.GONE);
            return;
        } else {
            mTvNoPhoto.setVisibility(View.GONE);
        }
        albumAdapter.setData(photoInfos);
        LookInfo lookInfo = detail.getLookInfo();
        if (lookInfo == null) {
            // Without look info the adapter has data but the grid and mask keep their previous
            // visibility.
            return;
        }
        int previewType = lookInfo.getAlbumUseShowStatus();
        if (previewType == 1) {
            mLayoutAlbumMask.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        } else {
            mLayoutAlbumMask.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
            mTvPayAlbum.setText(String.format(Locale.CHINESE, getString(currentUser.getGender() == 1 ? R.string.unlock_album_tip1 : R.string.unlock_album_tip2), detail.getPaymentInfo().getAlbum().getCoinFee()));
            mLayoutAlbumMask.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 根据联系方式的查看状态处理私聊（65）或社交账号（66）
     */
    public void checkContactStatus(int type) {
        if (detail == null) {
            return;
        }
        LookInfo lookInfo = detail.getLookInfo();
        if (lookInfo == null) {
            return;
        }
        // Status 1 and 2 mean the contact is already unlocked; 1 shows the account numbers and 2
        // passes nulls. 3 means free views remain and 4 means payment is needed.
        int contactShowStatus = lookInfo.getContactShowStatus();
        if (contactShowStatus == 1 || contactShowStatus == 2) {
            if (type == 65) {
                openChatDirect();
            } else if (type == 66) {
                // An account status of 2, or neither getQqStatus nor getWeixinStatus being 1,
                // leaves nothing to show, so the chat opens instead of the account dialog.
                if (detail.getLookInfo().getAccountStatus() == 2) {
                    openChatDirect();
                } else if (detail.getUserInfo().getQqStatus() != 1 && detail.getUserInfo().getWeixinStatus() != 1) {
                    openChatDirect();
                } else {
                    UserInfo userInfo = detail.getUserInfo();
                    if (userInfo != null) {
                        showAccountDialog(StringUtils.trimName(userInfo.getNickname()), userInfo.getAvatar(),
                                contactShowStatus == 1 ? detail.getLookInfo().getContactInfo().getWeixin() : null,
                                contactShowStatus == 1 ? detail.getLookInfo().getContactInfo().getQq() : null);
                    }
                }
            }
        } else if (contactShowStatus == 3) {
            // For example useLookCount 5 for a local user with gender 1 spends a view at once,
            // while 4 shows the confirmation dialog.
            int useLookCount = lookInfo.getUseLookCount();
            // A woman with more than 4 free uses skips the confirmation dialog and spends one
            // immediately. The request uses the type that was passed in.
            if (currentUser.getGender() == 1 && useLookCount > 4) {
                trackClick("\u4e2a\u4eba\u8be6\u60c5-\u79c1\u804a-\u5f39\u7a97-\u4f7f\u7528", 3202);
                fetchPayInfo((int) detail.getUserInfo().getUid(), 5, type);
            } else {
                showUseCountDialog(useLookCount, type);
            }
        } else if (contactShowStatus == 4) {
            // A local user with gender 1 must have verifyStatus 2 before the paid dialog appears.
            // The contact fee is used for both 65 and 66.
            if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() != 2) {
                showVerifyDialog();
                return;
            }
            showUnlockDialog(detail.getPaymentInfo().getContact().getCoinFee(), type);
        }
    }

    /**
     * Asks the server to blacklist the target. AddBlacklistConsumer updates the local black
     * status, and failures show the server message or a fallback.
     */
    public final void addToBlacklistRequest(int uid) {
        Disposable disposable = ApiService.getInstance()
                .addBlacklistRaw(uid)
                .subscribe(new AddBlacklistConsumer(this), new ErrorHandler("/n3/edcr/ijvsp") {
                    @Override
                    public void showError(ForestException e) {
                        String tip = e.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(tip) ? PersonalDetailsActivity.this.getString(R.string.black_error) : tip);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Both listeners do the same thing: record the tapped plazaId and index, and open
     * DynamicDetailActivity under request 100. An index of -1 only records the values.
     */
    public final void setupDynamicListeners() {
        dynamicAdapter.setItemClickListener(new PersonalDynamicAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int plazaId, int index) {
                setDynamicPosition(PersonalDetailsActivity.this, plazaId);
                setDynamicIndex(PersonalDetailsActivity.this, index);
                if (index != -1) {
                    // The type is read from the adapter data at that index, so index must be
                    // inside the current list.
                    setPlazaType(PersonalDetailsActivity.this, getDynamicAdapter(PersonalDetailsActivity.this).getData().get(index).getPlazaInfo().getType());
                    Intent intent = new Intent(PersonalDetailsActivity.this, DynamicDetailActivity.class);
                    intent.putExtra("plazaId", plazaId);
                    intent.putExtra("type", getPlazaType(PersonalDetailsActivity.this));
                    startActivityForResult(intent, 100);
                }
            }
        });
        dynamicAdapter.setItemActionListener(new PersonalDynamicAdapter.ItemActionListener() {
            @Override
            public void onItemAction(int plazaId, int action, int index) {
                setDynamicPosition(PersonalDetailsActivity.this, plazaId);
                setDynamicIndex(PersonalDetailsActivity.this, index);
                if (index != -1) {
                    setPlazaType(PersonalDetailsActivity.this, getDynamicAdapter(PersonalDetailsActivity.this).getData().get(index).getPlazaInfo().getType());
                    Intent intent = new Intent(PersonalDetailsActivity.this, DynamicDetailActivity.class);
                    intent.putExtra("plazaId", plazaId);
                    intent.putExtra("type", getPlazaType(PersonalDetailsActivity.this));
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * isFavorite is the view tag set by updateFavoriteView. It is null before the first profile
     * load, which makes the tap a no-op. It only chooses which click event is logged.
     */
    public final void setFavoriteState(Object isFavorite) {
        if (isFavorite == null) {
            return;
        }
        if ((Boolean) isFavorite) {
            trackClick("\u4e2a\u4eba\u8be6\u60c5-\u53d6\u6d88\u5173\u6ce8", 3003);
        } else {
            trackClick("\u4e2a\u4eba\u8be6\u60c5-\u5173\u6ce8", 3002);
        }

        if (detail == null) {
            return;
        }

        // The animation and the status sent below come from the loaded detail, not from the tag.
        // FavoriteConsumer flips the status only after the server replies.
        if (detail.getHomeInfo().getFavoriteStatus() == 1) {
            showSvgaGuide("unattention.svga");
        } else {
            showSvgaGuide("attention.svga");
        }

        Bundle bundle = new Bundle();
        bundle.putInt("uid", (int) detail.getUserInfo().getUid());
        bundle.putInt("status", detail.getHomeInfo().getFavoriteStatus());
        bundleSubject.onNext(bundle);
    }

    /**
     * In entrance 20 the more button, like button and bottom bar become invisible but keep their
     * space.
     */
    public final void hideActionsForBlackedOut() {
        if (entranceCode == 20) {
            mIvMore.setVisibility(View.INVISIBLE);
            likeLayout.setVisibility(View.INVISIBLE);
            mLayoutNavi.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the throttled bundle. A status of 1 means the target is followed, so the request
     * cancels the follow; any other value adds it.
     */
    public final void refreshPraiseAndComment(Bundle bundle) {
        int uid = bundle.getInt("uid");
        int status = bundle.getInt("status");
        Observable<FavoriteBean> observable;
        String tag;
        if (status == 1) {
            observable = ApiService.getInstance().cancelFavoriteRaw(uid);
            tag = "/n3/edcr/tvnkrbzc-wcj";
        } else {
            observable = ApiService.getInstance().addFavoriteRaw(uid);
            tag = "/n3/edcr/tvnkrbzc";
        }
        Disposable disposable = observable.subscribe(new FavoriteConsumer(this, status), new ErrorHandler(tag) {
            @Override
            public void showError(ForestException e) {
                String tip = e.getMessage();
                ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(tip) ? (status == 1 ? PersonalDetailsActivity.this.getString(R.string.cancel_like_fail) : PersonalDetailsActivity.this.getString(R.string.add_like_fail)) : tip);
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Shows a tip with no text and checks whether a popup is needed before chat; both outcomes
     * close the tip.
     */
    public final void openChat() {
        showTip(null);
        Disposable disposables = ApiService.getInstance()
                .fetchCheckPopups()
                .subscribe(bean -> handlePopupCheck(bean), e -> onUnlockCheckError(e));
        compositeDisposable.add(disposables);
    }

    /**
     * Logs a click with an empty attribute map; trackEvent adds is_vip and the target uid.
     */
    public void trackClick(String event, int code) {
        TreeMap<String, Object> attrs = new TreeMap<>();
        trackEvent(event, code, attrs);
    }

    /**
     * The dialog is built once. Its black text is updated on each call: black status 1 or 3 counts
     * as blacklisted, so the next black click removes the target instead of asking to add it.
     */
    public final void showMoreDialog() {
        if (entranceCode == 20) {
            return;
        }
        if (moreDialog == null) {
            moreDialog = new MoreDialog(this, new MoreDialog.MoreDialogCallback() {
                @Override
                public void onReport() {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u66f4\u591a\u64cd\u4f5c-\u533f\u540d\u4e3e\u62a5", 3403);
                    Intent reportIntent = new Intent(PersonalDetailsActivity.this, PersonalDetailReportActivity.class);
                    reportIntent.putExtra("uid", (int) detail.getUserInfo().getUid());
                    startActivity(reportIntent);
                }

                @Override
                public void onBlackClick(boolean isBlack) {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u66f4\u591a\u64cd\u4f5c-\u62c9\u9ed1", 3402);
                    if (isBlack) {
                        deleteFromBlacklist((int) detail.getUserInfo().getUid());
                    } else {
                        showBlacklistDialogOf(mToolbar);
                    }
                }

                @Override
                public void cancel() {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u66f4\u591a\u64cd\u4f5c-\u53d6\u6d88", 3404);
                }
            });
        }
        moreDialog.updateBlackText(detail.getHomeInfo().getBlackStatus() == 1 || detail.getHomeInfo().getBlackStatus() == 3);
        if (moreDialog.isShowing()) {
            return;
        }
        moreDialog.show();
    }

    /**
     * Page events with attributes are logged only for local users with gender 0.
     */
    public final void logPageEvent(String pageName, TreeMap<String, Object> attrs) {
        if (currentUser != null && currentUser.getGender() == 0) {
            Analytics.logWithMap(this, pageName, attrs);
        }
    }

    /**
     * 根据加载详情时的操作码刷新界面
     *
     * @param op
     */
    public final void handleDetailAction(int op) {
        // 84 has no case, so that op only stores the new detail.
        switch (op) {
            case 81:
                // 81 is the first full render. It starts the dynamics list, then stops before the
                // signature and album when applyHomeStatus reports that the page is restricted.
                if (detail.getUserInfo() != null) {
                    setTypeOfEntrance((int) detail.getUserInfo().getUid());
                }
                showPersonalInfoCount();
                showVideoInfo();
                showProfileInfo();
                updateVerifyStatus();
                if (!applyHomeStatus()) {
                    return;
                }
                showSignatureInfo();
                showAlbumInfo();
                break;
            case 82:
                showAlbumInfo();
                return;
            case 83:
                currentUser = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
                break;
            case 85:
                openChatDirect();
                break;
            case 86: {
                // Same choice as checkContactStatus for an unlocked account, using the contact
                // info from the reloaded detail.
                if (detail.getLookInfo().getAccountStatus() == 2) {
                    openChatDirect();
                    break;
                }
                if (detail.getUserInfo().getQqStatus() != 1 && detail.getUserInfo().getWeixinStatus() != 1) {
                    openChatDirect();
                    break;
                }
                LookInfo.ContactInfoBean contactInfoBean = detail.getLookInfo().getContactInfo();
                UserInfo userInfo = detail.getUserInfo();
                showAccountDialog(StringUtils.trimName(userInfo.getNickname()), userInfo.getAvatar(), contactInfoBean.getWeixin(), contactInfoBean.getQq());
                break;
            }
            case 87:
                showCommentTabs(detail);
                break;
            default:
                break;
        }
    }

    /**
     * Called from onDestroy; each dialog that exists and is showing is closed.
     */
    public final void dismissAllDialogs() {
        dismissDialog(sendPictureDialog);
        dismissDialog(dialog);
        dismissDialog(useCountDialog);
        dismissDialog(unlockPayDialog);
        dismissDialog(verifyDialog);
        dismissDialog(payDialog);
        dismissDialog(displayAccountDialog);
        dismissDialog(lookCountDialog);
        dismissDialog(blacklistDialog);
        dismissDialog(moreDialog);
        dismissDialog(shareDialog);
        dismissDialog(loadingDialog);
        dismissDialog(progressDialog);
        dismissDialog(unlockPayDialog2);
    }

    /**
     * Builds the tag row in the order profession, height, weight, then the shape and tag list for
     * gender 1 or the character list otherwise. Empty strings are skipped.
     */
    public void initTags(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        String job = userInfo.getProfession();
        if (!TextUtils.isEmpty(job)) {
            list.add(job);
        }
        String height = userInfo.getHeight();
        if (!TextUtils.isEmpty(height)) {
            list.add(height);
        }

        String weight = userInfo.getWeight();
        if (!TextUtils.isEmpty(weight)) {
            list.add(weight);
        }
        if (userInfo.getGender() == 1) {
            String bodyStyle = userInfo.getShape();
            if (!TextUtils.isEmpty(bodyStyle)) {
                list.add(bodyStyle);
            }
            list.addAll(userInfo.getTag());
        } else {
            list.addAll(userInfo.getCharacter());
        }
        TagAdapter tagAdapter = new TagAdapter(list);
        tagRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagRecycler.setAdapter(tagAdapter);
    }

    /**
     * Inserts the header at the top of mLlContent and sizes the photo as a square of the screen
     * width. The play button is placed at three quarters of the width plus 60 dp; for example
     * width 1080 with 60 dp equal to 180 px gives a margin of 990.
     */
    public final void initHeader() {
        mLlContent.addView(createHeaderView(), 0);
        if (CityFragment.genderMode == 1 && entranceCode != 20 ||
                (CityFragment.genderMode != 1 && entranceCode == 20)) {
            int screenWidth = DisplayUtils.getScreenWidth();
            if (screenWidth > 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headPhotoView.getLayoutParams();
                avatarHeight = screenWidth;
                layoutParams.height = screenWidth;
                ((FrameLayout.LayoutParams) mIvPlay.getLayoutParams()).topMargin = playTopMargin = (int) (screenWidth * 0.75 + DisplayUtils.dp2px(60.0F));
            }
        } else {
            int screenWidth = DisplayUtils.getScreenWidth();
            if (screenWidth > 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headPhotoView.getLayoutParams();
                avatarHeight = screenWidth;
                layoutParams.height = screenWidth;
                ((FrameLayout.LayoutParams) mIvPlay.getLayoutParams()).topMargin = playTopMargin = (int) (screenWidth * 0.75 + DisplayUtils.dp2px(60.0F));
            }
        }
        // Created here, before initData, because initData's first subscriptions are added to it.
        compositeDisposable = new CompositeDisposable();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(layoutManager);
        albumAdapter = new AlbumAdapter(this, albumListener);
        mRecycler.setAdapter(albumAdapter);
        initDynamicList();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request, so showAppointments sees a number above 1 and
        // appends.
        entrySourceCode++;
        loadAppointments(entrySourceCode);
    }

    /**
     * Loads the chat popup data for the target, and the result opens the chat screen.
     */
    public final void fetchChatPopups(long uid) {
        Disposable disposable = ApiService.getInstance()
                .fetchChatPopups(uid)
                .subscribe(bean -> onChatPopupsLoaded(bean));
        compositeDisposable.add(disposable);
    }

    /**
     * Stores the state as a Boolean tag on the like button, and on mLlAccount when genderMode is
     * 0, so later taps know the current state; it also swaps the icons and texts.
     */
    public final void updateFavoriteView(boolean isFavorite) {
        likeLayout.setTag(isFavorite);
        likeAnimView.setImageResource(isFavorite ? R.mipmap.icon_home_attention : R.mipmap.icon_home_add_attention);
        if (CityFragment.genderMode == 0) {
            mLlAccount.setTag(isFavorite);
            if (isFavorite) {
                mLlAccount.setBackgroundResource(R.drawable.shape_personal_detail_unlike_bg);
                mTvAccount.setText(R.string.personal_detail_navi_like);
                mTvAccount.setTextColor(getResources().getColor(R.color.white));
                mIvAccount.setImageResource(R.mipmap.personal_detail_unlike);
            } else {
                mLlAccount.setBackgroundResource(R.drawable.shape_btn_light_main_round);
                mTvAccount.setText(R.string.personal_detail_navi_unlike);
                mTvAccount.setTextColor(getResources().getColor(R.color.color_44E1CF));
                mIvAccount.setImageResource(R.mipmap.personal_detail_like);
            }
        }
    }

    /**
     * Builds a new order on every call: amount is the album fee for 67 and the contact fee
     * otherwise, and lookType is 1 for 65, 2 for 66 and 0 for 67. All three listeners are rebound
     * so their captured type matches this order.
     */
    public final void showPayDialog(int type, int orderType, String title) {
        if (entranceCode == 20) {
            return;
        }
        if (payDialog == null) {
            payDialog = new PayDialog(this, compositeDisposable);
        }
        RequestOrder order = new RequestOrder();
        order.setType(orderType);
        order.setTitle(title);
        order.setBuid((int) detail.getUserInfo().getUid());
        DetailBean.PaymentInfoBean paymentInfo = detail.getPaymentInfo();
        order.setAmount(type == 67 ? paymentInfo.getAlbum().getCoinFee() : paymentInfo.getContact().getCoinFee());
        int lookType = 0;
        if (type == 65) {
            lookType = 1;
        } else if (type == 66) {
            lookType = 2;
        }
        order.setLookType(lookType);
        payDialog.setOrder(order, (payChannel, result, tradeNo) -> onPayResult(type, payChannel, result, tradeNo));
        payDialog.setOnDismissListener(dialogInterface -> onPayDialogDismissed(type, dialogInterface));
        payDialog.setPayListener(new ResultCallback() {
            @Override
            public void onItemSelected(int select) {
                TreeMap<String, Object> attrs = new TreeMap<>();
                // The pay button index is logged as one of three labels: 0, 1 and 2.
                if (select == 0) {
                    attrs.put("pay_type", "alipay");
                } else if (select == 1) {
                    attrs.put("pay_type", "wepay");
                } else if (select == 2) {
                    attrs.put("pay_type", "wallet");
                }
                switch (type) {
                    case 65:
                        trackEvent("\u4e2a\u4eba\u8be6\u60c5-\u89e3\u9501\u79c1\u804a\u5f39\u7a97-\u786e\u8ba4\u652f\u4ed8", 6205, attrs);
                        break;
                    case 66:
                        trackEvent("\u4e2a\u4eba\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7-\u786e\u8ba4\u652f\u4ed8", 6245, attrs);
                        break;
                    case 67:
                        trackEvent("\u4e2a\u4eba\u8be6\u60c5-\u4ed8\u8d39\u76f8\u518c\u5f39\u7a97-\u786e\u8ba4\u652f\u4ed8", 6225, attrs);
                        break;
                    default:
                        break;
                }
                if (currentUser.getGender() == 0) {
                    if (currentUser.getIsVip() == 0) {
                        trackPayEventOf(PersonalDetailsActivity.this, "detail_pay_view_single_pay_confirm");
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u5f15\u5bfc\u5168\u90e8\u4ed8\u8d39\u5f39\u7a97-\u786e\u8ba4\u652f\u4ed8", 80406);
                    } else {
                        trackPayEventOf(PersonalDetailsActivity.this, "detail_vip_pay_view_pay_confirm");
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u5f15\u5bfc\u5168\u90e8\u4ed8\u8d39\u5f39\u7a97-\u786e\u8ba4\u652f\u4ed8-\u4f1a\u5458\u8d85\u6b21\u6570", 80410);
                    }
                }
            }

            @Override
            public void cancel() {
                switch (type) {
                    case 65:
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u89e3\u9501\u79c1\u804a\u5f39\u7a97-\u7b2c\u4e8c\u6b65\u53d6\u6d88", 6206);
                        break;
                    case 66:
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7-\u7b2c\u4e8c\u6b65\u53d6\u6d88", 6246);
                        break;
                    case 67:
                        trackClick("\u4e2a\u4eba\u8be6\u60c5-\u4ed8\u8d39\u76f8\u518c\u5f39\u7a97-\u7b2c\u4e8c\u6b65\u53d6\u6d88", 6226);
                        break;
                    default:
                        break;
                }
            }
        });
        if (payDialog.isShowing()) {
            return;
        }
        payDialog.show();
    }

    /**
     * Only the female header has a video block. Nothing is shown when the detail has no video or
     * its URL is empty; otherwise the cover loads and the one-time video guide may appear.
     */
    public final void showVideoInfo() {
        if (videoLayout != null) {
            if (detail != null && detail.getVideo() != null) {
                DetailBean.VideoBean video = detail.getVideo();
                if (TextUtils.isEmpty(video.getVideoUrl())) {
                    return;
                }
                videoLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(video.getVideoBgimg()).apply(ImageLoader.coverOptions()).into(videoCover);
                showVideoGuide(video.getVideoBgimg());
            }
        }
    }

    @Override
    public void dismissTipDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * When nothing is playing, the source and listener are set and the playing icon shows; when
     * already playing, only the idle icon is restored. play() is called in both cases.
     */
    public final void playSound() {
        if (!AudioPlayer2.getInstance().isPlaying2()) {
            AudioPlayer2.getInstance().setDataSource2(voiceUrl);
            Glide.with(this).load(R.mipmap.sound_play).into(soundPlayIcon);
            AudioPlayer2.getInstance().setListener(this);
        } else {
            Glide.with(this).load(R.mipmap.personal_detail_sound_play).into(soundPlayIcon);
        }
        AudioPlayer2.getInstance().play();
    }

    /**
     * The popup bean is passed as JSON under "chattimes". The detail is reloaded with op 84 just
     * before leaving, so its data is current when the user returns.
     */
    public final void openChatMessage(CheckPopupsBean bean) {
        Intent intent = new Intent(this, ChatMessageActivity.class);
        intent.putExtra("sessionId", detail.getYunInfo().getAccid());
        intent.putExtra("name", detail.getYunInfo().getName());
        intent.putExtra("vipstatus", detail.getUserInfo().getIsVip());
        intent.putExtra("chattimes", JSON.toJSONString(bean));
        intent.putExtra("uid", detail.getUserInfo().getUid());
        intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
        loadDetail(getIntent().getIntExtra("uid", 0), 84);
        startActivity(intent);
    }

    /**
     * Visible with "QQ" switches the label and icon; visible with any other account leaves the
     * current label. Not visible shows the hidden style.
     */
    public final void showAccountStatusText(String account, boolean visible) {
        if (visible) {
            if ("QQ".equals(account)) {
                mTvAccount.setText(getString(R.string.her_qq));
                mIvAccount.setImageResource(R.mipmap.personal_detail_qq);
            }
        } else {
            mTvAccount.setText(getString(R.string.hided));
            mTvAccount.setTextColor(ContextCompat.getColor(this, R.color.black));
            mIvAccount.setImageResource(R.mipmap.personal_detail_wechat);
            mLlAccount.setBackgroundResource(R.drawable.shape_personal_detail_unlike_bg);
        }
    }

    /**
     * Free-view confirmation. Confirming spends a view through fetchPayInfo with payType 5 for
     * chat and account and 3 for the album. The footer shows count through the
     * today_have_count_tip format.
     */
    public final void showUseCountDialog(int count, int type) {
        if (entranceCode == 20) {
            return;
        }
        if (useCountDialog == null) {
            useCountDialog = new PersonalDetailPayDialog(this);
        }
        useCountDialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int select) {
                if (type == 66) {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7-\u5f39\u7a97-\u4f7f\u7528", 3302);
                    fetchPayInfoOf(PersonalDetailsActivity.this, (int) detail.getUserInfo().getUid(), 5, 66);
                } else if (type == 65) {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u79c1\u804a-\u5f39\u7a97-\u4f7f\u7528", 3202);
                    fetchPayInfoOf(PersonalDetailsActivity.this, (int) detail.getUserInfo().getUid(), 5, 65);
                } else if (type == 67) {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u4ed8\u8d39\u76f8\u518c-\u5f39\u7a97-\u4f7f\u7528", 3009);
                    fetchPayInfoOf(PersonalDetailsActivity.this, (int) detail.getUserInfo().getUid(), 3, 67);
                }
            }

            @Override
            public void cancel() {
                if (type == 66) {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7-\u5f39\u7a97-\u53d6\u6d88", 3303);
                } else if (type == 65) {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u79c1\u804a-\u5f39\u7a97-\u53d6\u6d88", 3203);
                } else if (type == 67) {
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u4ed8\u8d39\u76f8\u518c-\u5f39\u7a97-\u53d6\u6d88", 3010);
                }
            }
        });
        String buttonText = getString(R.string.unlock);
        DetailBean.UnlockDescBean unlockDesc = detail.getUnlockDesc();
        String content;
        switch (type) {
            case 65:
                if (currentUser.getGender() == 0) {
                    content = unlockDesc.getUnlockChatMan();
                    buttonText = unlockDesc.getUnlockChatButton();
                } else {
                    content = unlockDesc.getUnlockChatWomanPower();
                    buttonText = unlockDesc.getUnlockChatButtonWoman();
                }
                // startCode 116 adds separate events for the chat and account dialogs.
                if (startCode == 116) {
                    Analytics.logEvent("\u70b9\u559c\u6b22\u7684\u7cfb\u7edf\u6d88\u606f-\u53bb\u770b\u770b-\u79c1\u804a\u5f39\u7a97", 3506);
                    Analytics.logPage(this, "system_like_look_private_view");
                }
                break;
            case 66:
                buttonText = unlockDesc.getUnlockContactButton();
                // Same hidden-contact rule as showUnlockDialog: the hidden text is used when no
                // account status is 1 or the account status is 2.
                content = detail.getUserInfo().getQqStatus() != 1 && detail.getUserInfo().getWeixinStatus() != 1
                        ? unlockDesc.getUnlockContactHide()
                        : detail.getLookInfo().getAccountStatus() == 2 ? unlockDesc.getUnlockContactHide()
                        : unlockDesc.getUnlockContact();
                if (startCode == 116) {
                    Analytics.logEvent("\u70b9\u559c\u6b22\u7684\u7cfb\u7edf\u6d88\u606f-\u53bb\u770b\u770b-\u793e\u4ea4\u8d26\u53f7\u5f39\u7a97", 3508);
                    Analytics.logPage(this, "system_like_look_account_view");
                }
                Analytics.logEvent("\u7528\u6237\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7-\u89e3\u9501\u5f39\u7a97", 3503);
                Analytics.logPage(this, "detail_account_unlock_view");
                break;
            case 67:
                content = unlockDesc.getUnlockAlbum();
                buttonText = unlockDesc.getUnlockAlbumButton();
                break;
            default:
                content = "";
                break;
        }
        useCountDialog.bindTipDialog(detail.getUserInfo().getAvatar(), content, buttonText,
                String.format(getString(R.string.today_have_count_tip), count));
        if (useCountDialog.isShowing()) {
            return;
        }
        useCountDialog.show();
    }

    /**
     * Shows the loading tip and requests the profile. Entrance 20 adds "1" as the third argument
     * and other entrances send an empty string. DetailConsumer closes the tip and runs op.
     */
    public void loadDetail(int uid, int op) {
        showTip(getString(R.string.loading1));
        Disposable disposable = ApiService.getInstance()
                .fetchUserDetailRaw(uid, feedEntrance, entranceCode == 20 ? "1" : "")
                .subscribe(new DetailConsumer(this, op), errorHandler);
        compositeDisposable.add(disposable);
    }

    @Override
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new UploadProgressDialog(this);
        }
        // Reset to 0 so a new upload does not start from the previous value.
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    /**
     * Chooses the signature prefix, or the empty message, by the target's gender, then refreshes
     * the comment tabs.
     */
    public final void showSignatureInfo() {
        UserInfo userInfo = detail.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getSignature())) {
            if (userInfo.getGender() == 1) {
                signatureText.setText("\u4e2a\u6027\u7b7e\u540d\uff1a" + userInfo.getSignature());
            } else {
                signatureText.setText("\u4ed6\u8bf4\uff1a" + userInfo.getSignature());
            }
        } else if (userInfo.getGender() == 1) {
            signatureText.setText("\u5979\u8fd8\u6ca1\u6709\u81ea\u5df1\u7684\u4e2a\u6027\u7b7e\u540d\u54e6");
        } else {
            signatureText.setText("\u4ed6\u8fd8\u6ca1\u6709\u81ea\u5df1\u7684\u4e2a\u6027\u7b7e\u540d\u54e6");
        }
        showCommentTabs(detail);
    }

    /**
     * The dialog is built with the first name and avatar; later calls only update the accounts.
     * type is 3 when both statuses are 1, 1 for getWeixinStatus only, 2 for getQqStatus only and 4
     * for neither.
     */
    public final void showAccountDialog(String userName, String avatarUrl, String weixin, String qq) {
        if (entranceCode == 20) {
            return;
        }
        if (displayAccountDialog == null) {
            displayAccountDialog = new DisplayAccountDialog(this, displayAccountListener, userName, avatarUrl);
        }
        UserInfo userInfo = detail.getUserInfo();
        int type = 1;
        boolean weixinState = userInfo.getWeixinStatus() == 1;
        boolean qqState = userInfo.getQqStatus() == 1;
        if (weixinState && qqState) {
            type = 3;
        } else if (!weixinState) {
            type = qqState ? 2 : 4;
        }
        String bottomText = null;
        // The footer text is taken from the server's unlock descriptions when present, and is null
        // otherwise.
        if (detail != null && detail.getUnlockDesc() != null) {
            bottomText = detail.getUnlockDesc().getUnlockContactAfter();
        }
        displayAccountDialog.setAccount(type, weixin, qq, bottomText);
        if (displayAccountDialog.isShowing()) {
            return;
        }
        displayAccountDialog.show();
    }

    /**
     * 申请查看需要发送一张图片，从相册选择后直接发送
     */
    public final void showSendPictureDialog() {
        if (entranceCode == 20) {
            return;
        }
        if (sendPictureDialog == null) {
            sendPictureDialog = new MainDialog(this);
            sendPictureDialog.showTitle(getString(R.string.need_send_a_picture));
            sendPictureDialog.setConfirmText(getString(R.string.select_picture));
            sendPictureDialog.setCancelable(true);
            sendPictureDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    requestStoragePermissionOf(PersonalDetailsActivity.this);
                }

                @Override
                public void cancel() {

                }
            });
        }
        if (sendPictureDialog.isShowing()) {
            return;
        }
        sendPictureDialog.show();
    }

    /**
     * Loads the same URL into the header photo and the small toolbar avatar. The toolbar copy
     * starts at alpha 0 so initAppBarScroll can fade it in.
     */
    public final void setAvatar(String url, String name) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(url).apply(ImageLoader.defaultAvatarOptions());
        DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
        requestBuilder.apply(RequestOptions.diskCacheStrategyOf(strategy)).into(headPhotoView);
        mIvAvatar.setVisibility(View.VISIBLE);
        mIvAvatar.setImageAlpha(0);
        Glide.with(this).load(url).apply(ImageLoader.defaultAvatarOptions())
                .apply(RequestOptions.diskCacheStrategyOf(strategy)).into(mIvAvatar);
        nickNameText.setText(name);
        mTvTitle.setText(name);
    }

    /**
     * Pull-to-refresh is off and load-more starts disabled; showAppointments turns it on once a
     * page has more than 5 items.
     */
    public final void initDynamicList() {
        mPmRecyclerView.setLinearLayout();
        mPmRecyclerView.setRefreshing(false);
        mPmRecyclerView.getSwipeRefreshLayout().setEnabled(false);
        mPmRecyclerView.setPushRefreshEnable(false);
        mPmRecyclerView.enableLoadMore();
        mPmRecyclerView.setOnPullLoadMoreListener(this);
        dynamicAdapter = new PersonalDynamicAdapter(this, null, R.layout.item_personal_dynamic, 0);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_no_dynamic_tips, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_personal_detail_footer, null);
        dynamicAdapter.addFooterView(footerView);
        TextView textView = emptyView.findViewById(R.id.tv_nodata_tips);
        textView.setText(App.getInstance().getString(R.string.no_dynamic_tip));
        dynamicAdapter.setEmptyView(emptyView);
        mPmRecyclerView.setAdapter(dynamicAdapter);
        setupDynamicListeners();
        dynamicAdapter.setLoadMoreView(new LoadMoreFooter());
    }

    /**
     * 确认拉黑的弹窗
     *
     * @param bottomView
     */
    public final void showBlacklistDialogOf(View bottomView) {
        if (entranceCode == 20) {
            return;
        }
        if (blacklistDialog == null) {
            blacklistDialog = new MainDialog(this);
            blacklistDialog.showTitle(getString(R.string.black_add_content));
            blacklistDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    addToBlacklistRequest((int) detail.getUserInfo().getUid());
                }

                @Override
                public void cancel() {

                }
            });
        }
        blacklistDialog.show();
    }

    /**
     * Fills in the photo count and the empty-album text by the target's gender; a missing photo
     * list counts as 0.
     */
    public final void showPersonalInfoCount() {
        if (detail == null) {
            return;
        }
        int paysize = 0;
        if (detail.getPhotoList() != null) {
            paysize = detail.getPhotoList().size();
        }
        UserInfo userInfo = detail.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getGender() == 1) {
            mTvAlbumTip.setText(String.format(getString(R.string.she_set_pay_album_count), paysize));
            mTvNoPhoto.setText(getString(R.string.user_album_empty, "她"));
        } else {
            mTvAlbumTip.setText(String.format(getString(R.string.he_set_pay_album_count), paysize));
            mTvNoPhoto.setText(getString(R.string.user_album_empty, "他"));
        }
    }

    /**
     * Requests the share config with an empty sorted body. ShareConfigConsumer opens the share
     * dialog, and errors are ignored.
     */
    public final void shareProfile() {
        TreeMap<String, Object> body = new TreeMap<>(String::compareTo);
        Disposable disposable = ApiService.getInstance()
                .fetchShareConfigWith(body)
                .subscribe(new ShareConfigConsumer(this), new ErrorHandler("/n3/edcr/duvrc-skftbg") {
                    @Override
                    public void showError(ForestException e) {
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Only for targets with gender 1. getWeixinStatus is checked before getQqStatus, and an
     * account status of 2 always shows the hidden style.
     */
    public final void showSimpleInfo(DetailBean bean) {
        LookInfo lookInfo = bean.getLookInfo();
        UserInfo userInfo = bean.getUserInfo();
        if (userInfo != null && lookInfo != null && userInfo.getGender() == 1) {
            int status = lookInfo.getAccountStatus();
            if (userInfo.getWeixinStatus() == 1) {
                if (status == 2) {
                    showAccountStatusText("", false);
                } else {
                    showAccountStatusText(getString(R.string.payment_weixin), true);
                }
            } else if (userInfo.getQqStatus() == 1) {
                if (status == 2) {
                    showAccountStatusText("", false);
                } else {
                    showAccountStatusText("QQ", true);
                }
            } else {
                showAccountStatusText("", false);
            }
        }
    }

    /**
     * Plays the follow or unfollow animation on the like view; a load error is ignored.
     */
    public final void showSvgaGuide(String svga) {
        VideoPlayerManager.Companion.getInstance().load(svga, new VideoPlayerManager.Listener() {
            @Override
            public void onSuccess(SVGAVideoEntity videoItem) {
                getLikeAnimView(PersonalDetailsActivity.this).setVideoItem(videoItem);
                getLikeAnimView(PersonalDetailsActivity.this).startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);
    }

    /**
     * Returns false when the rest of the op-81 render must stop. Black status 2, and privacy
     * status 3 with a showDetailStatus of 0 or 1, hide the content and return false. Setting the
     * scroll flags to 0 pins the app bar.
     */
    public final boolean applyHomeStatus() {
        HomeInfo homeInfo = detail.getHomeInfo();
        if (homeInfo == null) {
            return false;
        }
        UserInfo userInfo = detail.getUserInfo();
        if (homeInfo.getBlackStatus() == 2) {
            if (userInfo.getGender() == 0) {
                mLayoutBlack.setText(getString(R.string.black_can_not_look_him));
            } else {
                mLayoutBlack.setText(getString(R.string.black_can_not_look_she));
            }
            mLayoutBlack.setVisibility(View.VISIBLE);
            mLayoutNavi.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            mLayoutContent.setVisibility(View.GONE);
            mLlViewPagerContent.setVisibility(View.GONE);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
            layoutParams.setScrollFlags(0);

            return false;
        } else if (homeInfo.getBlackStatus() == 3 || homeInfo.getBlackStatus() == 1) {
            if (userInfo.getGender() == 0) {
                mLayoutBlack.setText(getString(R.string.you_black_can_not_look_him));
            } else {
                mLayoutBlack.setText(getString(R.string.you_black_can_not_look_she));
            }
            mLayoutBlack.setVisibility(View.VISIBLE);
            mLayoutNavi.setVisibility(View.GONE);

            mLayoutContent.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            mLlViewPagerContent.setVisibility(View.GONE);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
            layoutParams.setScrollFlags(0);

            ToastHelper.showShortToast(this, getString(R.string.you_black_the_user));
            return true;
        } else if (userInfo.getPrivacyStatus() == 3) {
            int showDetailStatus = homeInfo.getShowDetailStatus();
            if (showDetailStatus == 0) {
                // 申请已经发出
                mLayoutLimit.setVisibility(View.VISIBLE);
                mTvLimitTip.setText(getString(R.string.apply_sended_tip));
                mTvApplyView.setVisibility(View.GONE);

                mLayoutNavi.setVisibility(View.GONE);
                mLayoutContent.setVisibility(View.GONE);
                mLlViewPagerContent.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
                layoutParams.setScrollFlags(0);
                return false;
            } else if (showDetailStatus == 1) {
                mLayoutLimit.setVisibility(View.VISIBLE);
                String she = userInfo.getGender() == 1 ? getString(R.string.she) : getString(R.string.he);
                mTvLimitTip.setText(String.format(getString(R.string.look_limit_tip), she, she));
                mTvApplyView.setVisibility(View.VISIBLE);

                mLayoutNavi.setVisibility(View.GONE);
                mLayoutContent.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                mLlViewPagerContent.setVisibility(View.GONE);
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
                layoutParams.setScrollFlags(0);

                return false;
            }
        }
        // When nothing is restricted the bottom bar shows, except in entrance 20 where it keeps
        // its space but is invisible.
        if (entranceCode == 20) {
            mLayoutNavi.setVisibility(View.INVISIBLE);
        } else {
            mLayoutNavi.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Fills the header from the loaded user: verify tip, view-limit dialog, play button, age, id,
     * online state, avatar fallback, distance, voice, like count, city, album count, name, follow
     * state and tags.
     */
    public final void showProfileInfo() {
        UserInfo userInfo = detail.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getGender() == 1) {
            int verifyStatus = userInfo.getVerifyStatus();
            if (verifyStatus == 0) {
                showVerifyTip();
            }
        }
        dynamicNum = userInfo.getDynamicNum();
        // 没有动态时撑满剩余高度
        int minHeight = DisplayUtils.getScreenHeight() - DisplayUtils.sp2px(430.0F);
        // For example a screen 2,340 px tall with 430 sp equal to 1,290 px gives a minimum of
        // 1,050 when there are no dynamics.
        int topHeight = getResources().getDimensionPixelSize(R.dimen.top_height);
        mFlTop.setMinimumHeight(dynamicNum != 0 ? topHeight : minHeight);

        LookInfo lookInfo = detail.getLookInfo();

        // 非会员男性用户查看次数提示
        if (currentUser.getGender() == 0 && currentUser.getIsVip() != 1) {
            // lookStatus 1 skips the dialog; otherwise it shows once 4 or fewer views are left.
            if (lookInfo != null && lookInfo.getLookStatus() != 1) {
                int remainCount = lookInfo.getUseDetailCount();
                if (remainCount <= 4) {
                    showCheckVerifyDialogOf(lookInfo.getDetailCount(), remainCount);
                }
            }
        }
        if (detail.getTaskGameSwitch() == 1) {
            mIvPlay.setVisibility(View.VISIBLE);
        } else {
            mIvPlay.setVisibility(View.GONE);
        }

        ageText.setText(userInfo.getAge() + " " + getString(R.string.age));
        userIdText.setText(String.valueOf(userInfo.getShowId()));

        HomeInfo homeInfo = detail.getHomeInfo();

        // The login label is only shown when the target is offline and the label is not empty.
        if (homeInfo.getOnlineStatus() == 1) {
            onlineStatusView.setVisibility(View.VISIBLE);
        } else {
            onlineStatusView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(userInfo.getLoginLabel())) {
                loginLabel.setText(userInfo.getLoginLabel());
                loginLabel.setVisibility(View.VISIBLE);
            }
        }

        boolean isPublicLocation = userInfo.getLocationStatus() == 1;
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = userInfo.getAvatar();
            setAvatar(avatarUrl, userInfo.getNickname());
        }
        if (userInfo.getGender() == 1) {
            // For targets with gender 1, the distance shows only for a public location whose value
            // is not the unknown string; otherwise a fixed unknown text shows.
            if (isPublicLocation && !getString(R.string.unknown).equals(homeInfo.getDistance())) {
                distanceText.setText(getString(R.string.personal_detail_distance, homeInfo.getDistance()));
            } else {
                distanceText.setText(getString(R.string.distance_unknown));
            }

            showSimpleInfo(detail);
            voiceUrl = userInfo.getVoice();
            if (!TextUtils.isEmpty(voiceUrl)) {
                soundPlayLayout.setVisibility(View.VISIBLE);
                voiceDuration = userInfo.getVoiceDuration();
                soundText.setText(TimeFormatUtils.formatAudioDuration(voiceDuration));
            }
        } else {
            // For other targets, the raw distance shows for a public location and the view is
            // hidden otherwise. The bottom button is set to the follow style.
            if (isPublicLocation) {
                distanceText.setText(homeInfo.getDistance());
            } else {
                distanceText.setVisibility(View.GONE);
            }
            mIvAccount.setImageResource(R.mipmap.personal_detail_like);
            mTvAccount.setText(R.string.personal_detail_navi_unlike);
        }
        likeCountText.setText(userInfo.getFavorNum() + getString(R.string.people_like));
        locationText.setText(userInfo.getLoginCityName());

        List<PhotoInfo> photoInfoList = detail.getPhotoList();
        if (photoInfoList != null && !photoInfoList.isEmpty()) {
            mTvAlbum.setText(getString(R.string.album) + "（" + photoInfoList.size() + "）");
        }
        String nickName = StringUtils.trimName(userInfo.getNickname());
        nickNameText.setText(nickName);
        updateFavoriteView(homeInfo.getFavoriteStatus() == 1);
        initTags(userInfo);
    }

    /**
     * Shows a tip with empty text; onInviteResult or the error handler closes it.
     */
    public final void inviteUser(long uid) {
        showTip("");
        Disposable disposable = ApiService.getInstance()
                .inviteUserRaw(String.valueOf(uid), 0)
                .subscribe(favoriteBean -> onInviteResult(favoriteBean), new ErrorHandler("/n3/zvdp-gvlcd/bfnbzc") {
                    @Override
                    public void showError(ForestException e) {
                        dismissTipDialog();
                        String tip = e.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(tip) ? PersonalDetailsActivity.this.getString(R.string.invite_error) : tip);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * These static helpers let the nested consumers and anonymous callbacks read and call the
     * activity's members.
     */
    public static UploadProgressDialog getProgressDialog(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.progressDialog;
    }

    public static void setShareConfig(PersonalDetailsActivity personalDetailsActivity, GlobalBean.ShareConfigBean shareConfigBean) {
        personalDetailsActivity.showShareDialog(shareConfigBean);
    }

    public static SVGAImageView getLikeAnimView(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.likeAnimView;
    }

    /**
     * start without the auto-appraise tap.
     */
    public static void startSimple(Context context, String url, String name, int uid, int eventCode, int startCode) {
        start(context, url, name, uid, eventCode, false, startCode);
    }

    private void removeGuideView(View guideView, View v) {
        mFlContent.removeView(guideView);
    }

    public static int setPlazaType(PersonalDetailsActivity personalDetailsActivity, int dynamicType) {
        personalDetailsActivity.dynamicType = dynamicType;
        return dynamicType;
    }

    public static void fetchPayInfoOf(PersonalDetailsActivity personalDetailsActivity, int uid, int payType, int resultCode) {
        personalDetailsActivity.fetchPayInfo(uid, payType, resultCode);
    }

    public static void trackPayEventOf(PersonalDetailsActivity personalDetailsActivity, String pageName) {
        personalDetailsActivity.trackPayEvent(pageName);
    }

    private void onVerifyIconClicked(View v) {
        showFemaleStatusDialog();
    }

    private void onSoundPlayClicked(View view) {
        playSound();
    }

    public static void showLoadingDialogOf(PersonalDetailsActivity personalDetailsActivity) {
        personalDetailsActivity.showLoadingDialog();
    }

    public static UnlockOptions getUnlockOptionsOf(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.unlockOptions;
    }

    public static void sendSocialMessageOf(PersonalDetailsActivity personalDetailsActivity, String type) {
        personalDetailsActivity.sendSocialMessage(type);
    }

    public static int getDynamicPosition(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.dynamicPosition;
    }

    public static void openChatDirectOf(PersonalDetailsActivity personalDetailsActivity) {
        personalDetailsActivity.openChatDirect();
    }

    private void onVerifyTextClicked(View v) {
        showFemaleStatusDialog();
    }

    public static boolean setFromLikeMessage(PersonalDetailsActivity personalDetailsActivity, boolean fromLikeMessage) {
        personalDetailsActivity.fromLikeMessage = fromLikeMessage;
        return fromLikeMessage;
    }

    public static PersonalDynamicAdapter getDynamicAdapter(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.dynamicAdapter;
    }

    /**
     * start with no startCode, so onBackPressed posts no AddBalckList.
     */
    public static void startWithAppraise(Context context, String url, String name, int uid, int eventCode, boolean mIsAppraise) {
        start(context, url, name, uid, eventCode, mIsAppraise, -1);
    }

    public static void showAccountDialogOf(PersonalDetailsActivity personalDetailsActivity, String name, String avatar, String weixinNumber, String qq) {
        personalDetailsActivity.showAccountDialog(name, avatar, weixinNumber, qq);
    }

    public static void openGalleryPickerOf(PersonalDetailsActivity personalDetailsActivity) {
        personalDetailsActivity.openGalleryPicker();
    }

    public static void updateFavoriteViewOf(PersonalDetailsActivity personalDetailsActivity, boolean isFavorite) {
        personalDetailsActivity.updateFavoriteView(isFavorite);
    }

    public static void showPayDialogOf(PersonalDetailsActivity personalDetailsActivity, int type, int orderType, String title) {
        personalDetailsActivity.showPayDialog(type, orderType, title);
    }

    public static void applyLookOf(PersonalDetailsActivity personalDetailsActivity, int uid, String pictureUrl) {
        personalDetailsActivity.applyLook(uid, pictureUrl);
    }

    private void onChatPopupsLoaded(CheckPopupsBean bean) throws Exception {
        openChatMessage(bean);
    }

    public static int setDynamicPosition(PersonalDetailsActivity personalDetailsActivity, int dynamicPosition) {
        personalDetailsActivity.dynamicPosition = dynamicPosition;
        return dynamicPosition;
    }

    public static int getPlazaType(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.dynamicType;
    }

    /**
     * The simplest launch: no appraise tap and no startCode.
     */
    public static void startDefault(Context context, String url, String name, int uid, int eventCode) {
        startWithAppraise(context, url, name, uid, eventCode, false);
    }

    public static int setDynamicIndex(PersonalDetailsActivity personalDetailsActivity, int dynamicIndex) {
        personalDetailsActivity.dynamicIndex = dynamicIndex;
        return dynamicIndex;
    }

    public static void handleDetailActionOf(PersonalDetailsActivity personalDetailsActivity, int op) {
        personalDetailsActivity.handleDetailAction(op);
    }

    public static void requestStoragePermissionOf(PersonalDetailsActivity personalDetailsActivity) {
        personalDetailsActivity.requestStoragePermission();
    }

    public static int getStartCode(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.startCode;
    }

    public static int getFeedEntrance(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.feedEntrance;
    }

    public static void addToBlacklistOf(PersonalDetailsActivity personalDetailsActivity, int uid) {
        personalDetailsActivity.addToBlacklistRequest(uid);
    }

    public static Snackbar getSnackbar(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.snackbar;
    }

    public static void deleteFromBlacklistOf(PersonalDetailsActivity personalDetailsActivity, int uid) {
        personalDetailsActivity.deleteFromBlacklist(uid);
    }

    public static int getEntranceCode(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.entranceCode;
    }

    public static TextView getLikeCountText(PersonalDetailsActivity personalDetailsActivity) {
        return personalDetailsActivity.likeCountText;
    }

    public static void confirmBlacklistOf(PersonalDetailsActivity personalDetailsActivity, View view) {
        personalDetailsActivity.showBlacklistDialogOf(view);
    }

    private void onVideoClicked(View view) {
        playVideo();
    }

    /**
     * Launch for a result under 1200 with no appraise tap and no startCode.
     */
    public static void startForResultDefault(Activity activity, String url, String name, int uid, int eventCode) {
        startForResult(activity, url, name, uid, eventCode, false, -1, 1200);
    }

    @Override
    public void onError2(AppException e) {

    }

    /**
     * Opens chat without the popup check or unlock gating; callers use it only after the contact
     * is unlocked.
     */
    public final void openChatDirect() {
        fetchChatPopups(detail.getUserInfo().getUid());
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailsActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailsActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailsActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailsActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailsActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailsActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailsActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onProgress(long progress) {
        // progress is divided by 1000 before formatting, the same unit as voiceDuration.
        soundText.setText(TimeFormatUtils.formatAudioDuration((int) (progress / 1000L)));
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onPrepared() {
    }

    /**
     * Non-static, so it reaches the activity directly and hands each page to showAppointments.
     */
    public class AppointmentListConsumer implements Consumer<List<AppointmentInfo>> {
        public AppointmentListConsumer() {
        }

        @Override
        public void accept(List<AppointmentInfo> list) throws Exception {
            showAppointments(list);
        }
    }

    /**
     * Holds the activity weakly; a null config is ignored.
     */
    public static class ShareConfigConsumer implements Consumer<GlobalBean.ShareConfigBean> {
        public WeakReference<PersonalDetailsActivity> activityRef;

        public ShareConfigConsumer(PersonalDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(GlobalBean.ShareConfigBean shareConfigBean) {
            if (activityRef != null && activityRef.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                if (shareConfigBean == null) {
                    return;
                }
                setShareConfig(activity, shareConfigBean);
            }
        }
    }

    /**
     * 解锁弹窗中开通会员、直接付费、去认证的操作
     */
    public class UnlockOptions {
        public int type;
        public String unlockText;

        public UnlockOptions() {
        }

        /**
         * Opens the member center under request 49 with the unlock type as "rechargeCode";
         * onActivityResult reloads with op 83 on success.
         */
        public void openVip() {
            Intent intent = new Intent(PersonalDetailsActivity.this, MemberCenterActivity.class);
            intent.putExtra("eventCode", 7);
            intent.putExtra("rechargeCode", type);
            if (detail != null) {
                intent.putExtra("buidCode", detail.getUserInfo().getUid());
            }
            startActivityForResult(intent, 49);
            switch (type) {
                case 65:
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u89e3\u9501\u79c1\u804a\u5f39\u7a97-\u4f1a\u5458\u514d\u8d39\u79c1\u804a", 6204);
                    break;
                case 66:
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7-\u4f1a\u5458\u514d\u8d39\u67e5\u770b", 6244);
                    break;
                case 67:
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u4ed8\u8d39\u76f8\u518c\u5f39\u7a97-\u4f1a\u5458\u514d\u8d39\u67e5\u770b", 6224);
                    break;
                default:
                    break;
            }
        }

        /**
         * orderType 3 for the album and 5 otherwise, the same split the unlock confirmation uses
         * for payType.
         */
        public void payDirectly() {
            int orderType = type == 67 ? 3 : 5;
            showPayDialogOf(PersonalDetailsActivity.this, type, orderType, unlockText);
            switch (type) {
                case 65:
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u89e3\u9501\u79c1\u804a\u5f39\u7a97-\u4ed8\u8d39\u67e5\u770b", 6203);
                    break;
                case 66:
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7-\u4ed8\u8d39\u67e5\u770b", 6243);
                    break;
                case 67:
                    trackClick("\u4e2a\u4eba\u8be6\u60c5-\u4ed8\u8d39\u76f8\u518c\u5f39\u7a97-\u4ed8\u8d39\u67e5\u770b", 6223);
                    break;
                default:
                    break;
            }
        }

        /**
         * Request 51 makes onActivityResult re-read the local user and reload the detail.
         */
        public void goVerify() {
            Intent intent = new Intent(PersonalDetailsActivity.this, VerifyActivity.class);
            intent.putExtra("eventCode", 6);
            startActivityForResult(intent, 51);
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnlockText(String unlockText) {
            this.unlockText = unlockText;
        }
    }

    /**
     * The success toast uses the application context, so it shows even when the activity is gone;
     * the tip dialog is only closed while the activity is alive.
     */
    public static class SendAccountConsumer implements Consumer<ResultObject> {
        public WeakReference<PersonalDetailsActivity> activityRef;

        public SendAccountConsumer(PersonalDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            ToastHelper.showSuccessToast(App.getInstance(), App.getInstance().getString(R.string.send_success));
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().dismissTipDialog();
            }
        }
    }

    /**
     * On success shows the auto-dismiss dialog, switches the limit text to the sent state and
     * hides the apply button so the request is not sent twice.
     */
    public static class ApplyLookConsumer implements Consumer<ResultObject> {

        public WeakReference<PersonalDetailsActivity> activityRef;

        public ApplyLookConsumer(PersonalDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef != null && activityRef.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                showLoadingDialogOf(activity);
                activity.mTvLimitTip.setText(activity.getString(R.string.apply_sended_tip));
                activity.mTvApplyView.setVisibility(View.GONE);
            }
        }
    }

    // 支付结果回调
    public class UnlockResultConsumer implements Consumer<DetailBean> {
        public WeakReference<PersonalDetailsActivity> activityRef;
        public int type;

        public UnlockResultConsumer(PersonalDetailsActivity activity, int type) {
            this.activityRef = new WeakReference<>(activity);
            this.type = type;
        }

        @Override
        public void accept(DetailBean detailBean) {
            if (activityRef != null && activityRef.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                // Chat needs the new yunInfo right away, so it is copied into the current detail
                // before the reload replaces it.
                activity.detail.setYunInfo(detailBean.getYunInfo());
                // 66 reloads with op 86 for the account dialog, 65 with op 85 to open chat, and 67
                // with op 82 to redraw the album.
                if (type == 66) {
                    activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 86);
                } else if (type == 65) {
                    activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 85);
                } else if (type == 67) {
                    activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 82);
                }
            }
        }
    }

    /**
     * Runs after a free view is spent. It copies yunInfo into the current detail, reloads with op
     * 84, and then acts on the current detail, because the reload has not finished yet.
     */
    public static class UnlockDetailConsumer implements Consumer<DetailBean> {
        public WeakReference<PersonalDetailsActivity> activityRef;
        public int type;

        public UnlockDetailConsumer(PersonalDetailsActivity activity, int type) {
            this.activityRef = new WeakReference<>(activity);
            this.type = type;
        }

        @Override
        public void accept(DetailBean detailBean) {
            if (activityRef != null && activityRef.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                activity.detail.setYunInfo(detailBean.getYunInfo());
                switch (type) {
                    case 65:
                        if (getStartCode(activity) == 116) {
                            Analytics.logEvent("\u70b9\u559c\u6b22\u7684\u7cfb\u7edf\u6d88\u606f-\u53bb\u770b\u770b-\u79c1\u804a\u5f39\u7a97-\u89e3\u9501\u6210\u529f", 3507);
                            Analytics.logPage(activity, "system_like_look_private_success");
                        }
                        activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 84);
                        // The contact info from the response is copied so the current detail has
                        // it before chat opens.
                        activity.detail.getLookInfo().setContactInfo(detailBean.getLookInfo().getContactInfo());
                        openChatDirectOf(activity);
                        break;
                    case 66: {
                        if (getStartCode(activity) == 116) {
                            Analytics.logEvent("\u70b9\u559c\u6b22\u7684\u7cfb\u7edf\u6d88\u606f-\u53bb\u770b\u770b-\u793e\u4ea4\u8d26\u53f7\u5f39\u7a97-\u89e3\u9501\u6210\u529f", 3509);
                            Analytics.logPage(activity, "system_like_look_account_success");
                        }
                        Analytics.logEvent("\u7528\u6237\u8be6\u60c5-\u793e\u4ea4\u8d26\u53f7-\u89e3\u9501\u6210\u529f", 3504);
                        Analytics.logPage(activity, "detail_account_unlock_success");
                        activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 84);
                        // The account checks read the old detail, while the numbers shown come
                        // from the response.
                        if (activity.detail.getLookInfo().getAccountStatus() == 2) {
                            openChatDirectOf(activity);
                            break;
                        }
                        if (activity.detail.getUserInfo().getQqStatus() != 1
                                && activity.detail.getUserInfo().getWeixinStatus() != 1) {
                            openChatDirectOf(activity);
                            break;
                        }
                        LookInfo.ContactInfoBean contactInfo = detailBean.getLookInfo().getContactInfo();
                        UserInfo userInfo = activity.detail.getUserInfo();
                        showAccountDialogOf(activity, StringUtils.trimName(userInfo.getNickname()),
                                userInfo.getAvatar(), contactInfo.getWeixin(), contactInfo.getQq());
                        break;
                    }
                    case 67:
                        activity.loadDetail(activity.getIntent().getIntExtra("uid", 0), 82);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * ret 0 means success. The local black status becomes 0 so the more dialog offers blacklisting
     * again.
     */
    public static class DeleteBlacklistConsumer implements Consumer<ResultObject> {
        public WeakReference<PersonalDetailsActivity> activityRef;

        public DeleteBlacklistConsumer(PersonalDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (resultObject.getRet() == 0) {
                if (activityRef != null && activityRef.get() != null) {
                    PersonalDetailsActivity activity = activityRef.get();
                    setFromLikeMessage(activity, false);
                    activity.detail.getHomeInfo().setBlackStatus(0);
                    ToastHelper.showShortToast(App.getInstance(), activity.getString(R.string.delete_black_success));
                }
            } else {
                ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.delete_black_error));
            }
        }
    }

    /**
     * ret 0 means success. The local black status becomes 1 and fromLikeMessage is set so that
     * AddBalckList carries it on back.
     */
    public static class AddBlacklistConsumer implements Consumer<ResultObject> {
        public WeakReference<PersonalDetailsActivity> activityRef;

        public AddBlacklistConsumer(PersonalDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (resultObject.getRet() == 0) {
                if (activityRef != null && activityRef.get() != null) {
                    PersonalDetailsActivity activity = activityRef.get();
                    setFromLikeMessage(activity, true);
                    activity.detail.getHomeInfo().setBlackStatus(1);
                    ToastHelper.showShortToast(App.getInstance(), activity.getString(R.string.black_success));
                }
            } else {
                ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.black_error));
            }
        }
    }

    /**
     * status is the favorite state sent with the request. For example status 1 (was following)
     * sets the local status to 0 and shows the unfollowed view; any other value sets it to 1.
     */
    public static class FavoriteConsumer implements Consumer<FavoriteBean> {
        public WeakReference<PersonalDetailsActivity> activityRef;
        public int status;

        public FavoriteConsumer(PersonalDetailsActivity activity, int status) {
            this.activityRef = new WeakReference<>(activity);
            this.status = status;
        }

        @Override
        public void accept(FavoriteBean favoriteBean) {
            if (activityRef != null && activityRef.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                DetailBean detailBean = activity.detail;
                if (detailBean != null) {
                    if (status == 1) {
                        detailBean.getHomeInfo().setFavoriteStatus(0);
                    } else {
                        detailBean.getHomeInfo().setFavoriteStatus(1);
                    }
                    // The like count is taken from the server reply, and the new state is posted
                    // so other screens can update.
                    getLikeCountText(activity).setText(favoriteBean.favorNum + activityRef.get().getString(R.string.people_like));
                    UserCollectBean collectBean = new UserCollectBean();
                    collectBean.setUid(activity.detail.getUserInfo().getUid());
                    collectBean.setFavoriteStatus(activity.detail.getHomeInfo().getFavoriteStatus());
                    UserCollectNotifier.getInstance().getCollectChannel().post(collectBean);
                }
                updateFavoriteViewOf(activity, status != 1);
            }
        }
    }

    /**
     * Stores the response before running op, so every handler reads the new detail. Share appears
     * unless the entrance is 20 or audit is 1.
     */
    public static class DetailConsumer implements Consumer<DetailBean> {
        public WeakReference<PersonalDetailsActivity> activityRef;
        public int op;

        public DetailConsumer(PersonalDetailsActivity activity, int op) {
            this.activityRef = new WeakReference<>(activity);
            this.op = op;
        }

        @Override
        public void accept(DetailBean detailBean) {
            if (activityRef != null && activityRef.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                activity.detail = detailBean;
                handleDetailActionOf(activity, op);
                activity.dismissTipDialog();
                if (getEntranceCode(activity) != 20 && detailBean.getAudit() != 1) {
                    activity.mIvShare.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Updates the progress dialog while it is showing. When the upload completes, the first image
     * URL is sent as the view request for the target.
     */
    public static class UploadCallback implements UploadListener {
        public WeakReference<PersonalDetailsActivity> activityRef;

        public UploadCallback(PersonalDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int progress) {
            if (activityRef != null && activityRef.get() != null) {
                UploadProgressDialog progressDialog = getProgressDialog(activityRef.get());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setProgress(progress);
                }
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> images, int type) {
            if (activityRef != null && activityRef.get() != null) {
                PersonalDetailsActivity activity = activityRef.get();
                // An empty result means the upload failed: the progress dialog closes and an error
                // toast shows.
                if (images.isEmpty()) {
                    activity.dismissProgressDialog();
                    ToastHelper.showShortToast(App.getInstance(), activity.getString(R.string.upload_picture_error));
                    return;
                }
                applyLookOf(activityRef.get(), (int) activity.detail.getUserInfo().getUid(), images.get(0).getUrl());
                activity.dismissProgressDialog();
            }
        }
    }
}
