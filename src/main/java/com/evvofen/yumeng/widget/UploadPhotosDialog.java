/*
 * Shows a bottom sheet with upload and cancel actions for choosing one photo. Upload asks for
 * storage permission through PermissionRequester and dismisses the sheet. When permission is
 * granted, openGallery9 launches PictureSelector with cropping and compression, and the result
 * goes back under the caller's request code to the fragment if one was given, otherwise to the
 * activity. On denial a settings dialog explains the need and can open the app's permission
 * settings. show and dismiss are guarded so they do nothing for a finishing activity or when
 * already in the requested state.
 */
package com.evvofen.yumeng.widget;

import app.api.GlideImageEngine;
import app.ui.callback.ResultCallback;
import app.im.helper.NimHelper;
import listener.PermissionCallback;
import permission.PermissionUtils;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.util.DisplayUtils;
import app.util.PictureSelectorConfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import java.util.List;

public class UploadPhotosDialog extends Dialog {

    @BindView(R.id.tv_upload)
    public TextView mTvUpload;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    public View contentView;
    public Activity activity;
    /**
     * When set, the picker is created from this fragment so that it receives the result; when
     * null, the activity receives it.
     */
    public Fragment fragment;
    public UploadPhotosDialog(@NonNull Activity activity, Fragment fragment, int requestCode) {
        // The delegating constructor finishes all setup first; fragment is only read when a click
        // happens, so assigning it afterwards is enough.
        this(activity, requestCode);
        this.fragment = fragment;
    }

    public UploadPhotosDialog(@NonNull Activity activity, int requestCode) {
        super(activity, R.style.CommonDialogTheme);
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upload_photos, null);
        }
        this.activity = activity;
        setCanceledOnTouchOutside(true);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        Window window;
        if ((window = getWindow()) == null) return;
        mTvUpload.setOnClickListener(view -> onUploadClick(requestCode, view));
        mTvCancel.setOnClickListener(this::onCancelClick);
        // Stretches the sheet to full width, anchors it to the bottom and applies the slide-in
        // animation style.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.getScreenWidth();
        window.setAttributes(params);
    }

    private void onUploadClick(int requestCode, View view){
        // The permission callbacks only use the activity, not this dialog's views, so they still
        // work after the dismiss that follows.
        requestStoragePermission(requestCode);
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Calls are ignored when the activity is null or finishing, and when the sheet is not
        // showing, so late or repeated dismissals do nothing.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    public final void requestStoragePermission(int requestCode) {
        // A destroyed activity means no request is made and no picker opens.
        if (NimHelper.isActivityDestroyed(activity)) return;
        PermissionRequester.getInstance().requestPermission(
                activity, UploadPhotosDialog.class.getName(),
                new PermissionCallback() {
                    // Created lazily on the first denial and reused if the same callback reports
                    // another denial.
                    public PermissionSettingDialog settingDialog;

                    @Override
                    public void onGranted(List<String> perms, boolean hasAll) {
                        //打开图库
                        openGallery9(requestCode);
                    }

                    @Override
                    public void onDenied(List<String> perms, boolean authority) {
                        // 打开权限设置对话框
                        if (PermissionUtils.activityAnyNotGrantedList(activity, perms)) {
                            if (settingDialog == null) {
                                settingDialog = new PermissionSettingDialog(activity);
                                settingDialog.setContentText(activity.getString(R.string.permission_setting_storage_tip));
                                settingDialog.setListener(new ResultCallback() {
                                    @Override
                                    public void onItemSelected(int tag) {
                                        // Confirming opens the app's runtime permission settings
                                        // with request code 1.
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

    // 打开相册选择单张图片
    public final void openGallery9(int requestCode) {
        PictureSelector selector = fragment == null
                ? PictureSelector.create(activity)
                : PictureSelector.create(fragment);
        selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)
                .isMaxSelectEnabledMask(true)
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(true, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)
                .forResult(requestCode);

    }

}
