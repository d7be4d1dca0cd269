/*
 * Receives WeChat SDK callbacks for login and share requests started elsewhere in the app, using
 * an empty view. onCreate builds the IWXAPI and hands it the launching intent, and onNewIntent
 * does the same for later intents. The SDK then calls onResp. A login response is rebroadcast with
 * its code inside the app's own package, and a share response just closes the screen.
 */
package com.evvofen.yumeng.wxapi;

import app.util.KvStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    /**
     * Plays the wechat_finish exit animation on every close, including the ones triggered from
     * onResp and onNewIntent.
     */
    @Override
    public void finish() {
        overridePendingTransition(0, R.anim.wechat_finish);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXEntryActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        View view = new View(this);
        // A blank view keeps the screen empty while the SDK parses the intent.
        setContentView(view);
        // 通过WXAPIFactory工厂来获得IWXAPI的示例用来响应微信请求
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Parsing the launching intent is what triggers onResp, so api must be assigned before
        // this call.
        api.handleIntent(getIntent(), this);
        api.isWXAppInstalled();
        ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXEntryActivity", "onCreate", false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see the newest WeChat callback rather than the one that
        // first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // 微信登录请求完成之后，会自动调用下面这个方法
        if(resp.errCode == 0) {
            KvStore.putBoolean("is_share", true);
        }
        if (resp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) resp).code;
            Intent mIntent = new Intent();
            // setPackage limits delivery to receivers in this app; those receivers read the
            // authorization code from the code extra.
            mIntent.setAction(".activity.LoginActivity.Wechat");
            mIntent.setPackage(getPackageName());
            mIntent.putExtra("code", code);
            sendBroadcast(mIntent);
            finish();
        }
        else if (resp instanceof SendMessageToWX.Resp) {
            finish();
        }
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXEntryActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXEntryActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXEntryActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXEntryActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXEntryActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXEntryActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXEntryActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
