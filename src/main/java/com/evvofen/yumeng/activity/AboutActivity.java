/*
 * Shows the about screen: it sets the title and the installed version name, then asks for the
 * latest APK version info once, on creation. VersionCallback stores the update flag, download URL
 * and release notes in this activity's fields, and shows a red dot when an update is available. A
 * later click on the version row reads those same fields and either opens the update dialog or
 * shows a toast saying the app is current. The agreement and privacy rows open
 * UserAgreementActivity with a URL read from KvStore and a title.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.api.BaseApi;
import app.util.AppUtils;
import app.util.ClickFilter;
import app.util.KvStore;
import app.util.ToastHelper;
import io.reactivex.disposables.Disposable;
import errors.ErrorHandler;
import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ApkVersionBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.UpdateVersionDialog;

import java.lang.ref.WeakReference;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;

    /**
     * VersionCallback fills in this update state. Until the response arrives the values stay 0 and
     * empty, so a click on the version row reports that the app is current.
     */
    private int enableUpdate = 0;
    private String apkUrl = "";
    private String updateContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        mTxtTitle.setText(R.string.user_center_about);
        mTvContent.setText("v " + AppUtils.getVersionName());

        loadVersionInfo();
    }

    @OnClick({R.id.back_btn, R.id.layout_user_agreement, R.id.layout_user_conceal, R.id.layout_user_platform, R.id.layout_user_broadcast, R.id.layout_user_clean, R.id.fl_app_version})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            // 用户协议
            case R.id.layout_user_agreement:
                intent = new Intent(this, UserAgreementActivity.class);
                // Uses the URL saved under "urlPact" if there is one, otherwise the default page
                // under BaseApi.BASE_URL.
                intent.putExtra("protocol", KvStore.getString("urlPact", BaseApi.BASE_URL + "/privacy/yumeng/user.html"));
                intent.putExtra("title", getString(R.string.user_center_user_agreement));
                startActivity(intent);
                break;
            // 隐私政策
            case R.id.layout_user_conceal:
                intent = new Intent(this, UserAgreementActivity.class);
                intent.putExtra("protocol", KvStore.getString("urlPolicy", BaseApi.BASE_URL + "/privacy/yumeng/policy.html"));
                intent.putExtra("title", getString(R.string.user_center_user_conceal));
                startActivity(intent);
                break;
            // 版本信息
            case R.id.fl_app_version:
                // Ignores clicks that ClickFilter reports as too fast, so repeated taps cannot
                // stack update dialogs. The dialog needs both enableUpdate == 1 and a non-empty
                // apkUrl, which is the same test that shows the red dot.
                if (!ClickFilter.isFastClick()) {
                    if (enableUpdate == 1 && !TextUtils.isEmpty(apkUrl)) {
                        showUpdateDialog(apkUrl);
                    } else {
                        ToastHelper.showShortToast(this, "当前已是最新版本");
                    }
                }
                break;
        }
    }


    private void loadVersionInfo() {
        // The loading tip is dismissed on success in VersionCallback and on failure in showError.
        showTip(getString(R.string.loading));
        Disposable disposable = ApiService.getInstance()
                .fetchApkVersion()
                .subscribe(new VersionCallback(this), new ErrorHandler("/n3/ncrdbkf/sucsp-ncrdbkf") {
                    @Override
                    public void showError(ForestException e) {
                        dismissTipDialog();
                    }
                });

        // Registered with the inherited compositeDisposable, so it is tracked with the activity's
        // other subscriptions.
        compositeDisposable.add(disposable);
    }

    private void showUpdateDialog(String url) {
        // Passes the release notes that VersionCallback last stored.
        UpdateVersionDialog dialog = new UpdateVersionDialog(this, url, updateContent);
        dialog.show();
    }


    /**
     * Holds the activity only through a WeakReference, so the pending request does not keep it
     * reachable. If the activity has been collected, the result is dropped without touching any
     * views.
     */
    private static class VersionCallback implements Consumer<ApkVersionBean> {
        private WeakReference<AboutActivity> activityRef;

        VersionCallback(AboutActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ApkVersionBean apkVersionBean) {
            if (activityRef != null && activityRef.get() != null) {
                final AboutActivity activity = activityRef.get();

                activity.dismissTipDialog();
                // A null response resets enableUpdate to 0 and leaves apkUrl and the red dot as
                // they were.
                if (apkVersionBean == null) {
                    activity.enableUpdate = 0;
                    return;
                }

                activity.enableUpdate = apkVersionBean.getEnableUpdate();

                activity.apkUrl = apkVersionBean.getUrl();
                activity.updateContent = apkVersionBean.getContent();
                // 提醒用户有新版本
                activity.ivRedDot.setVisibility(activity.enableUpdate == 1 && !TextUtils.isEmpty(activity.apkUrl) ? View.VISIBLE : View.GONE);
            }
        }

    }
}
