/*
 * A dialog that shows a QR code image and offers three actions. Confirm saves the shown image to
 * the album after a storage permission request and then closes the dialog. Unbind sends a server
 * request and reports the result. Close only dismisses. requestQrCode fetches a map from the
 * server and draws a 300x300 QR code from its "url" entry into the icon view. Every network
 * subscription is added to the CompositeDisposable supplied by the caller, and the @BindView
 * fields are assigned by OfficialAccountDialog_ViewBinding.
 */
package com.evvofen.yumeng.widget;

import app.util.FileUtils2;
import app.util.QrCodeGenerator;
import app.util.ToastHelper;

import app.im.helper.NimHelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.bean.ResultObject;

import java.util.List;
import java.util.Map;

import app.util.Logger;

import app.ui.BaseDialog;

import app.api.ApiService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.ui.callback.ResultCallback;

import app.core.PermissionRequester;
import app.core.PermissionType;

import permission.PermissionUtils;

import listener.PermissionCallback;

import config.UserConfig;

/**
 * Description: 显示公众号弹窗<br>
 */
public class OfficialAccountDialog extends BaseDialog {
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.confirm)
    public Button mBtnConfirm;
    @BindView(R.id.content)
    public TextView mTvContent;
    @BindView(R.id.unbind)
    public Button mBtnUnbind;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    public CompositeDisposable subscriptions;

    public OfficialAccountDialog(@NonNull Activity activity, CompositeDisposable subscriptions) {
        super(activity, R.style.CommonDialogTheme);
        this.subscriptions = subscriptions;
    }

    @OnClick({R.id.confirm, R.id.unbind, R.id.iv_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.confirm: {
                // Saving only starts a permission request; its grant callback runs later, after
                // dismiss, and still reads mIvIcon.
                saveQrCodeToGallery();
                dismiss();
            }
            break;
            case R.id.unbind: {
                requestUnbind();
            }
            break;
            // The last case needs no break.
            case R.id.iv_close: {
                dismiss();
            }
        }
    }

    /**
     * The server reply is handled by handleUnbindResult, which shows a toast and closes the
     * dialog.
     */
    public void requestUnbind() {
        Disposable disposable = ApiService.getInstance().fetchReportCheck()
                .subscribe(ret -> handleUnbindResult(ret));
        subscriptions.add(disposable);
    }

    /**
     * A null map leaves the icon unchanged. The "url" value is cast to String, so a non-string
     * value throws ClassCastException.
     */
    private void showQrCode(Map map) throws Exception {
        if (map != null) {
            Bitmap qrCode = QrCodeGenerator.createQrCode((String) map.get("url"), 300, 300, null, Logger.TAG);
            mIvIcon.setImageBitmap(qrCode);
        }
    }

    private void handleUnbindResult(ResultObject result) throws Exception {
        // A ret of 0 counts as success: it clears UserConfig.hasBoundAccount so other code sees
        // the account as unbound. Any other ret shows the server's msg, and the dialog is
        // dismissed in both cases.
        if (result.getRet() == 0) {
            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.unbind_success));
            UserConfig.hasBoundAccount = false;
        } else {
            ToastHelper.showShortToast(App.getInstance(), result.getMsg());
        }
        dismiss();
    }

    /**
     * 保存二维码图片到相册
     */
    public void saveQrCodeToGallery() {
        // Returns early when the host activity is destroyed, so no permission request or dialog is
        // attached to it.
        if (NimHelper.isActivityDestroyed(activity)) {
            return;
        }
        PermissionRequester.getInstance().requestPermission(activity, MainActivity.class.getName(), new PermissionCallback() {
            // Created on the first denial and reused on later denials handled by this same
            // callback object.
            public PermissionSettingDialog settingDialog;

            @Override
            public void onDenied(List<String> deniedPermissions, boolean alwaysDenied) {
                // The settings prompt appears only if PermissionUtils still reports some of the
                // denied permissions as not granted.
                if (PermissionUtils.activityAnyNotGrantedList(activity, deniedPermissions)) {
                    if (settingDialog == null) {
                        settingDialog = new PermissionSettingDialog(activity);
                        settingDialog.setContentText(activity.getString(R.string.permission_setting_storage_tip));
                        settingDialog.setListener(new ResultCallback() {
                            @Override
                            public void onItemSelected(int type) {
                                // Opens the app's permission settings screen with request code 1.
                                PermissionUtils.fromActivity(activity).runtime().setting().start(1);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                    settingDialog.show();
                }
            }

            @Override
            public void onGranted(List<String> grantedPermissions, boolean wholeGranted) {
                // Enabling the drawing cache gives a snapshot of the icon's current pixels, and
                // createBitmap makes the bitmap to save from it. The cache is turned off again
                // afterwards.
                mIvIcon.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(mIvIcon.getDrawingCache());
                // A success toast appears only when the save returns true; a failed save shows
                // nothing.
                if (FileUtils2.saveBitmapToAlbum(activity, bitmap, App.getInstance().getString(R.string.official_account))) {
                    ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.keep_success));
                }
                mIvIcon.setDrawingCacheEnabled(false);
            }
        }, PermissionType.STORAGE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_official_account;
    }


    @Override
    public void initViews() {
        // Tapping outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Until this is called, the icon shows whatever the layout sets.
     */
    public void requestQrCode() {
        subscriptions.add(ApiService.getInstance().fetchMapDetails()
                .subscribe(map -> showQrCode(map)));
    }
}
