/*
 * Shows an update prompt with the new version's description and either opens an app market or
 * downloads the APK itself. startUpdate prefers the market when the version names a market package
 * and falls back to downloadApk when opening it throws or no package is given. downloadApk reuses
 * an APK already on disk if its version code is newer than the installed one; otherwise it deletes
 * it and asks the FileDownloader to fetch it again. The downloader reports back through
 * onProgress, onSuccess and onFailure2, and onSuccess starts installation. A mandatory flag of 1
 * makes the dialog impossible to dismiss.
 */
package com.evvofen.yumeng.widget;

import app.api.FileDownloader;
import app.im.helper.NimHelper;
import permission.PermissionUtils;
import app.util.AppUtils;
import app.util.ChannelSwitches;
import app.util.DisplayUtils;
import app.util.FileUtils2;
import app.util.ToastHelper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.text.TextUtils;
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

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UpdataDataBean;

import java.io.File;
import java.util.List;

public class UpgradeDialog extends Dialog implements View.OnClickListener, FileDownloader.DownloadListener {

    @BindView(R.id.pb_progressbar)
    public ProgressBar mPbProgressbar;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.bt_update)
    public Button mBtUpdate;

    @BindView(R.id.fl_cancel)
    public View mFlCancel;

    public View contentView;
    /**
     * Created in the constructor with this dialog as its listener, so every download callback
     * arrives at the methods below.
     */
    public FileDownloader presenter;
    public Activity activity;
    public UpdataDataBean.VersionDataBean.VersionBean version;

    public UpgradeDialog(@NonNull Activity activity, UpdataDataBean.VersionDataBean.VersionBean version) {
        super(activity, R.style.CommonDialogTheme);
        this.version = version;
        this.activity = activity;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upgrade, null);
        }
        // Binding has to come before the listener calls on the next lines, because they
        // dereference the bound view fields.
        ButterKnife.bind(this, contentView);

        mBtUpdate.setOnClickListener(this);
        mFlCancel.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        Window window;
        if ((window = getWindow()) != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Leaves a 40dp margin on each side; for example, a 1080px screen at density 3 gives
            // 1080 − 2 × 120 = 840px.
            layoutParams.width = DisplayUtils.getScreenWidth() - 2 * DisplayUtils.dp2px(40.0F);
            window.setAttributes(layoutParams);
        } else return;

        presenter = new FileDownloader();
        presenter.setListener(this);
        // Joins the description entries with a newline between entries and none after the last, so
        // ["A", "B"] becomes "A\nB"; a null list leaves the text empty.
        StringBuilder sb = new StringBuilder();
        final List<String> description = version.getDescription();
        if (description != null) {
            for (int i = 0; i < description.size(); i++) {
                sb.append(description.get(i));
                if (i != description.size() - 1) {
                    sb.append("\n");
                }
            }
        }

        mTvContent.setText(sb);

        // Only the value 1 locks the dialog: back is disabled and the cancel view is hidden with
        // INVISIBLE, which keeps its layout space. Any other value allows cancelling.
        if (version.getMandatoryUpdate() == 1) {
            setCancelable(false);
            mFlCancel.setVisibility(View.INVISIBLE);
        } else {
            setCancelable(true);
            mFlCancel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                dismiss();
                break;
            case R.id.bt_update:
                startUpdate();
                break;
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // A negative y moves the dialog up from its default position by the dimension's pixel
        // size; the value is written into the window's attribute object just before the window is
        // shown.
        params.y = -(int) getContext().getResources().getDimension(R.dimen.dialog_location_offward);
        super.show();
    }

    @Override
    public void onProgress(int progress) {
        mPbProgressbar.setProgress(progress);
    }

    @Override
    public void onSuccess(File file) {
        // If the host activity is already gone, the finished download is ignored and the views
        // stay in their downloading state.
        if (NimHelper.isActivityDestroyed(activity)) return;
        // Hands the APK to the permission helper's install flow, then swaps the progress bar back
        // for the update button so the user can start installing again.
        PermissionUtils.fromActivity(activity).getPermissions().installApp(file).start();
        mBtUpdate.setVisibility(View.VISIBLE);
        mPbProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure2(Throwable e) {
        // Reports the failure and closes the dialog whether or not the update is mandatory.
        ToastHelper.showShortToast(activity, activity.getString(R.string.download_error));
        dismiss();
    }

    /**
     * On a successful market launch the dialog closes and every activity is finished starting from
     * the host. Any exception from openMarket means the APK is downloaded directly instead.
     */
    public final void startUpdate() {
        String marketPackage = version.getMarketPackage();

        // 打开应用市场的逻辑判断
        if (!TextUtils.isEmpty(marketPackage)) {

            try {
                ChannelSwitches.openMarket(activity, activity.getPackageName(), version.getMarketPackage());
                dismiss();
                App.finishAllActivitiesFrom(activity);
            } catch (Exception e) {
                downloadApk();
            }

        } else {
            downloadApk();
        }
    }

    public final void downloadApk() {

        String name = activity.getString(R.string.app_name) + ".apk";
        final File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        // Compares the version code of the APK on disk with the installed one. For example, with
        // 20 installed, a file at 21 is installed right away through onSuccess, while a file at 20
        // is deleted and fetched again.
        if (AppUtils.getApkVersionCode(activity, file) <= AppUtils.getVersionCode()) {
            FileUtils2.deleteFile(file);
            // 执行下载
            String downloadURL = version.getDownloadURL();
            presenter.download(downloadURL, file);

            // Hides the button while the download runs so it cannot be started twice; onSuccess
            // restores it.
            mBtUpdate.setVisibility(View.GONE);
            mPbProgressbar.setVisibility(View.VISIBLE);

        } else {
            onSuccess(file);
        }

    }
}
