/*
 * Common base for the app's activities. onCreate sets up the immersive status bar, starts push,
 * registers the activity with App and creates a CompositeDisposable for Rx subscriptions. It also
 * keeps two dialogs that are created on first use, and it pins the font scale at 1.0. onDestroy
 * disposes subscriptions, dismisses any showing dialogs, and unregisters the activity after
 * super.onDestroy.
 */
package com.evvofen.yumeng.activity;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evvofen.yumeng.App;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.message.PushAgent;

import app.ui.LoadingDialog;
import app.ui.UploadProgressDialog;

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Both names point at the same CompositeDisposable, so adding or disposing through either one
	 * affects both.
	 */
	public CompositeDisposable disposable, compositeDisposable;
	public LoadingDialog tipDialog;
	public UploadProgressDialog progressDialog;

	public void initImmersionBar() {
		//初始化沉浸式
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.keyboardEnable(true) //解决软键盘冲突
				.keyboardMode(3)//软键盘模式
				.statusBarDarkFont(true)
				.navigationBarEnable(false)
				.init();
	}

	public void dismissProgressDialog() {
		if(progressDialog != null) {
			if(!isFinishing()) {
				if(progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}
	}

	public void openActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		startActivity(intent);
	}

	/**
	 * If the tip dialog is already showing, a new message is ignored, not swapped in. Nothing
	 * shows while the activity is finishing.
	 */
	public void showTip(String string) {
		if(tipDialog == null) {
			tipDialog = new LoadingDialog(this);
		}
		if(!isFinishing()) {
			if(!tipDialog.isShowing()) {
				tipDialog.showMessage(string);
			}
		}
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// 固定字体缩放为1.0，不随系统字体大小变化
		if (res != null) {
			Configuration configuration = res.getConfiguration();
			// The update runs only when the scale differs. A system scale of 1.3 is reset to 1.0
			// once, and later calls skip updateConfiguration.
			if (configuration != null && configuration.fontScale != 1.0f) {
				configuration.fontScale = 1.0f;
				res.updateConfiguration(configuration, res.getDisplayMetrics());
			}
		}
		return res;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initImmersionBar();
		initPush();

		App.registerActivity(this);
		// This is null until super.onCreate in this class runs, so subclasses must add disposables
		// only after calling super.onCreate.
		disposable = compositeDisposable = new CompositeDisposable();
	}

	@Override
	public void onDestroy() {
		// After dispose, isDisposed is true, so this block runs at most once per activity.
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();    //切断对应绑定的Observable
			disposable.clear();             //移除所有的绑定的Observable和Disposable
		}
		// Unlike dismissTipDialog, this does not check isFinishing, so dialogs are dismissed
		// during teardown as well.
		if(tipDialog!=null&&tipDialog.isShowing()){
			tipDialog.dismiss();
		}
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		super.onDestroy();
		App.unregisterActivity(this);
	}

	public void dismissTipDialog() {
		if(tipDialog != null) {
			if(!isFinishing()) {
				if(tipDialog.isShowing()) {
					tipDialog.dismiss();
				}
			}
		}
	}

	public void showProgressDialog() {
		if(progressDialog == null) {
			progressDialog = new UploadProgressDialog(this);
		}
		// The progress is reset to 0 on every call, even when the dialog is already showing.
		progressDialog.setProgress(0);
		if(progressDialog != null) {
			if(!isFinishing()) {
				if(!progressDialog.isShowing()) {
					progressDialog.show();
				}
			}
		}
	}

	/**
	 * 在baseActivity中初始化友盟推送
	 */
	public void initPush() {
		// This runs from every activity's onCreate, not only the first activity's.
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}
}
