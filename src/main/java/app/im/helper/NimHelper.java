/*
 * Wraps the instant-messaging SDK for the app: it builds the SDK options, starts the SDK and, in
 * the main process only, registers the UI kit, attachment parser, message filter and observers.
 * Login takes its account and token from the local store, and server-pushed custom notifications
 * or a permanent loss of online status end in logoutAndShowLogin, which wipes local session data.
 * User display combines fetchUserInfo2, which reads the SDK cache before asking the server, with
 * fillUserInfoView and getUserRole, which read role flags from the profile's extension map.
 */
package app.im.helper;

import app.util.ImageLoader;
import app.util.FileUtils2;
import app.util.KvStore;
import app.util.ColorTextUtils;
import app.util.UrlUtils;
import app.util.StringUtils;
import app.util.GesturePatternStore;

import app.pay.PayManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.bean.YunInfo;
import com.evvofen.yumeng.fragment.CityFragment;
import com.evvofen.yumeng.message.chat.attachment.CustomAttachParser;
import com.evvofen.yumeng.message.chat.attachment.SystemMessageAttachment;
import com.evvofen.yumeng.message.chat.conversation.ChatConversationFragment;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.emoji.StorageUtil;
import com.netease.nim.uikit.location.NimDemoLocationProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

import app.chat.util.SystemMsgHelper;
import app.citydb.CityForestStore;

