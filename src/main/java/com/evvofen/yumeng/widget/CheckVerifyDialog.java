/*
 * Runs a non-cancellable face-verification dialog from prompt to result. Tapping confirm fetches
 * auth parameters through ApiService, and startFaceSdk starts the face SDK with them. Once the SDK
 * logs in, it runs verification and reports back to onFinish, which hands the result to
 * submitVerifyResult. A successful check dismisses the dialog with a toast, and a failed one
 * switches the view to the failure texts through updateViewState. The other link clears local
 * login state and caches and starts one-click login. Every subscription joins the caller's
 * CompositeDisposable when one was given.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ToastHelper;
import app.util.FileUtils2;
import app.util.KvStore;
import app.util.GesturePatternStore;

import errors.ErrorHandler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.respond.AuthFaceidBean;
import com.evvofen.yumeng.exception.ForestException;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import app.core.OneClickLoginManager;

import app.api.ApiService;

import analytics.Analytics;

import app.citydb.CityForestStore;

import app.im.helper.NimHelper;

/**
 * Implements the SDK's result listener so that verification outcomes arrive in onFinish on this
 * dialog.
 */
public class CheckVerifyDialog extends Dialog implements WbCloudFaceVerifyResultListener {
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.confirm)
    public Button mConfirm;

    public BaseActivity activity;
    /**
     * The caller owns this container, and the dialog only adds to it. When it is null, the
     * subscriptions made here are not tracked.
     */
    public CompositeDisposable presenter;

    public CheckVerifyDialog(BaseActivity activity, CompositeDisposable presenter) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        this.presenter = presenter;
        // Inflated with no parent, so the window width is set through its attributes below rather
        // than by a layout parent.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_check_verify,
            null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches do nothing, so the dialog closes only through dismiss
        // after a success or through the logout link.
        setCancelable(false);

        Window window = getWindow();
        // Without a window, the 280dp width is skipped and the dialog keeps its theme's size.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.dp2px(280.0F);

        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Dismissing is skipped if the host activity is finishing or destroyed, or if the dialog
        // is not showing. Repeated or late calls from async callbacks therefore do nothing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isShowing()) {
            super.dismiss();
        }
    }

    @OnClick({R.id.confirm, R.id.tv_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Disabled so a second tap cannot start another fetch. It is enabled again on a
                // fetch error or in either SDK init callback.
                mConfirm.setEnabled(false);
                requestFaceVerify();
                break;

            case R.id.tv_out:
                dismiss();
                // The dialog closes before the logout steps run.
                logoutAndRestart();
                break;
                
            default: break;
        }
    }

    @Override
    public void onFinish(WbFaceVerifyResult result) {
        if (result == null) {
            // With no result, only the failure view is shown and nothing is sent to the server.
            updateViewState(0);
            return;
        }
        // 41000: result is ignored
        if (!result.isSuccess() && result.getError() != null
            && "41000".equals(result.getError().getCode())) {
            // Returns before submitting, toasting or changing the view.
            return;
        }
        // Both successful and failed results are reported. On success, closing is left to the
        // submit callbacks.
        submitVerifyResult(result);
        if (!result.isSuccess()) {
            if (result.getError() != null) {
                ToastHelper.showShortToast(activity, result.getError().getDesc());
            }
            // On failure the view switches to the retry state, after a toast of the SDK's error
            // description when one exists.
            updateViewState(0);
        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
            && !isShowing()) {
            // Resets to the prompt texts on each actual show, so a failure state from earlier is
            // not shown again.
            updateViewState(1);
            super.show();
        }
    }

    public final void submitVerifyResult(final WbFaceVerifyResult result) {
        // Sends the SDK's sign, a 1 or 0 success flag and the order number. On a server reply,
        // handleVerifyResult runs.
        Disposable d = ApiService.getInstance().submitFaceVerify(
            result.getSign(),
            result.isSuccess() ? 1 : 0,
            result.getOrderNo()
        ).subscribe(r -> handleVerifyResult(result, r), new ErrorHandler("/n3/vezucfzbsvzc/kfcdcjt-svjjivsp") {
            @Override
            public void showError(ForestException e) {
                // Even when the report fails, a locally successful check still closes the dialog
                // and shows the success toast, so the user is not blocked by the server call.
                if (result.isSuccess()) {
                    CheckVerifyDialog.this.dismiss();
                    ToastHelper.showShortToast(
                        activity,
                        App.getInstance().getString(R.string.face_check_success)
                    );
                }
            }
        });
        if (presenter != null) {
            presenter.add(d);
        }
    }

    /**
     * The server response is not inspected, so only the local SDK result decides whether to
     * dismiss. Nothing happens here on failure because onFinish already handled it.
     */
    private void handleVerifyResult(final WbFaceVerifyResult result, ResultObject res) throws Exception {
        if (result.isSuccess()) {
            dismiss();
            ToastHelper.showShortToast(
                activity,
                App.getInstance().getString(R.string.face_check_success)
            );

        }
    }

    public final void requestFaceVerify() {
        // A successful response goes straight to startFaceSdk. On error, the failure view is shown
        // and confirm is enabled again.
        Disposable d = ApiService.getInstance().fetchAuthFaceid(2)
            .subscribe(this::startFaceSdk, new ErrorHandler("/n3/vezucfzbsvzc/gcz-vezu-tvscbw") {
                @Override
                public void showError(ForestException e) {
                    updateViewState(0);
                    mConfirm.setEnabled(true);
                }
            });
        if (presenter != null) {
            presenter.add(d);
        }
    }

    /**
     * Clears analytics, the gesture pattern, city tables, login info, the image cache, the IM
     * session and the image loader's memory cache, in that order. Only then does it start
     * one-click login with the host activity. After that it calls App.finishActivitiesExcept with
     * the host activity and its class.
     */
    public final void logoutAndRestart() {
        // 统计退出
        Analytics.exit();

        new GesturePatternStore().clearPattern();

        // 清除城市缓存数据
        CityForestStore.getInstance().recreateTables();

        // 清除登录信息
        KvStore.clearLoginInfo();

        // 清除缓存
        FileUtils2.clearImageCache();

        // 注销云信
        NimHelper.logoutNim();

        com.bumptech.glide.Glide.get(App.getInstance()).clearMemory();

        // 启动一键登录
        OneClickLoginManager.getInstance().startOneClickLogin(activity);
        App.finishActivitiesExcept(activity, activity.getClass());
    }

    /**
     * Static accessor used inside the anonymous SDK listener to pass the host activity to
     * startWbFaceVerifySdk.
     */
    public static BaseActivity getActivity(CheckVerifyDialog dialog) {
        return dialog.activity;
    }

    public final void startFaceSdk(final AuthFaceidBean data) {
        Bundle bundle = new Bundle();
        // Every identifier comes from the server response. GRADE mode is fixed here.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
            data.faceId,
            data.orderNo,
            data.appId,
            data.appVersion,
            data.nonce,
            data.userId,
            data.sign,
            FaceVerifyStatus.Mode.GRADE,
            data.licence
        );
        // The SDK reads these bundle keys during initSdk, so the key strings must match what it
        // expects.
        bundle.putSerializable("inputData", inputData);
        bundle.putString("colorMode", "black"); // 界面样式
        bundle.putBoolean("videoUpload", true); // 是否上传本地视频
        bundle.putString("compareType", "idCard");

        /**
         * 人脸核身SDK初始化监听的回调
         */
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                // 初始化成功

                mConfirm.setEnabled(true);

                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(getActivity(CheckVerifyDialog.this), CheckVerifyDialog.this);
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // 初始化失败

                mConfirm.setEnabled(true);
                updateViewState(0);
            }
        });
    }

    /**
     * State 1 shows the prompt with the tip visible, and any other value shows the failure texts
     * with the tip hidden. For example, updateViewState(0) loads the content from KvStore key
     * "womanVerifyWx" and falls back to the face_check_error_tip string.
     */
    public void updateViewState(int state) {
        if (state == 1) {
            mIvIcon.setImageResource(R.mipmap.icon_verify_success);
            mTvTitle.setText(App.getInstance().getString(R.string.please_go_face_check));
            mTvContent.setText(App.getInstance().getString(R.string.face_check_tip));
            mTvTip.setVisibility(View.VISIBLE);
            mConfirm.setText(App.getInstance().getString(R.string.face_login));
        } else {
            mIvIcon.setImageResource(R.mipmap.icon_verify_fail);
            mTvTitle.setText(App.getInstance().getString(R.string.face_check_error));
            String faceCheckFailContent = KvStore.getString("womanVerifyWx", App.getInstance().getString(R.string.face_check_error_tip));
            mTvContent.setText(faceCheckFailContent);
            mTvTip.setVisibility(View.GONE);
            mConfirm.setText(App.getInstance().getString(R.string.try_again));
        }
    }
}
