/*
 * Handles a tap on a push notification. The superclass delivers the message to onMessage, which
 * reads the current user from the local store and sends them to login, profile completion, the
 * invitation code screen or the main screen. Each path then finishes this activity. The lifecycle
 * overrides only wrap their super calls with trace markers.
 */
package com.evvofen.yumeng.umeng;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.InvitationCodeActivity;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PerfectInfoActivity;
import com.evvofen.yumeng.bean.UserInfo;
import com.umeng.message.UmengNotifyClickActivity;

import app.citydb.CityForestStore;

public class MipushClickActivity extends UmengNotifyClickActivity {

    @Override
    public void onCreate(Bundle bundle) {
        // Calling onTrace with true before the super call and with false after it marks the start
        // and end of the callback for the tracing agent.
        ActivityAgent.onTrace("com.evvofen.yumeng.umeng.MipushClickActivity", "onCreate", true);
        super.onCreate(bundle);
        setContentView(R.layout.activity_mipush);
        ActivityAgent.onTrace("com.evvofen.yumeng.umeng.MipushClickActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.umeng.MipushClickActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.umeng.MipushClickActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.umeng.MipushClickActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.umeng.MipushClickActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.umeng.MipushClickActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.umeng.MipushClickActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        ActivityAgent.onTrace("com.evvofen.yumeng.umeng.MipushClickActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(b);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String content = intent.getStringExtra("body");
        // Routing order: no stored user goes to login; isComplete 0 goes to profile completion;
        // isVerifyCode 0 goes to the invitation code screen; anything else goes to the main
        // screen. For example, a user with isComplete 1 and isVerifyCode 0 lands on the invitation
        // code screen.
        UserInfo info = CityForestStore.getInstance().findCurrentUser();
        if (info != null) {
            if (info.getIsComplete() == 0) {
                // Like jumpTo, these two paths call finish, so this activity does not stay on the
                // back stack.
                PerfectInfoActivity.start(this);
                finish();
            } else {
                if (info.getIsVerifyCode() == 0) {
                    InvitationCodeActivity.Launcher.start(this);
                    finish();
                } else {
                    jumpTo(MainActivity.class);
                }
            }
        } else {
            jumpTo(LoginActivity.class);
        }
    }

    /**
     * Starts the target with a plain intent that carries no extras, so nothing from the
     * notification body reaches the next screen, then finishes.
     */
    public void jumpTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }
}
