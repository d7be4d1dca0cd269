/*
 * Shows a web page in a WebView and gives that page a JavaScript bridge named YYNative, which it
 * uses to ask for sharing, for the member screen or for a payment. A pay call stores payType and
 * tradeNo, then either runs Alipay on a worker thread or hands a prepared request to the WeChat
 * SDK. The Alipay outcome comes back through dispatchPayResult. So does any local broadcast whose
 * action is the PayManager class name, through payReceiver. handlePayResult marks the cached user
 * as VIP after an Alipay success and then calls the page's payResult function. Sharing either
 * fetches a share config from ApiService before showing ShareDialog, or configures the dialog
 * straight from the page's JSON.
 */
package com.evvofen.yumeng.activity;

import app.util.ToastHelper;

import app.pay.PayManager;

import errors.ErrorHandler;

import cache.UserCacheManager;

import io.reactivex.disposables.Disposable;

import app.api.ApiService;

import app.citydb.CityForestStore;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.GlobalBean;
import com.evvofen.yumeng.bean.ResponseOrder;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.WXOrder;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.LollipopFixedWebView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.functions.Consumer;

import app.ui.ShareDialog;

import com.google.gson.Gson;

public class WebActivity extends BaseActivity {
    @BindView(R.id.ll_web)
    public LollipopFixedWebView ll_web;
    @BindView(R.id.txt_title)
    public TextView txt_title;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public ShareDialog shareDialog;