import analytics.Analytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NimHelper {

    /**
     * Handles only payloads whose top-level type is 200. Inside its data object, actionType 20002
     * and 20003 both log out with the data's msg as the dialog title, and 20004 sends a local
     * broadcast with the pay success code and type 3. Any other type or actionType is ignored, and
     * malformed JSON is only printed.
     */
    public static void handleCustomNotification(Context context, CustomNotification notification) {
        String content = notification.getContent();
        try {
            JSONObject json = new JSONObject(content);
            int type = json.optInt("type");
            if (type == 200) {
                JSONObject data = json.optJSONObject("data");
                if (data.optInt("actionType") == 20002) {
                    logoutWithMessage(context, data.optString("msg"));
                } else if (data.optInt("actionType") == 20003) {
                    logoutWithMessage(context, data.optString("msg"));
                } else if (data.optInt("actionType") == 20004) {
                    Intent i = new Intent();
                    i.setAction(PayManager.class.getName());
                    i.putExtra(PayManager.extraCode, PayManager.resultSuccess);
                    i.putExtra(PayManager.extraType, 3);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the canonical path of the external cache directory. If that directory is missing or
     * resolving it throws, the path stays null, and the fallback joins the external files
     * directory with the package name.
     */
    public static String getCacheDirPath(Context context) {
        String cacheDirPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                cacheDirPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(cacheDirPath)) {
            cacheDirPath = context.getExternalFilesDir(null) + "/" + context.getPackageName();
        }
        return cacheDirPath;
    }

    /**
     * Badges are hidden before the lookup because fillUserInfoView only ever makes them visible.
     * Views last used for another user would otherwise keep that user's badges. The lookup may
     * answer at once from the SDK cache or later from the server.
     */
    public static void loadUserInfoView(final Context context, String accid, TextView nameView, ImageView avatarView, ImageView goodLessIconView, TextView goodLessTipView, ImageView vipView) {
        goodLessIconView.setVisibility(View.GONE);
        goodLessTipView.setVisibility(View.GONE);
        vipView.setVisibility(View.GONE);
        fetchUserInfo2(accid, userInfo -> onUserInfoFetched(context, nameView, avatarView, goodLessIconView, goodLessTipView, vipView, userInfo));
    }

    public static void onUserInfoFetched(Context context, TextView nameView, ImageView avatarView, ImageView goodLessIconView, TextView goodLessTipView, ImageView vipView, NimUserInfo info) {
        fillUserInfoView(info, context, nameView, avatarView, goodLessIconView, goodLessTipView, vipView);
    }

    /**
     * A null profile leaves every view untouched. The name and avatar views may be null and are
     * then skipped, but the three badge views are used without checks.
     */
    public static void fillUserInfoView(NimUserInfo userInfo, Context context, TextView nameView, ImageView avatarView, ImageView goodLessIconView, TextView goodLessTipView, ImageView vipView) {
        if (userInfo == null) {
            return;
        }
        String name = userInfo.getName();
        if (nameView != null) {
            nameView.setText(StringUtils.nullToEmpty(name));
        }
        if (avatarView != null) {
            String avatar = userInfo.getAvatar();
            // An avatar equal to any entry in the default list is replaced by the base avatar URL
            // before it is turned into an OSS URL.
            for (String s : ChatConversationFragment.defaultAvatars) {
                if (TextUtils.equals(avatar, s)) {
                    avatar = ChatConversationFragment.avatarBaseUrl;
                    break;
                }
            }
            Glide.with(App.getInstance()).load(UrlUtils.toOssUrl(avatar))
                    .apply(ImageLoader.defaultAvatarOptions())
                    .into(avatarView);
        }
        int role = getUserRole(userInfo);
        // Role 2 shows the goddess icon only while the city screen's genderMode is 1. Its tip text
        // and colour are set, but the tip view is still hidden. Role 3 shows only the VIP view,
        // and roles 0 and 1 add no badge.
        switch (role) {
            case 2:
                if (CityFragment.genderMode == 1) {
                    goodLessIconView.setImageResource(R.mipmap.icon_goddess);
                    goodLessTipView.setText("颜值");
                    goodLessTipView.setTextColor(ContextCompat.getColor(context, R.color.color_C24DE1));
                    goodLessIconView.setVisibility(View.VISIBLE);
                    goodLessTipView.setVisibility(View.GONE);
                }
                break;
            case 3:
                vipView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static void handleOnlineStatus(Context context, StatusCode status) {
        // Only statuses from which the SDK will never log in again by itself force the user back
        // to the login screen.
        if (status.wontAutoLoginForever()) {
            logoutAndShowLogin(context, "账号已在其他设备登录", "我们检测到您的账号在其他设备登录，为确保账号安全，请重新登录。");
        }
    }

    /**
     * When the SDK is already logged in, no request is made and onSuccess receives null, so
     * callers must accept a null LoginInfo.
     */
    public static void loginNim(RequestCallback<LoginInfo> callback) {
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            if (callback == null) {
                NIMClient.getService(AuthService.class).login(buildLoginInfo());
            } else {
                NIMClient.getService(AuthService.class).login(buildLoginInfo()).setCallback(callback);
            }
        }
    }

    /**
     * The account and token come from the Yun record stored for the uid in the key-value store,
     * with 0 when no uid is saved. If no record exists, the result is null and the UI kit account
     * is left unchanged.
     */
    public static LoginInfo buildLoginInfo() {
        long uid = KvStore.getLong("uid", 0L);
        YunInfo f = CityForestStore.getInstance().findYunInfo(uid);
        LoginInfo info = null;
        if (f != null) {
            NimUIKit.setAccount(f.getAccid());
            info = new LoginInfo(f.getAccid(), f.getNeteaseToken());
        }
        return info;
    }

    /**
     * The uid is read for the analytics event here, before KvStore.clearLoginInfo runs further
     * down, so the event is tracked with the uid saved at that moment. msg is both the event
     * content and the login screen's msg extra.
     */
    public static void logoutAndShowLogin(Context context, String msg, String content) {
        TreeMap<String, Object> map = new TreeMap<>(String::compareTo);
        map.put("content", msg);
        map.put("token", KvStore.getLong("uid", 0L));
        Analytics.trackEvent("退出登录", 11002, map);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("content", content);
        // Starting an activity from a context that is not an Activity needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        new GesturePatternStore().clearPattern();
        CityForestStore.getInstance().recreateTables();
        KvStore.clearLoginInfo();
        logoutNim();
        // Glide requires clearDiskCache to run off the main thread and clearMemory to run on it,
        // hence the background thread for the first call only.
        new Thread() {
            @Override
            public void run() {
                Glide.get(App.getInstance()).clearDiskCache();
            }
        }.start();
        Glide.get(App.getInstance()).clearMemory();
        FileUtils2.clearImageCache();
        // Closes every other activity and keeps LoginActivity, so back navigation cannot return to
        // screens of the old session.
        App.finishOtherActivities(App.getInstance(), LoginActivity.class);
    }

    /**
     * Returns 3 for VIP, 2 for goddess, 1 for verified, otherwise 0.
     */
    public static int getUserRole(NimUserInfo userInfo) {
        // vipStatus is checked first, then goddessStatus, then verifyStatus, so a profile with
        // vipStatus 1 and goddessStatus 1 returns 3. vip and goddess count only as Integer 1, so
        // vipStatus "1" falls through. verifyStatus accepts 1 or 2 either as an Integer or as a
        // String.
        Map<String, Object> ext = userInfo.getExtensionMap();
        if (ext != null) {
            Object v = ext.get("verifyStatus");
            Object x = ext.get("goddessStatus");
            Object y = ext.get("vipStatus");
            if (y instanceof Integer) {
                if ((Integer) y == 1) {
                    return 3;
                }
            }
            if (x instanceof Integer) {
                if ((Integer) x == 1) {
                    return 2;
                }
            }
            if (v instanceof Integer) {
                int c = (Integer) v;
                if (c == 1 || c == 2) {
                    return 1;
                }
            } else {
                if ("1".equals(v) || "2".equals(v)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    public static int getUid(NimUserInfo userInfo) {
        // A String uid is parsed, and any other non-null value is cast to Integer. A missing map
        // or key gives 0, and a non-numeric string throws NumberFormatException.
        Map<String, Object> ext = userInfo.getExtensionMap();
        if (ext != null) {
            Object uid = ext.get("uid");
            if (uid != null) {
                if (uid instanceof String) {
                    return Integer.parseInt((String) uid);
                } else {
                    return (Integer) uid;
                }
            }
        }
        return 0;
    }

    public static SDKOptions buildSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.appKey = "YOUR_NIM_APP_KEY";
        // Sets app ids, keys and certificate names for several vendor push channels, so offline
        // messages can also arrive through those vendors.
        MixPushConfig config = new MixPushConfig();
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "xiaomipushyumeng";
        config.hwAppId = "YOUR_HUAWEI_APP_ID";
        config.hwCertificateName = "huaweipushyumeng";
        config.mzAppId = "YOUR_MEIZU_APP_ID";
        config.mzAppKey = "YOUR_MEIZU_APP_KEY";
        config.mzCertificateName = "meizupushsy";
        config.vivoCertificateName = "vivopushyumeng";
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "oppopushyumeng";
        options.mixPushConfig = config;
        options.sessionReadAck = true;
        options.asyncInitSDK = true;
        options.disableAwake = true;
        options.reducedIM = false;
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        statusBarNotificationConfig.notificationEntrance = MainActivity.class;
        statusBarNotificationConfig.notificationSmallIconId = R.mipmap.app_logo;
        statusBarNotificationConfig.notificationColor = context.getResources().getColor(R.color.color_blue_3a9efb);
        statusBarNotificationConfig.notificationSound = "android.resource://" + "com.evvofen.yumeng" + "/raw/msg";
        // Notifications are folded into one entry, and the fold style ALL applies this to every
        // session.
        statusBarNotificationConfig.notificationFolded = true;
        statusBarNotificationConfig.notificationFoldStyle = NotificationFoldStyle.ALL;
        statusBarNotificationConfig.downTimeEnableNotification = true;
        statusBarNotificationConfig.ledARGB = Color.GREEN;
        statusBarNotificationConfig.ledOnMs = 1000;
        statusBarNotificationConfig.ledOffMs = 1500;
        statusBarNotificationConfig.showBadge = true;
        options.statusBarNotificationConfig = statusBarNotificationConfig;
        // SDK files are stored under a nim folder inside the directory chosen by getCacheDirPath.
        options.sdkStorageRootPath = NimHelper.getCacheDirPath(context) + "/nim";
        options.preloadAttach = true;
        if (context.getResources() != null) {
            // Thumbnails are set to half the screen width, so a 1080-pixel-wide display gives 540.
            options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;
        }
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NIMClient.getService(UserService.class).getUserInfo(account);
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId,
                                                           SessionTypeEnum sessionType) {
                // A notifier session id that contains "sysmsg" is shown as system messages.
                // Returning null from this and the other callbacks leaves those values to the SDK.
                if (!TextUtils.isEmpty(sessionId) && sessionId.contains("sysmsg")) {
                    return "系统消息";
                } else {
                    return null;
                }
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }

            @Override
            public String getDisplayTitleForMessageNotifier(IMMessage message) {
                return null;
            }
        };
        options.messageNotifierCustomization = new MessageNotifierCustomization() {
            @Override
            public String makeNotifyContent(String account, IMMessage message) {
                MsgAttachment attachment = message.getAttachment();
                // Notifications for system-message attachments show the attachment title with its
                // colour markup removed by toString. Every other message keeps the SDK's own text.
                if (attachment instanceof SystemMessageAttachment) {
                    return ColorTextUtils.buildColoredText(((SystemMessageAttachment) attachment).getTitle()).toString();
                }
                return null;
            }

            @Override
            public String makeTicker(String account, IMMessage message) {
                return null;
            }

            @Override
            public String makeRevokeMsgTip(String account, IMMessage message) {
                return null;
            }
        };
        return options;
    }

    public static void initNim(Context context) {
        // The SDK is started in every process, with notifications switched on. The UI kit, the
        // custom attachment parser, the message filter and the observers below are set up only in
        // the main process.
        NIMClient.init(context, null, buildSdkOptions(context));
        NIMClient.toggleNotification(true);
        if (NIMUtil.isMainProcess(context)) {
            StorageUtil.init(context, App.getInstance().getExternalCacheDir() + "/nim");
            NimUIKit.init(context);
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
            NimUIKit.setLocationProvider(new NimDemoLocationProvider());
            registerMessageFilter();
            // Passing true registers the observers. A permanent loss of online status and incoming
            // custom notifications can both end in a forced logout.
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(status -> NimHelper.handleOnlineStatus(context, status), true);
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(msg -> handleCustomNotification(context, msg), true);
        }
    }

    public static void registerMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // A message is dropped only when SystemMsgHelper does not support its type and
                // attachment and the attachment is not a SystemMessageAttachment either.
                return !SystemMsgHelper.isSupportedMessage(message.getMsgType(), message.getAttachment())
                        && !(message.getAttachment() instanceof SystemMessageAttachment);
            }
        });
    }

    public static interface UserInfoCallback {
        void onUserInfoLoaded(NimUserInfo userInfo);
    }

    /**
     * The SDK's local profile cache is checked first, and a hit calls the callback at once on the
     * calling thread. On a miss, one account is fetched from the server, and the callback runs
     * only when the result is not empty. Failures and exceptions are silent, so the callback never
     * fires.
     */
    public static void fetchUserInfo2(String accid, UserInfoCallback callback) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(accid);
        if (userInfo == null) {
            List<String> userList = new ArrayList<>(1);
            userList.add(accid);
            NIMClient.getService(UserService.class).fetchUserInfo(userList).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    if (param != null && param.size() > 0) {
                        callback.onUserInfoLoaded(param.get(0));
                    }
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        } else {
            callback.onUserInfoLoaded(userInfo);
        }
    }

    public static void onUserInfoSaved(com.evvofen.yumeng.bean.UserInfo userInfo) {
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // Null, finishing and destroyed activities all count as destroyed, so callers can use this
        // before touching a screen.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    public static void logoutNim() {
        NIMClient.getService(AuthService.class).logout();
    }

    public static void clearChattingAccount() {
        // Sets the chatting account to the NONE constant, while setChattingAll passes the literal
        // "all". These are the only two chatting-account values used here.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }


    public static void setChattingAll() {
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

    public static void logoutWithMessage(Context context, String msg) {
        // The forced-logout path for server notices sends an empty content string to the login
        // screen, unlike the online-status path.
        logoutAndShowLogin(context, msg, "");
    }
}
