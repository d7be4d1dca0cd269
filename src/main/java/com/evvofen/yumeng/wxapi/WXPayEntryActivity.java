/*
 * Receives WeChat Pay results. onCreate and onNewIntent pass each intent to the IWXAPI, which
 * calls onResp. For a pay response it bumps analytics counters for the current user and relays
 * errCode in a local broadcast aimed at PayManager. Every response closes the activity.
 */
package com.evvofen.yumeng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.bean.UserInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import analytics.Analytics;
import app.citydb.CityForestStore;
import app.pay.PayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public IWXAPI api;

	/**
	 * No current user means nothing is counted. Otherwise getIsNew() == 1 picks the new-user
	 * counter and any other value picks the regular one, and the total counter is always
	 * incremented as well.
	 */
	public final void reportPayStatistics() {
		UserInfo user = CityForestStore.getInstance().findCurrentUser();
		if (user != null) {
			Analytics.increment(App.getInstance(),
					user.getIsNew() == 1 ? "today_new_male_pay_number" : "today_male_pay_number");
			Analytics.increment(App.getInstance(), "today_male_pay_total");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXPayEntryActivity", "onCreate", true);
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
		ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXPayEntryActivity", "onCreate", false);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are counted and relayed, and counting happens whatever errCode is, so
		// failed or cancelled payments are counted too.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			reportPayStatistics();

			Intent intent = new Intent();
			// The action is PayManager's class name, so a receiver registered under that name gets
			// the raw errCode plus type 1 through LocalBroadcastManager, which stays inside this
			// process.
			intent.setAction(PayManager.class.getName());
			intent.putExtra(PayManager.extraCode, resp.errCode);
			intent.putExtra(PayManager.extraType, 1);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
		// Runs for every response type, so a non-pay response closes the screen without
		// broadcasting anything.
		finish();
	}

	@Override
	public void onRestart() {
		ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXPayEntryActivity", "onRestart", true);
		super.onRestart();
		ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXPayEntryActivity", "onRestart", false);
	}

	@Override
	public void onResume() {
		ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXPayEntryActivity", "onResume", true);
		super.onResume();
		ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXPayEntryActivity", "onResume", false);
	}

	@Override
	public void onStart() {
		ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXPayEntryActivity", "onStart", true);
		super.onStart();
		ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXPayEntryActivity", "onStart", false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ActivityAgent.onTrace("com.evvofen.yumeng.wxapi.WXPayEntryActivity", "onWindowFocusChanged", true);
		super.onWindowFocusChanged(hasFocus);
	}
}