    /**
     * Registered in onCreate and unregistered in onDestroy. A broadcast without the
     * PayManager.extraCode extra is treated as resultFailed.
     */
    public BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int payResult = intent.getIntExtra(PayManager.extraCode, PayManager.resultFailed);
            dispatchPayResult(WebActivity.this, payResult);
        }
    };

    /**
     * Set by the pay bridge call before any payment starts. handlePayResult updates the stored
     * user only when this is 1, the value pay sends to Alipay.
     */
    public int payType;
    /**
     * Sent back to the page through JSON.toJSONString, so the trade number arrives quoted and
     * escaped as a valid JavaScript argument.
     */
    public String tradeNo;

    /**
     * The address travels as the url extra. onCreate loads it and also compares its host with
     * every later link. start3, open and startWithUrl all forward here unchanged.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void start3(Context context, String url) {
        start(context, url);
    }

    public static void open(Context context, String url) {
        start(context, url);
    }

    public static void startWithUrl(Context context, String url) {
        start(context, url);
    }

    // 封装分享弹框展示逻辑为方法
    private void showShareDialogInternal(int shareType, String url, GlobalBean.ShareConfigBean shareConfigBean, boolean show) {
        // 当 shareDialog 为空时，创建新实例并初始化
        if (shareDialog == null) {
            // The dialog is built once and reused, so later share calls only reconfigure it. Its
            // listener cancels the pending ApiService request.
            shareDialog = new ShareDialog(this);
            shareDialog.setListener(() -> {
                // 取消分享请求
                cancelShareRequest();
            });
        }

        // 设置分享类型
        shareDialog.setShareType(shareType);
        // 显示海报相关配置
        shareDialog.showPoster(url, shareConfigBean);
        // 更新分享配置信息
        shareDialog.applyConfigPlain(shareConfigBean);

        // 根据参数决定是否显示弹框
        if (show) {
            // 若弹框未显示，则显示弹框
            if (!shareDialog.isShowing()) {
                // Checking isShowing first means repeated share calls do not show a dialog that is
                // already visible.
                shareDialog.show();
            }
        }
    }

    /**
     * 处理支付结果
     *
     * @param payResult 支付结果，成功、失败或取消
     */
    public final void handlePayResult(int payResult) {
        // Only payType 1 touches the stored user. For every type, including a failed or cancelled
        // Alipay, the page is still told the result below.
        if (payType == 1) {
            if (payResult == PayManager.resultSuccess) {
                // 支付成功，更新用户信息中的VIP状态
                UserInfo userInfo = CityForestStore.getInstance().findCurrentUser();
                // The current user is marked as VIP and verified, then written both to
                // CityForestStore and to the user cache.
                userInfo.setIsVip(1);
                userInfo.setIsVerifyCode(1);
                CityForestStore.getInstance().updateUserInfo(userInfo);
                UserCacheManager.getInstance().getUserCache().save(userInfo);
            }
        }
        // 向WebView通知支付结果，并传递交易号
        ll_web.loadUrl("javascript:payResult(" + payResult + "," + JSON.toJSONString(tradeNo) + ")");
    }

    /**
     * 打开浏览器
     */
    private void openBrowser(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Any download is handed to another app through ACTION_VIEW on its address. If
        // startActivity throws, for example because no app handles the address, only the stack
        // trace is printed.
        try {
            // 创建一个Intent来打开浏览器
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // 启动浏览器活动
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadShareConfig(int viewType) {
        // The argument map is empty and sorted by key. ShareCallback receives the config along
        // with viewType as its share type.
        final TreeMap<String, String> args = new TreeMap<String, String>(String::compareTo);
        final Disposable request = ApiService
                .getInstance()
                .fetchShareConfig(args)
                .subscribe(new ShareCallback(this, viewType), new ErrorHandler("/n3/vszbnbzq/duvrc-kncrnbca") {
                    // This showError override is empty, so a failed share-config fetch shows the
                    // user nothing.
                    @Override
                    public void showError(ForestException e) {

                    }
                });
        // The subscription is added to the inherited disposable container rather than held here.
        disposable.add(request);
    }

    //处理返回逻辑
    public final void goBackOrFinish() {
        // Back first walks the WebView history and closes the screen only when the page has
        // nothing left to go back to.
        if (ll_web.canGoBack()) {
            ll_web.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 17 is the one startVip uses for MemberCenterActivity. A RESULT_OK return
        // from that screen reloads the current page.
        if(17 == requestCode && resultCode == RESULT_OK) {
            ll_web.reload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each onTrace pair, with true and then false, brackets the method body for the APM agent.
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        WebSettings settings = ll_web.getSettings();
        // JavaScript must be on, or neither YYNative nor the payResult callback can run.
        settings.setJavaScriptEnabled(true);
        // 允许内容访问
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);//设置data
        // 移除滚动条
        ll_web.setVerticalScrollBarEnabled(false);
        ll_web.setVerticalScrollbarOverlay(false);
        ll_web.setHorizontalScrollBarEnabled(false);
        ll_web.setHorizontalScrollbarOverlay(false);
        ll_web.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the host this screen was opened on loads here, where pages reach YYNative;
                // a link to another site opens outside the app.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra("url")).getHost())) {
                    // Links whose host matches the host of the opening url load in place. For
                    // example, with opening host a, a link to host a stays here and a link to host
                    // b goes to ACTION_VIEW. A null host on both sides also counts as a match.
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no app on the device opens this link
                    }
                }
                // Both branches return true, so the WebView never navigates by itself.
                return true;
            }
        });
        // The bridge is added before the first loadUrl, so the starting page can already call
        // YYNative. JSInterface holds this activity only through a weak reference.
        ll_web.addJavascriptInterface(new JSInterface(this), "YYNative");
        ll_web.loadUrl(getIntent().getStringExtra("url"));
        ll_web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title that is empty or starts with http, such as a bare address, is replaced
                // with the share_title string.
                boolean isHttpTitle = TextUtils.isEmpty(title)||title.startsWith("http");
                String mTitle = isHttpTitle ? getString(R.string.share_title) : title;
                txt_title.setText(mTitle);
            }
        });
        //加入下载监听
        ll_web.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            openBrowser(url, userAgent, contentDisposition, mimetype, contentLength);
        });

        // 监听支付事件
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent through the local manager with PayManager's class name as their
        // action reach payReceiver.
        intentFilter.addAction(PayManager.class.getName());
        LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, intentFilter);
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebActivity", "onCreate", false);
    }

    @Override
    public void onDestroy() {
        ll_web.destroy();
        if (payReceiver != null) {
            // This pairs with the registration in onCreate, so payReceiver stops receiving after
            // the screen is gone.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
        }
        super.onDestroy();
    }

    public final void showShare(GlobalBean.ShareConfigBean shareConfigBean, boolean show) {
        // Share type 0 is used, and the config's own url serves as the poster address.
        postShareDialog(shareConfigBean, 0, show, shareConfigBean.getUrl());
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public void onPause() {
        // The WebView is paused and resumed together with the activity.
        ll_web.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebActivity", "onResume", true);
        ll_web.onResume();
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebActivity", "onResume", false);
    }

    /**
     * These static helpers let JSInterface and ShareCallback act on an activity they reach only
     * through a weak reference. setPayType returns the value it stored.
     */
    public static int setPayType(WebActivity activity, int payType) {
        activity.payType = payType;
        return payType;
    }

    public static void startShareByViewType(WebActivity activity, int viewType) {
        activity.loadShareConfig(viewType);
    }

    public static void dispatchPayResult(WebActivity activity, int payResult) {
        activity.handlePayResult(payResult);
    }

    public static String setTradeNo(WebActivity activity, String tradeNo) {
        activity.tradeNo = tradeNo;
        return tradeNo;
    }

    public static void showShareDialog(WebActivity activity, GlobalBean.ShareConfigBean shareConfigBean, boolean show) {
        activity.showShare(shareConfigBean, show);
    }

    public static ShareDialog getShareDialog(WebActivity activity) {
        return activity.shareDialog;
    }

    public static void cancelShareRequest() {
        // This touches only the ApiService singleton, which is why the method can be static.
        ApiService.getInstance().cancelRequest();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // It goes through onBackPressed, so the toolbar back icon follows the same history-first
        // rule as the hardware back button.
        onBackPressed();
    }

    public final void postShareDialog(final GlobalBean.ShareConfigBean shareConfigBean, final int shareType, final boolean show, final String url) {
        // Bridge methods run on a WebView thread rather than the UI thread, so the dialog work is
        // posted to the UI thread.
        runOnUiThread(() -> showShareDialogInternal(shareType, url, shareConfigBean, show));
    }

    // 静态内部类
    public static class ShareCallback implements Consumer<GlobalBean.ShareConfigBean> {
        /**
         * The activity is held weakly, so a slow share-config reply does not keep a closed screen
         * alive. A reply is dropped if the activity is gone or the config is null.
         */
        public WeakReference<WebActivity> activityRef;
        public int shareType;

        public ShareCallback(WebActivity activity, int shareType) {
            this.activityRef = new WeakReference<>(activity);
            this.shareType = shareType;
        }

        @Override
        public void accept(GlobalBean.ShareConfigBean shareConfigBean) {
            if (activityRef != null && activityRef.get() != null) {
                WebActivity activity = activityRef.get();
                if (shareConfigBean == null) return;
                // Share type 0 shows the share dialog. Any other value opens SharePosterActivity
                // instead.
                if(shareType == 0) {
                    showShareDialog(activityRef.get(), shareConfigBean, true);
                } else {
                    activity.startActivity(new Intent(activity, SharePosterActivity.class));
                }
            }
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Keep  //混淆时保证系统反射的类不被混淆
    public static class JSInterface {
        /**
         * Page scripts call the JavascriptInterface methods by name. Each one returns early once
         * the weakly held activity is gone.
         */
        private WeakReference<WebActivity> mReference;

        public JSInterface(WebActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        /**
         * 支付宝支付
         */
        private void aliPay(ResponseOrder order) {
            Runnable payRunnable = () -> {
                // payV2 waits until the Alipay flow ends, which is why it runs on a new thread
                // instead of the bridge thread.
                PayTask alipay = new PayTask(mReference.get());
                Map<String, String> result = alipay.payV2(order.getPayStr(), true);
                String resultStatus = result.get("resultStatus");
                // resultStatus 9000 becomes resultSuccess and 6001 becomes resultCancel. Any other
                // status, or none at all, stays resultFailed.
                int payResult = PayManager.resultFailed;
                if (resultStatus != null) {
                    if (resultStatus.equals("9000")) {
                        payResult = PayManager.resultSuccess;
                    } else if (resultStatus.equals("6001")) {
                        payResult = PayManager.resultCancel;
                    }
                }

                // The result is copied into an effectively final local so the lambda can capture
                // it. The reference is checked again on the UI thread because the activity may
                // close in between.
                int finalPayResult = payResult;
                WebActivity activity = mReference.get();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    if (mReference != null && mReference.get() != null) {
                        dispatchPayResult(mReference.get(), finalPayResult);
                    }
                });
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        private void weChatPay(ResponseOrder order) {
            // payStr is itself a JSON object holding the WeChat prepay fields and is parsed with
            // Gson, while appId comes from the outer order. sendReq only hands the request to
            // WeChat, and no result is returned here.
            WXOrder wxOrder = new Gson().fromJson(order.getPayStr(), WXOrder.class);
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mReference.get(), order.getAppId());
            PayReq request = new PayReq();
            request.appId = order.getAppId();
            request.partnerId = wxOrder.getPartnerId();
            request.prepayId = wxOrder.getPrepayId();
            request.packageValue = wxOrder.getPackageValue();
            request.nonceStr = wxOrder.getNonceStr();
            request.timeStamp = wxOrder.getTimeStamp();
            request.sign = wxOrder.getSign();
            msgApi.sendReq(request);
        }

        @JavascriptInterface
        public void openShare(String param) {
            if (mReference == null || mReference.get() == null) {
                return;
            }
            if(TextUtils.isEmpty(param)) return;
            // Only viewType is used from the page's JSON. It drives a fresh share-config fetch
            // that ends in the dialog for 0 and in SharePosterActivity otherwise.
            GlobalBean.ShareConfigBean shareConfigBean = JSON.parseObject(param, GlobalBean.ShareConfigBean.class);
            startShareByViewType(mReference.get(), shareConfigBean.getViewType());
        }

        @JavascriptInterface
        public void openShareType(String param) {
            if (mReference == null || mReference.get() == null) {
                return;
            }
            if(TextUtils.isEmpty(param)) return;
            WebActivity activity = mReference.get();
            GlobalBean.ShareConfigBean shareConfigBean = JSON.parseObject(param, GlobalBean.ShareConfigBean.class);
            // The dialog is configured but not shown. Both steps are posted to the UI thread in
            // order, so the dialog exists when the switch runs: type 1 shares to a friend, type 2
            // to the timeline, and any other type leaves the dialog configured and hidden.
            showShareDialog(activity, shareConfigBean, false);
            activity.runOnUiThread(() -> {
                switch (shareConfigBean.getType()) {
                    case 1:
                        getShareDialog(activity).shareToFriend();
                        break;
                    case 2:
                        getShareDialog(activity).shareToTimeline();
                        break;
                    default:
                        break;
                }
            });
        }

        @JavascriptInterface
        public void startVip() {

            if (mReference == null || mReference.get() == null) {
                return;
            }
            WebActivity activity = mReference.get();
            // Request code 17 makes onActivityResult reload the page when the member screen
            // returns RESULT_OK.
            activity.startActivityForResult(new Intent(activity, MemberCenterActivity.class), 17);
        }

        @JavascriptInterface
        public void pay(String order) {
            if (mReference == null || mReference.get() == null) {
                return;
            }
            if(TextUtils.isEmpty(order)) return;
            WebActivity activity = mReference.get();
            ResponseOrder ResponseOrder = JSON.parseObject(order, ResponseOrder.class);
            // payType and tradeNo are stored before the payment starts so that handlePayResult has
            // them when the result arrives. Type 1 goes to Alipay and every other type goes to
            // WeChat.
            setPayType(activity, ResponseOrder.getType());
            setTradeNo(activity, ResponseOrder.getTradeNo());
            if (ResponseOrder.getType() == 1) {
                aliPay(ResponseOrder);
            } else {
                String UM_VALUE = "YOUR_WECHAT_APP_ID";
                IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, UM_VALUE, false);
                // WeChat pay is attempted only when the WeChat app is installed. Otherwise a toast
                // is shown and the page receives no payResult call.
                if (msgApi.isWXAppInstalled()) {
                    weChatPay(ResponseOrder);
                } else {
                    ToastHelper.showShortToast(activity, activity.getString(R.string.uninstall_wx_tip2));
                }
            }
        }
    }

}
