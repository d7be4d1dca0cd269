// Stand-in for China Telecom's one-click sign-in SDK (cn.com.chinatelecom.account.sdk.CtAuth): not served; it
// needs the carrier's network and server. Sign-in is plain: every request reports failure, so the app falls back
// to its other logins.
package cn.com.chinatelecom.account.sdk;

import android.content.Context;

public class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, boolean isDebug) {
    }

    /** Asks the carrier for a sign-in token; there is none here, so the answer is a failure. */
    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        if (listener != null) {
            listener.onResult("{\"result\":-1,\"msg\":\"Carrier sign-in unavailable\"}");
        }
    }

    public interface ResultListener {
        void onResult(String resultJson);
    }
}
