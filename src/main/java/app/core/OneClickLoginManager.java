package app.core;

import android.app.Activity;
import android.content.Intent;

import app.util.Logger;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.CtSetting;

import com.evvofen.yumeng.activity.LoginActivity;

/**
 * Sign-in entry: asks the carrier for one-click sign-in (CtAuth); the phone login screen opens
 * when the carrier cannot sign the user in.
 */
public class OneClickLoginManager {
    private static final OneClickLoginManager INSTANCE = new OneClickLoginManager();

    public static OneClickLoginManager getInstance() {
        return INSTANCE;
    }

    public void startOneClickLogin(Activity activity) {
        CtAuth.getInstance().requestPreLogin(new CtSetting(5000, 5000, 8000), resultJson -> {
            // The carrier's pre-login only tells whether its one-click number is there; there is
            // no carrier sign-in page here, so the user signs in on the phone login screen.
            Logger.info("OneClickLogin", "carrier answer: " + resultJson);
            activity.runOnUiThread(() -> openPhoneLogin(activity));
        });
    }

    /**
     * Started from the application, so it opens even when the calling screen is closing; the
     * login screen takes the calling screen's place.
     */
    private static void openPhoneLogin(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplicationContext().startActivity(intent);
        activity.finish();
    }
}
