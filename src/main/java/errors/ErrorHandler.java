/*
 * Acts as an RxJava error consumer for network calls. Each throwable is first reported to the
 * analytics error log with the request url and the stored uid. It is then mapped by its type onto
 * a ForestException with a fixed code, logged and handed to showError. Connection failures also
 * show a toast, SSL handshake failures add tracking events, and a ForestException passed in keeps
 * its own code. Code 10000 clears local login state and opens LoginActivity, while code 14003
 * refetches the user center and broadcasts it.
 */
package errors;

import app.util.KvStore;
import app.util.Logger;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.Looper;
import android.text.TextUtils;

import app.api.ApiService;
import app.citydb.CityForestStore;
import app.im.helper.NimHelper;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.bean.UserCenter;
import com.evvofen.yumeng.exception.ForestException;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DataHelper;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.TreeMap;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

import analytics.Analytics;

public class ErrorHandler implements Consumer<Throwable> {
    /**
     * Weak so a finished Activity can still be collected while a request is pending; it is null
     * when built with the url-only constructor, so each read checks for null first.
     */
    public WeakReference<? extends Context> contextRef;
    /**
     * Request url, added to the error report and to the logout analytics data; when it is null or
     * empty it is left out of the report text.
     */
    public String url;

    public ErrorHandler(String url) {
        this.url = url;
    }

    public ErrorHandler(Context context, String url) {
        this.url = url;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * 处理异常的方法
     *
     * @param throwable 异常
     */
    @Override
    public void accept(Throwable throwable) {
        ForestException exception;
        // 错误信息
        String msg;

        // Reporting is wrapped so that a failure while building or sending the report never stops
        // the mapping below.
        try {
            String conn = DataHelper.convertExceptionToString(throwable);
            long userUID = KvStore.getLong("uid", 0L);
            String mString;
            // Example: url "/a" and uid 7 append a newline and "  url=/a ,uid:7" to the exception
            // text; without a url only " uid:7" is appended.
            if(TextUtils.isEmpty(url)){
                mString = conn + "\n uid:" + userUID;
            }else {
                mString = conn + "\n  url=" + url + " ,uid:" + userUID;
            }
            MobclickAgent.reportError(App.getInstance(), mString);
        } catch (Exception e) {
            // nothing
        }

        // 判断抛出异常的具体类型，并进行相应处理
        if (throwable.getMessage() == null) {
            // toString is used when there is no message, so the log line still names the exception
            // class.
            msg = throwable.toString();
        } else {
            msg = throwable.getMessage();
        }

        // Branches are checked top down and the first match sets the code; anything unmatched that
        // is not a ForestException becomes a ForestException built from msg.
        if (throwable instanceof SocketTimeoutException) {
            // 请求超时
            exception = new ForestException(45401);
        } else if (throwable instanceof HttpException) {
            // HttpException
            exception = new ForestException(45404);
        } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException
                || throwable instanceof NoRouteToHostException) {
            // 连接错误
            exception = new ForestException(45402,
                    App.getInstance().getString(R.string.net_error_check_tip));
            // Only the connection-error branch shows a toast; the other branches leave any user
            // message to showError.
            ToastHelper.showShortToast(App.getInstance(),
                    App.getInstance().getString(R.string.net_error_check_tip));
        } else if (throwable instanceof JsonParseException
                || throwable instanceof ParseException
                || throwable instanceof JSONException) {
            // 解析错误
            exception = new ForestException(45405);
        } else if (throwable instanceof UnknownServiceException) {
            exception = new ForestException(45403);
        } else if (throwable instanceof SSLHandshakeException) {
            // 统计HTTPS 错误
            Analytics.trackEvent("用户非安全请求", 200011);
            // The Activity event needs a live Activity, so it is skipped when there is no context,
            // when it has been collected, or when it is not an Activity.
            Context sslContext = contextRef != null ? contextRef.get() : null;
            if (sslContext instanceof Activity) {
                Analytics.trackActivityEvent(((Activity) sslContext), "SSL_Handshake_Exception");
            }
            //安全性请求异常
            exception = new ForestException(45406);
        } else {
            // A ForestException from the request layer is passed through unchanged, keeping its
            // code and message, rather than wrapped.
            if (throwable instanceof ForestException) {
                exception = (ForestException) throwable;

                int code = exception.getErrorCode();
                // Code 10000 forces a logout: local tables are recreated, the IM session is closed
                // and stored login info is cleared before the login screen opens.
                if (code == 10000) {
                    TreeMap<String, Object> datas = new TreeMap<>(String::compareTo);

                    datas.put("content", "" + exception.getErrorCode());
                    datas.put("url", url);
                    datas.put("token", KvStore.getLong("uid", 0L));

                    Analytics.trackEventWithData("退出登录", 11002, datas);
                    Logger.error("ErrorAction", "doNext: 清理数据 退出到登录界面");
                    
                    CityForestStore.getInstance().recreateTables();
                    NimHelper.logoutNim();
                    KvStore.clearLoginInfo();
                    
                    // On a worker thread the start is posted through the Activity, so without a
                    // live Activity context the login screen is not opened although the data is
                    // already cleared.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        startLoginActivity();
                    } else {
                        if (contextRef != null && contextRef.get() != null && contextRef.get() instanceof Activity) {
                            ((Activity) contextRef.get()).runOnUiThread(() -> startLoginActivity());
                        }
                    }
                }else if(code == 14003){
                    // Passing this as the error consumer routes failures of the refetch back
                    // through accept; the handle is kept so broadcastUserCenter can dispose it
                    // after the first result.
                    disposable= ApiService.getInstance().fetchUserCenter()
                            .subscribe(userCenter->broadcastUserCenter(userCenter),this);
                }
            } else {
                exception = new ForestException(msg);
            }
        }
        Logger.error("HttpClient", "ErrorAction throwable.getMessage() = " + msg + "\t" + "ErrorCode = " + exception.getErrorCode());
        showError(exception);
    }
    /**
     * Holds the user-center refetch subscription started for code 14003; it is reassigned on each
     * such error.
     */
    public Disposable disposable;

    /**
     * Sends the fetched user center as a broadcast with action ".UserCenter" and extra
     * "userCenter", limited to this app's package by setPackage, then disposes the subscription.
     */
    private void broadcastUserCenter(UserCenter userCenter) throws Exception {
        Intent intent=new Intent(".UserCenter");
        intent.setPackage(App.getInstance().getPackageName());
        intent.putExtra("userCenter",userCenter);
        App.getInstance().sendBroadcast(intent);
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }

    /**
     * 启动登录Activity
     */
    public static void startLoginActivity() {
        // NEW_TASK is required because the intent is started from the application context rather
        // than from an Activity.
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The login screen receives a relogin tip string under the extra "msg".
        intent.putExtra("msg", App.getInstance().getString(R.string.net_exception_relogin_tip));
        App.getInstance().startActivity(intent);
        // 退出所有Activity
        App.finishAllActivities(App.getInstance());
    }

    public void showError(ForestException exception) {

    }
}
