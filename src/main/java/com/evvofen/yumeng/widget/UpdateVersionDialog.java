/*
 * App-update dialog that shows release notes. The update button either installs an already
 * downloaded newer APK or downloads it, showing progress in place of the button. The dialog is its
 * own click listener and download listener: FileDownloader reports onProgress while downloading,
 * then onSuccess with the file, which starts installation, or onFailure2, which shows a toast and
 * closes the dialog.
 */
package com.evvofen.yumeng.widget;

import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FileUtils2;
import app.util.ToastHelper;

import app.im.helper.NimHelper;

import app.api.FileDownloader;

import permission.PermissionUtils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.R;

import java.io.File;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener, FileDownloader.DownloadListener {

    @BindView(R.id.pb_progressbar)
    public ProgressBar mPbProgressbar;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.bt_update)
    public Button mBtUpdate;
    @BindView(R.id.fl_cancel)
    public View mFlCancel;

    public Activity activity;
    public FileDownloader downloader;
    public String versionUrl;
    public View contentView;

    public UpdateVersionDialog(@NonNull Activity activity, String versionUrl, String content) {
        super(activity, R.style.CommonDialogTheme);
        this.versionUrl = versionUrl;
        this.activity = activity;
        // The field is still null at this point, so the layout is inflated every time.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_version, null);
        }
        // Binding must happen before the listeners below can be set on the buttons.
        ButterKnife.bind(this, contentView);
        mBtUpdate.setOnClickListener(this);
        mFlCancel.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        // Everything after this point, including the downloader and the content text, is set up
        // only when the dialog has a window.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width minus a 40 dp margin on each side; for example, 1080 px at
        // density 3 gives 1080 - 240 = 840.
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40.0F) * 2;
        params.width = width;
        window.setAttributes(params);
        downloader = new FileDownloader();
        downloader.setListener(this);
        mTvContent.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_update:
                onUpdateClicked();
                break;
            case R.id.fl_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A negative y offset moves the dialog up by the dialog_location_offward dimension; with
        // no window, show() returns without showing anything.
        attributes.y = -(int) getContext().getResources().getDimension(R.dimen.dialog_location_offward);
        super.show();
    }

    @Override
    public void onSuccess(File file) {
        // This is skipped once the activity is destroyed. Otherwise the install request goes
        // through PermissionUtils, and the button comes back in place of the progress bar.
        if (!NimHelper.isActivityDestroyed(activity)) {
            PermissionUtils.fromActivity(activity)
                    .getPermissions()
                    .installApp(file)
                    .start();
            mBtUpdate.setVisibility(View.VISIBLE);
            mPbProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgress(int progress) {
        mPbProgressbar.setProgress(progress);
    }

    @Override
    public void onFailure2(Throwable e) {
        // Any download error closes the dialog after a short toast.
        ToastHelper.showShortToast(activity, activity.getString(R.string.download_error));
        dismiss();
    }

    public final void onUpdateClicked() {
        startDownload();
    }

    // Installs the already downloaded APK if it is newer than the running app, otherwise downloads it again
    public final void startDownload() {
        // The APK lives in the app's own external Downloads directory under the app's name, so
        // every update reuses the same path.
        String name = activity.getString(R.string.app_name) + ".apk";
        File destination = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        long downloadedCode = AppUtils.getApkVersionCode(activity, destination);
        long currentCode = AppUtils.getVersionCode();
        // For example, a file with version code 12 while the app runs 11 is installed at once; a
        // code of 11 or lower means the file is deleted and downloaded again.
        if (downloadedCode > currentCode) {
            onSuccess(destination);
        } else {
            FileUtils2.deleteFile(destination);
            downloader.download(versionUrl, destination);
            // The button stays hidden and the progress bar visible until onSuccess swaps them
            // back.
            mBtUpdate.setVisibility(View.GONE);
            mPbProgressbar.setVisibility(View.VISIBLE);
        }
    }
}
