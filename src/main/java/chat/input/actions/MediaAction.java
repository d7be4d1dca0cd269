/*
 * Shared flow for actions that pick images from the gallery and send each one. A tap asks for
 * storage permission. On grant it opens the picture selector, limited to maxCount images, and on a
 * permanent denial it offers the app settings page. The picked result comes back through
 * onActivityResult, which turns each selected item into a File and hands it to the subclass's
 * sendFile, so subclasses only decide how a file becomes a message.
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

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.OfficialAccountDialog;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public abstract class MediaAction extends BaseAction {

    /**
     * Upper limit handed to the selector; ImageAction and SnapChatAction both pass 9.
     */
    public int maxCount;

    public MediaAction(int iconResId, int titleId,int maxCount) {
        super(iconResId,titleId);
        this.maxCount = maxCount;
    }

    @Override
    public void onClick() {
        // 4 is the gallery request number; onActivityResult only reacts when requestCode equals 4.
        pickFromGallery(makeRequestCode(4));
    }

    public final void pickFromGallery(int requestCode) {
        // Returns early when the activity is gone, so no permission prompt is attached to a dead
        // screen.
        if(NimHelper.isActivityDestroyed(getActivity())) return;

        PermissionRequester.getInstance().requestPermission(
                getActivity(),
                OfficialAccountDialog.class.getName(),
                new PermissionCallback() {
                    public PermissionSettingDialog settingDialog;

                    // requestCode is captured from pickFromGallery, so the picker result carries
                    // it back to onActivityResult.
                    @Override
                    public void onGranted(List<String> grantedList, boolean isAllGranted) {
                        // 权限已授予
                        openImagePicker(maxCount,requestCode);
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean isAllGranted) {
                        // A denial that is not permanent does nothing, and a later tap asks again.
                        if (PermissionUtils.isPermanentlyDenied(getActivity(), deniedList)) {
                            if (settingDialog == null) {
                                settingDialog = new PermissionSettingDialog(getActivity());
                                settingDialog.setContentText(getActivity().getString(R.string.permission_setting_storage_tip));
                                settingDialog.setListener(new ResultCallback() {
                                    @Override
                                    public void onItemSelected(int position) {
                                        // Opens the app's settings screen with request code 1,
                                        // which onActivityResult here ignores because it only
                                        // handles 4.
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

    /**
     * Images only, at least 1 and at most maxSelectNum, four per row, with a camera tile, and crop
     * and compress engines from PictureSelectorConfig. The chosen items are delivered to the
     * hosting activity's result callback under requestCode.
     */
    public final void openImagePicker(int maxSelectNum,int requestCode) {
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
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
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery request is handled; each returned item is sent as its own message, in
        // list order.
        if (requestCode == 4) {
            List<LocalMedia> selectorList = PictureSelector.obtainSelectorList(data);

            for (LocalMedia localMedia : selectorList) {
                // The path comes from FileUtils2, so whichever copy of the media it returns is the
                // file that gets sent.
                String availablePath = FileUtils2.getAvailablePath(localMedia);
                sendFile(new File(availablePath));
            }
        }
    }
    /**
     * Called once per picked file; implementations build and send the message.
     */
    public abstract void sendFile(File file);
}
