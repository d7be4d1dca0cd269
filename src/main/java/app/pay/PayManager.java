/*
 * Starts a payment by type: an order is created through ApiService and its response goes to a
 * provider-specific consumer, and every outcome reaches one static PayCallback as payType, result
 * code and trade number. Alipay runs its blocking SDK call on a worker thread, WeChat sends an SDK
 * request, HC and YPL open an external page, and type 2 treats order creation itself as success.
 * WeChat, HC and YPL results come back as local broadcasts whose action is this class's name,
 * handled by resultReceiver. The callback, requestOrder, merchantOrderNo and pendingOrder are
 * static and overwritten by each pay() call, so only the latest payment is tracked.
 */
package app.pay;

import analytics.Analytics;
import app.api.ApiService;
import app.citydb.CityForestStore;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import com.google.gson.Gson;
import app.util.KvStore;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.HCPayBean;
import com.evvofen.yumeng.bean.RequestOrder;
import com.evvofen.yumeng.bean.ResponseOrder;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.WXOrder;
import com.evvofen.yumeng.exception.ForestException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PayManager {
    /**
     * Replaced on every pay() call; all results, including later broadcasts, go to the latest
     * callback.
     */
    public static PayCallback callback;
    public static RequestOrder requestOrder;
    public static String merchantOrderNo;
    public static ResponseOrder pendingOrder;

    /**
     * resultSuccess is 0 by default. Broadcast senders put one of these codes in the extraCode
     * extra, and resultReceiver compares it with resultSuccess.
     */
    public static int resultSuccess;
    public static int resultFailed = -1;
    public static int resultCancel = -2;
    public static String extraType = "type";
    public static String extraCode = "code";

    /**
     * Set after the first registerWechat call in the type 1 path, so later WeChat payments skip
     * that call; resultReceiver is still registered on every such payment.
     */
    public static boolean receiverRegistered = false;
    /**
     * Unregisters itself first, so each registration handles at most one broadcast. A missing code
     * reads as -1 (failure), and a missing type reads as 1. pendingOrder is set only by
     * WxPayConsumer and cleared by pay(), so tradeNo is null for the other types.
     */
    public static BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(PayManager.getResultReceiver());
            int code = intent.getIntExtra(extraCode, -1);

            String tradeNo = null;
            if (pendingOrder != null) {
                tradeNo = pendingOrder.getTradeNo();
            }

            if (code == PayManager.resultSuccess) {
                reportFinish();
            }
            PayManager.getCallback().onResult(intent.getIntExtra(extraType, 1), code, tradeNo);
        }
    };

    /**
     * Registers the app id with the WeChat SDK; pay() calls this before the first WeChat payment.
     */
    public static void registerWechat(Context context) {
        IWXAPI iWXAPI = WXAPIFactory.createWXAPI(context, null);
        iWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static void trackPaymentFinish() {
        // requestOrder must already be set by pay(), or this dereferences null. An empty title
        // falls back to the buy_coin string.
        String name = TextUtils.isEmpty(requestOrder.getTitle()) ?
                App.getInstance().getString(R.string.buy_coin) : requestOrder.getTitle();
        Map<String, String> params = new HashMap<>();
        // A missing stored uid is reported as 0.
        params.put("userid", String.valueOf(KvStore.getLong("uid", 0L)));
        params.put("orderid", merchantOrderNo);
        // The item joins title and key with an underscore, e.g. title "Gold" and key "g1" give
        // "Gold_g1".
        params.put("item", name + "_" + requestOrder.getKey());
        params.put("amount", String.valueOf(requestOrder.getAmount()));
        Analytics.trackWithParams(App.getInstance(), "__finish_payment", params);
    }

    public static void trackPaymentSuccess() {
        // Logs only when a current user is found; isNew == 1 picks the new-user event, and the
        // total event is logged in either case.
        UserInfo user = CityForestStore.getInstance().findCurrentUser();
        if (user != null) {
            String event = user.getIsNew() == 1? "today_new_male_pay_number" : "today_male_pay_number";
            Analytics.trackEvent(App.getInstance(), event);
            Analytics.trackEvent(App.getInstance(), "today_male_pay_total");
        }
    }

    /**
     * Runs for Alipay "9000" results and for type 2 orders.
     */
    public static void reportSuccess() {
        trackPaymentSuccess();
    }

    /**
     * Runs when a success code reaches Alipay's notifyResult or resultReceiver; type 2 orders
     * never call it.
     */
    public static void reportFinish() {
        trackPaymentFinish();
    }

    /**
     * Records the trade number, runs the blocking Alipay SDK call on a new thread, then posts the
     * result to the main looper before calling the callback.
     */
    public static class AliPayConsumer implements Consumer<ResponseOrder> {
        public WeakReference<Activity> activity;

        public AliPayConsumer(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        private void runAliPay(ResponseOrder responseOrder) {
            // If the activity was collected before the worker thread ran, the payment is reported
            // as failed without opening Alipay.
            Activity a = activity.get();
            if (a == null) {
                new Handler(Looper.getMainLooper()).post(() -> notifyResult(resultFailed, responseOrder));
                return;
            }
            PayTask alipay = new PayTask(a);
            Map<String, String> result = alipay.payV2(responseOrder.getPayStr(), true);
            String resultStatus = result.get("resultStatus");
            int code = resultFailed;
            // "9000" maps to success, "6001" to cancel, anything else to failure
            if (resultStatus != null) {
                if (resultStatus.equals("9000")) {
                    code = resultSuccess;
                    // reportSuccess runs on the worker thread, while reportFinish runs later on
                    // the main thread inside notifyResult.
                    reportSuccess();
                } else if (resultStatus.equals("6001")) {
                    code = resultCancel;
                }
            }

            // Copied into an effectively final local so the lambda can capture it.
            final int finalCode = code;
            new Handler(Looper.getMainLooper()).post(() -> notifyResult(finalCode, responseOrder));
        }

        /**
         * Reports payType 0, the same type pay() uses to start Alipay.
         */
        public static void notifyResult(int code, ResponseOrder responseOrder) {
            if (code == resultSuccess) {
                reportFinish();
            }

            PayManager.getCallback().onResult(0, code, responseOrder.getTradeNo());
        }

        @Override
        public void accept(ResponseOrder responseOrder) {
            PayManager.setMerchantOrderNo(responseOrder.getTradeNo());
            Runnable r = () -> runAliPay(responseOrder);
            new Thread(r).start();
        }
    }

    /**
     * Stores the order in pendingOrder so resultReceiver can report its trade number, parses
     * payStr as JSON into a WXOrder, and sends a PayReq. The outcome arrives later as a broadcast,
     * not as a return from sendReq.
     */
    public static class WxPayConsumer implements Consumer<ResponseOrder> {
        public WeakReference<Context> context;

        public WxPayConsumer(Context context) {
            this.context = new WeakReference<>(context);
        }

        @Override
        public void accept(ResponseOrder responseOrder) {
            PayManager.setMerchantOrderNo(responseOrder.getTradeNo());
            pendingOrder = responseOrder;

            WXOrder wxOrder = new Gson().fromJson(responseOrder.getPayStr(), WXOrder.class);
            // Uses the app id from the server response, not the one registered in pay().
            IWXAPI iWXAPI = WXAPIFactory.createWXAPI(context.get(), responseOrder.getAppId());

            PayReq payReq = new PayReq();
            payReq.appId = responseOrder.getAppId();
            payReq.partnerId = wxOrder.getPartnerId();
            payReq.prepayId = wxOrder.getPrepayId();
            payReq.packageValue = wxOrder.getPackageValue();
            payReq.nonceStr = wxOrder.getNonceStr();
            payReq.timeStamp = wxOrder.getTimeStamp();
            payReq.sign = wxOrder.getSign();
            iWXAPI.sendReq(payReq);
        }
    }

    /**
     * Registers resultReceiver and opens the HC flow only while the activity still exists; if it
     * is gone, nothing reaches the callback.
     */
    public static class HcPayConsumer implements Consumer<HCPayBean> {
        public WeakReference<Activity> activity;

        public HcPayConsumer(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void accept(HCPayBean hcPayBean) {
            // The HC order number comes from the nested data object, not from a trade number.
            PayManager.setMerchantOrderNo(hcPayBean.getData().getMerchantOrderNo());

            Activity a = activity.get();
            if (a != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(PayManager.class.getName());
                LocalBroadcastManager.getInstance(a).registerReceiver(getResultReceiver(), intentFilter);
                ApiService.getInstance().openHcPay(a, hcPayBean.getData());
            }
        }
    }

    /**
     * Opens payStr in a browser through ApiService after registering resultReceiver; the result
     * must come back as a local broadcast with this class's name as action.
     */
    public static class YplPayConsumer implements Consumer<ResponseOrder> {
        public WeakReference<Activity> activity;

        public YplPayConsumer(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResponseOrder responseOrder) {
            // Set before the receiver is registered so reportFinish sees this order number.
            PayManager.setMerchantOrderNo(responseOrder.getTradeNo());
            Activity a = this.activity.get();
            if (a != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(PayManager.class.getName());
                LocalBroadcastManager.getInstance(a).registerReceiver(getResultReceiver(), intentFilter);
                ApiService.getInstance().openBrowser(a, responseOrder.getPayStr());
            }
        }
    }

    /**
     * Order creation counts as payment, so success is reported at once with type 2, without a
     * broadcast or reportFinish.
     */
    public static class OrderSuccessConsumer implements Consumer<ResponseOrder> {
        @Override
        public void accept(ResponseOrder responseOrder) {
            reportSuccess();
            PayManager.getCallback().onResult(2, resultSuccess, responseOrder.getTradeNo());
        }
    }

    /**
     * Resets shared state, then dispatches on type: 0 Alipay, 1 WeChat, 2 direct order, 3 HC, 4
     * YPL Alipay, 5 YPL WeChat. Any other type does nothing and never calls back. Each
     * subscription is added to compositeDisposable when one is given, so the caller can dispose
     * it.
     */
    public static void pay(Activity context, CompositeDisposable compositeDisposable,
                           int type, RequestOrder requestOrder, @NonNull PayCallback callback) {
        PayManager.callback = callback;
        PayManager.requestOrder = requestOrder;
        // Cleared so that a trade number from an earlier WeChat order is not reported with a later
        // result.
        PayManager.pendingOrder = null;
        Disposable disposable;
        if (type == 0) {
            disposable = ApiService.getInstance().createOrderSimple(requestOrder)
                    .subscribe(new AliPayConsumer(context),
                            new ErrorHandler("/n3/yvqlcfz/vjbyvq-krwcr") {
                                @Override
                                public void showError(ForestException error) {
                                    // On failure, the error message is passed in the trade-number
                                    // argument.
                                    PayManager.getCallback().onResult(type, resultFailed, error.getMessage());
                                }
                            });
            if (compositeDisposable != null) {
                compositeDisposable.add(disposable);
            }
        } else if (type == 3) {
            disposable = ApiService.getInstance().createHCPay(requestOrder)
                    .subscribe(new HcPayConsumer(context),
                            new ErrorHandler("/n3/yvqlcfz/qlw-krwcr") {
                        @Override
                        public void showError(ForestException error) {
                            PayManager.getCallback().onResult(type, resultFailed, error.getMessage());
                        }
                    });
            if (compositeDisposable != null) {
                compositeDisposable.add(disposable);
            }
        } else if (type == 1) {
            IWXAPI iWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            // Without WeChat installed only a toast is shown, and the callback is not called.
            if (!iWXAPI.isWXAppInstalled()) {
                ToastHelper.showShortToast(context, App.getInstance().getString(R.string.uninstall_wx_tip2));
            } else {
                if (!receiverRegistered) {
                    registerWechat(context);
                    receiverRegistered = true;
                }

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(PayManager.class.getName());
                // Registered before the order is requested; it is removed by the receiver itself
                // on the first broadcast, or by the error handler below.
                LocalBroadcastManager.getInstance(context).registerReceiver(resultReceiver, intentFilter);

                disposable = ApiService.getInstance().createOrderWithAppid(requestOrder, "YOUR_WECHAT_APP_ID")
                        .subscribe(new WxPayConsumer(context), new ErrorHandler("/n3/yvqlcfz/ah-krwcr") {
                            @Override
                            public void showError(ForestException error) {
                                LocalBroadcastManager.getInstance(context).unregisterReceiver(PayManager.getResultReceiver());
                                PayManager.getCallback().onResult(type, resultFailed, error.getMessage());
                            }
                        });
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                }
            }
        } else if (type == 2) {
            disposable = ApiService.getInstance().createOrder(requestOrder)
                    .subscribe(new OrderSuccessConsumer(), new ErrorHandler("/n3/yvqlcfz/dcfjbf-skbf-krwcr") {
                        @Override
                        public void showError(ForestException error) {
                            PayManager.getCallback().onResult(type, resultFailed, error.getMessage());
                        }
                    });
            if (compositeDisposable != null) {
                compositeDisposable.add(disposable);
            }
        } else if (type == 4 || type == 5) {
            // Type 5 maps to "yplWx" and type 4 to "yplAli"; only the order's type and key go with
            // it to the server.
            String pl = type == 5 ? "yplWx" : "yplAli";
            disposable = ApiService.getInstance().createOrderByPayType(
                    requestOrder.getType(), requestOrder.getKey(), pl)
                    .subscribe(new YplPayConsumer(context),
                            new ErrorHandler("/n3/yvqlcfz/aci-krwcr") {
                                @Override
                                public void showError(ForestException error) {
                                    LocalBroadcastManager.getInstance(context).unregisterReceiver(PayManager.getResultReceiver());
                                    PayManager.getCallback().onResult(type, resultFailed, error.getMessage());
                                }
                            });
            if (compositeDisposable != null) {
                compositeDisposable.add(disposable);
            }
        }
    }

    public static PayCallback getCallback() {
        return callback;
    }

    /**
     * Returns its argument so the call can be used inline.
     */
    public static String setMerchantOrderNo(String merchantOrderNo) {
        PayManager.merchantOrderNo = merchantOrderNo;
        return merchantOrderNo;
    }

    public static BroadcastReceiver getResultReceiver() {
        return resultReceiver;
    }

    /**
     * payType is the pay() type, except that broadcast results use the type extra, which defaults
     * to 1. merchantOrderNo holds the error message on failures from the error handlers.
     */
    public interface PayCallback {
        void onResult(int payType, int resultCode, String merchantOrderNo);
    }
}
