/*
 * Lets the user pick one video and send it as a video message. A tap requests storage permission.
 * On grant, the picture selector opens in video mode with a limit of one; on a permanent denial,
 * the app settings page is offered. The result arrives through onActivityResult, which for code 2
 * computes an MD5 of each chosen file and builds a video message with the duration, width and
 * height the selector reports. Any failure while reading the result or sending a single video
 * shows a short toast instead of propagating.
 */
package chat.input.actions;

import app.ui.callback.ResultCallback;
import app.api.GlideImageEngine;
import app.im.helper.NimHelper;
import listener.PermissionCallback;
import permission.PermissionUtils;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.util.FileUtils2;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.OfficialAccountDialog;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.emoji.MD5;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.List;

public class VideoAction extends BaseAction {
    public VideoAction() {
        super(R.mipmap.btn_shipin, R.string.input_panel_video);
    }

    @Override
    public void onClick() {
        checkStoragePermission();
    }

    /**
     * 检查存储权限
     */
    public final void checkStoragePermission() {
        // Returns early on a destroyed activity, so no prompt or picker is attached to a screen
        // that no longer exists.
        if (NimHelper.isActivityDestroyed(getActivity())) return;

        PermissionRequester.getInstance().requestPermission(
                getActivity(),
                OfficialAccountDialog.class.getName(),
                new PermissionCallback() {
                    public PermissionSettingDialog settingDialog;

                    // One video per pick, with a request code built from 2; onActivityResult acts
                    // only when requestCode equals 2.
                    @Override
                    public void onGranted(List<String> grantedList, boolean isAllGranted) {
                        // 权限已授予
                        pickVideos(1, makeRequestCode(2));
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean isAllGranted) {
                        // Only a permanent denial leads anywhere. The settings dialog is created
                        // once per permission request and reused if a denial repeats within it.
                        if (PermissionUtils.isPermanentlyDenied(getActivity(), deniedList)) {
                            if (settingDialog == null) {
                                settingDialog = new PermissionSettingDialog(getActivity());
                                settingDialog.setContentText(getActivity().getString(R.string.permission_setting_storage_tip));
                                settingDialog.setListener(new ResultCallback() {
                                    @Override
                                    public void onItemSelected(int position) {
                                        // Opens settings with code 1, which this class ignores
                                        // because it handles only code 2.
                                        PermissionUtils.fromActivity(getActivity())
                                                .runtime()
                                                .setting()
                                                .start(1);
                                    }
                                    @Override
                                    public void cancel() {
                                        // 不执行任何操作
                                    }
                                });
                            }
                            settingDialog.show();
                        }
                    }
                },
                PermissionType.STORAGE
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; whatever list obtainSelectorList returns decides what is
        // sent, and a null or empty list sends nothing.
        if (requestCode == 2) {
            try {
                List<LocalMedia> selectorList = PictureSelector.obtainSelectorList(data);
                if (selectorList != null && !selectorList.isEmpty()) {
                    for (LocalMedia media : selectorList) {
                        // The inner catch keeps one failed video from stopping the rest, and each
                        // failure shows its own toast.
                        try {
                        String filePath = FileUtils2.getAvailablePath(media);
                        // The MD5 is computed from the file at filePath before the message is
                        // built.
                        String md5 = MD5.getStreamMD5(filePath);
                        // Duration and dimensions come straight from the selector's LocalMedia
                        // fields, not from reading the file.
                        IMMessage message = MessageBuilder.createVideoMessage(
                                getAccount(),
                                getSessionType(),
                                new File(filePath),
                                media.getDuration(),
                                media.getWidth(),
                                media.getHeight(),
                                md5
                        );
                        message.setPushContent(App.getInstance().getString(R.string.send_you_a_message));
                        sendMessage(message);
                        } catch (Exception e) {
                            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.upload_video_error));
                        }
                    }
                }

            } catch (Exception e) {
                // The outer catch covers failures in getting the selector list itself.
                ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.upload_video_error));
            }
        }
    }
    public final void pickVideos(int maxSelectNum, int requestCode) {
        // Same selector setup as MediaAction's image picker, but in video mode, where the caller
        // passes a limit of 1.
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(maxSelectNum)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)
                .isMaxSelectEnabledMask(true)
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(false, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .forResult(requestCode);
    }
}
