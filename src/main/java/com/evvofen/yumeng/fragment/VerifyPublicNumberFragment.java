/*
 * Shows a QR code built from the "url" value that the API returns, lets the user save that image
 * to the album once storage permission is granted, and submits a verification request. The layout
 * is inflated and bound only once and then cached in rootView, so mIvIcon exists before initData's
 * result or a click can reach it. On success, ResultConsumer records status 3 and passes it to the
 * hosting FaceAuthenticationActivity. Every request subscription is added to disposables.
 */
package com.evvofen.yumeng.fragment;

import app.util.FileUtils2;
import app.util.KvStore;
import app.util.QrCodeGenerator;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FaceAuthenticationActivity;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.VerifyProgressBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.PermissionSettingDialog;

import app.api.ApiService;

import app.core.PermissionRequester;
import app.core.PermissionType;

import app.im.helper.NimHelper;

import app.ui.callback.ResultCallback;

import listener.PermissionCallback;

import permission.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import app.util.Logger;

import io.reactivex.functions.Consumer;

/**
 * 实名认证-公众号绑定
 */

public class VerifyPublicNumberFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in inflateView. Both loadQrCode and saveQrCode draw on it, so both
     * rely on the layout having been inflated first.
     */
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    /**
     * Cached inflated layout. Once it is set, later inflateView calls return the same view without
     * binding again.
     */
    public View rootView;

    public static VerifyPublicNumberFragment newInstance() {
        return new VerifyPublicNumberFragment();
    }


    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Binding and initViews run only on the first call, so the bound fields keep pointing at
        // this one view tree.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_verify_public_number, null);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    public final void initViews() {

    }

    @Override
    public void initData() {
        // The fetched map goes straight to loadQrCode. The subscription joins disposables so it is
        // tracked with the fragment's other work.
        disposables.add(ApiService.getInstance().fetchMapDetails()
                .subscribe(this::loadQrCode));
    }

    /**
     * 加载二维码
     */
    private void loadQrCode(Map map) throws Exception {
        if (null != map) {
            // The map's "url" entry is cast to String and drawn as a 300 by 300 bitmap. A null map
            // skips drawing and leaves the image as it was.
            Bitmap qrCode = QrCodeGenerator.createQrCode((String) map.get("url"), 300, 300, null, Logger.TAG);

            mIvIcon.setImageBitmap(qrCode);
        }
    }

    /**
     * A single handler serves both buttons and picks the action by view id.
     */
    @OnClick({R.id.bt_save, R.id.bt_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                saveQrCode();
                break;
            case R.id.bt_verify:
                submitVerify();
                break;
        }
    }

    // 提交认证
    public final void submitVerify() {
        // This loading indicator is dismissed in both outcomes: by ResultConsumer on success and
        // by showError on failure.
        showLoading("");
        Disposable disposable = ApiService.getInstance().requestVerifyPublicNumber()
                .subscribe(new ResultConsumer(this), new ErrorHandler("/n3/vezucfzbsvzc/skllbz-ncrbtq") {
                    @Override
                    public void showError(ForestException exception) {
                        dismissLoading();
                        // TextUtils.isEmpty covers both null and "", so either case shows the
                        // check_error string instead of a blank toast.
                        String message = exception.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(message) ? App.getInstance().getString(R.string.check_error) : message);
                    }
                });
        disposables.add(disposable);
    }


    /**
     * The class is static and holds the fragment only through a WeakReference, so a reply that
     * arrives after the fragment is collected does nothing.
     */
    public static class ResultConsumer implements Consumer<ResultObject> {

        public WeakReference<VerifyPublicNumberFragment> fragment;

        public ResultConsumer(VerifyPublicNumberFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void accept(ResultObject resultObject) throws Exception {
            // When the fragment is gone it returns at once and touches no UI.
            if (fragment == null || fragment.get() == null) {
                return;
            }
            VerifyPublicNumberFragment verifyPublicNumberFragment = fragment.get();
            verifyPublicNumberFragment.dismissLoading();
            // Only a FaceAuthenticationActivity host is moved forward. Under any other host the
            // loading indicator is dismissed and nothing else happens.
            if (verifyPublicNumberFragment.activity instanceof FaceAuthenticationActivity) {
                VerifyProgressBean verifyProgressBean = new VerifyProgressBean();
                // Status 3 goes both into the bean and into KvStore "verifyStatus".
                // VerifyResultFragment shows 3 as under review.
                verifyProgressBean.verifyStatus = 3;
                KvStore.putInt("verifyStatus", 3);
                ((FaceAuthenticationActivity) verifyPublicNumberFragment.activity).handleVerifyProgress(verifyProgressBean);

            }
        }

    }

    public void saveQrCode() {
        // Stops before asking for permission when the host activity is already destroyed.
        if(NimHelper.isActivityDestroyed(activity)){
            return;
        }
        PermissionRequester.getInstance().requestPermission(activity, VerifyPublicNumberFragment.class.getName(), new PermissionCallback() {
            public PermissionSettingDialog settingDialog;

            @Override
            public void onGranted(List<String> granted, boolean isAll) {
                // The drawing cache must be on for getDrawingCache to return the rendered QR
                // image. It is turned off again after the save.
                mIvIcon.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(mIvIcon.getDrawingCache());
                // A toast appears only when saving succeeds. A failed save shows no message.
                boolean succ = FileUtils2.saveBitmapToAlbum(activity, bitmap, App.getInstance().getString(R.string.official_account));
                if (succ) {
                    ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.keep_success));
                }
                mIvIcon.setDrawingCacheEnabled(false);
            }

            @Override
            public void onDenied(List<String> denied, boolean neverAsk) {
                // The settings dialog appears only while some denied permission is still not
                // granted.
                if (PermissionUtils.activityAnyNotGrantedList(activity, denied)) {
                    // The dialog is built once per callback object and reused on later denials.
                    if (settingDialog == null) {
                        settingDialog = new PermissionSettingDialog(activity);
                        settingDialog.setContentText(getString(R.string.permission_setting_storage_tip));
                        settingDialog.setListener(new ResultCallback() {
                            @Override
                            public void onItemSelected(int actionType) {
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
        }, PermissionType.STORAGE);
    }
}
