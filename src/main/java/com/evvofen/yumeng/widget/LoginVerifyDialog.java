/*
 * Runs a face-verification step for a phone number. Confirm fetches face-id parameters from the
 * server and hands them to the Tencent cloud face SDK. When the SDK finishes, the signed outcome
 * is uploaded and the SDK's success flag goes to the FaceVerifyCallback. The confirm button stays
 * disabled while a round is in flight and is re-enabled on each end path. Both network
 * subscriptions go into the caller's CompositeDisposable when one is given. setPhone must be
 * called before confirm because phone is sent with both requests.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.respond.AuthFaceidBean;
import com.evvofen.yumeng.exception.ForestException;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import app.api.ApiService;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import errors.ErrorHandler;

public class LoginVerifyDialog extends Dialog implements WbCloudFaceVerifyResultListener {

  /**
   * Disabled when an attempt starts and re-enabled on each failure or finish path, which also
   * blocks a second overlapping attempt.
   */
  @BindView(R.id.confirm) public Button mConfirm;

  public Activity activity;
  /**
   * Belongs to the caller; the dialog only adds its subscriptions so the caller can dispose them,
   * and when it is null they are not tracked.
   */
  public CompositeDisposable callback;
  public FaceVerifyCallback resultListener;
  /**
   * Sent in both server calls; null until setPhone is called.
   */
  public String phone;

  public LoginVerifyDialog(Activity activity, CompositeDisposable callback) {
    super(activity, R.style.CommonDialogTheme);
    this.activity = activity;
    this.callback = callback;
    View rootView  = LayoutInflater.from(activity).inflate(R.layout.dialog_login_verify, null);
    setContentView(rootView);
    ButterKnife.bind(this, rootView);
    // Outside touches and the back key cannot close the dialog; only the cancel button or an
    // explicit dismiss can.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    Window window = getWindow();
    // Without a window the constructor stops here and the default width stays.
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams lp = window.getAttributes();
    // 280 dp is converted to pixels for the current screen density.
    lp.width = DisplayUtils.dp2px(280.0F);
    window.setAttributes(lp);
  }

  @Override
  public void dismiss() {
    // Runs even while the activity is finishing, so the window is detached before it goes.
    // A no-op when already hidden.
    if (isShowing()) {
      super.dismiss();
    }
  }

  @Override
  public void show() {
    // Skips showing when the activity is missing, finishing or destroyed, because adding a window
    // then can fail; the isShowing check prevents a second show.
    if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isShowing()) {
      super.show();
    }
  }

  @OnClick({ R.id.cancel, R.id.confirm }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.confirm:
        // Disabled before the request, so repeat taps cannot start parallel verifications.
        mConfirm.setEnabled(false);
        requestVerifyData();
        break;
      case R.id.cancel:
        dismiss();
        break;
    }
  }

  /**
   * On success the fetched bean goes straight to startFaceSdk; on error a toast is shown and
   * confirm is re-enabled.
   */
  public final void requestVerifyData() {
    Disposable disposable = ApiService.getInstance().fetchAuthFaceidWithToken(phone, 2)
        .subscribe(bean -> startFaceSdk(bean), new ErrorHandler("/n3/vezucfzbsvzc/gcz-vezu-tvscbw") {
          @Override public void showError(ForestException exception) {
            // Falls back to the localized get_verify_data_error text when the exception carries no
            // message.
            ToastHelper.showShortToast(activity,
                TextUtils.isEmpty(exception.getMessage()) ? App.getInstance()
                    .getString(R.string.get_verify_data_error) : exception.getMessage());
            mConfirm.setEnabled(true);
          }
        });
    if (callback != null) {
      callback.add(disposable);
    }
  }

  /**
   * Packs the server bean into SDK input in GRADE mode. initSdk logs in asynchronously, and
   * verification starts only in onLoginSuccess, with this dialog as the result listener, so the
   * outcome arrives in onFinish.
   */
  public final void startFaceSdk(AuthFaceidBean bean) {
    Bundle data = new Bundle();
    WbCloudFaceVerifySdk.InputData inputData =
        new WbCloudFaceVerifySdk.InputData(bean.faceId, bean.orderNo, bean.appId, bean.appVersion,
            bean.nonce, bean.userId, bean.sign, FaceVerifyStatus.Mode.GRADE, bean.licence);
    data.putSerializable("inputData", inputData);
    data.putString("colorMode", "black");
    data.putBoolean("videoUpload", true);
    data.putString("compareType", "idCard");
    WbCloudFaceVerifySdk.getInstance()
        .initSdk(activity, data, new WbCloudFaceVerifyLoginListener() {
          @Override public void onLoginSuccess() {
            WbCloudFaceVerifySdk.getInstance()
                .startWbFaceVerifySdk(activity, LoginVerifyDialog.this);
          }

          @Override public void onLoginFailed(WbFaceError wbFaceError) {
            // A failed SDK login re-enables confirm silently, with no toast and no callback.
            mConfirm.setEnabled(true);
          }
        });
  }

  /**
   * A null result only re-enables confirm. A non-null result is always uploaded, whether or not it
   * succeeded. On failure the SDK's error text is shown and confirm is re-enabled now, and the
   * upload's handlers re-enable it again later.
   */
  @Override public void onFinish(WbFaceVerifyResult wbFaceVerifyResult) {
    if (wbFaceVerifyResult != null) {
      uploadVerifyResult(wbFaceVerifyResult);
      if (!wbFaceVerifyResult.isSuccess()) {
        if (wbFaceVerifyResult.getError() != null) {
          ToastHelper.showShortToast(activity, wbFaceVerifyResult.getError().getDesc());
        }
        mConfirm.setEnabled(true);
      }
    } else {
      mConfirm.setEnabled(true);
    }
  }

  /**
   * Sends 1 for success and 0 for failure along with the SDK sign and order number. The success
   * and error handlers do the same work, so the reported outcome depends only on the SDK result:
   * for example, an SDK success whose upload fails still calls onResult(true) and shows the
   * success toast.
   */
  public final void uploadVerifyResult(WbFaceVerifyResult wbFaceVerifyResult) {
    Disposable disposable = ApiService.getInstance()
        .submitFaceSign(phone, wbFaceVerifyResult.getSign(), wbFaceVerifyResult.isSuccess() ? 1 : 0,
            wbFaceVerifyResult.getOrderNo())
        .subscribe(object -> handleVerifyResult(wbFaceVerifyResult, object),
            new ErrorHandler("/n3/vezucfzbsvzc/kfcdcjt-svjjivsp") {
              @Override public void showError(ForestException exception) {
                if (resultListener != null) {
                  resultListener.onResult(wbFaceVerifyResult.isSuccess());
                }
                if (wbFaceVerifyResult.isSuccess()) {
                  ToastHelper.showShortToast(activity,
                      App.getInstance().getString(R.string.face_check_success));
                }
                mConfirm.setEnabled(true);
              }
            });
    if (callback != null) {
      callback.add(disposable);
    }
  }

  /**
   * The server reply in object is ignored; the throws clause lets it be called from the RxJava
   * Consumer lambda, whose accept may throw.
   */
  private void handleVerifyResult(WbFaceVerifyResult wbFaceVerifyResult,
      ResultObject object) throws Exception {
    if (resultListener != null) {
      resultListener.onResult(wbFaceVerifyResult.isSuccess());
    }
    if (wbFaceVerifyResult.isSuccess()) {
      ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.face_check_success));
    }
    mConfirm.setEnabled(true);
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setResultListener(
      FaceVerifyCallback resultListener) {
    this.resultListener = resultListener;
  }

  /**
   * Receives the SDK's own success flag after the upload ends, whether the upload itself succeeded
   * or failed.
   */
  public interface FaceVerifyCallback{
    void onResult(boolean isSuccess);
  }
}
