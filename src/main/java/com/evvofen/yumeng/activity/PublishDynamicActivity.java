/*
 * Lets the user write a post, attach photos and set two switches, then sends it to the publish
 * API. Picked images go through the picture selector and are uploaded through OssUploadManager
 * with a weakly held callback. They come back in onUploaded, which rebuilds photoList. photoList
 * keeps uploaded photos first and, while fewer than nine exist, an "add" tile last; hasAddTile and
 * photoCount rely on that layout, and each mutator restores it. onPublished finishes the screen
 * only when the fee was paid.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.ui.UploadProgressDialog;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;
import errors.ErrorHandler;
import listener.PermissionCallback;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.WithPictureAdapter;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.PublishBean;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.EditTextWithScrollView;
import com.evvofen.yumeng.widget.SwitchView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 发布约会动态: text, up to 9 photos (uploaded to OSS first), "hide from same sex" and "no comments"
 * switches. The fee from the publish check (extra "fee") is shown; success returns result code 1.
 */
public class PublishDynamicActivity extends BaseActivity implements WithPictureAdapter.PictureActionListener {
    /**
     * Cap on attached photos; the gallery's limit is this minus photoCount.
     */
    private static final int MAX_PHOTOS = 9;
    /**
     * Request code for the gallery, checked in onActivityResult.
     */
    private static final int REQ_PICK = 909;

    public Toolbar mToolbar;
    public TextView mTvTitle;
    public ImageView mIvImage;
    public EditTextWithScrollView etPublishInstruction;
    public RecyclerView rcvPublishPhotos;
    public SwitchView svPublishHide;
    public SwitchView svPublishForbid;
    public TextView tvPublilshCostTips;
    public Button btPublilshSure;

    /**
     * Read from the intent extra, 0 when absent; shown in the cost tip and sent unchanged with the
     * publish request.
     */
    public int fee;
    public WithPictureAdapter adapter;
    /** Uploaded photos (url = local path, imgBlurUrl = object key), then the "add" tile while room is left. */
    public final List<PhotoInfo> photoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dynamic);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.publish_dynamic_title);
        fee = getIntent().getIntExtra("fee", 0);
        tvPublilshCostTips.setText(fee > 0 ? getString(R.string.publish_dynamic_cost_tip, fee)
                : getString(R.string.publish_dynamic_free_tip));

        rcvPublishPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        // The sentinel tile is marked by host "add"; it starts as the only entry, so photoCount is
        // 0.
        PhotoInfo add = new PhotoInfo();
        add.setHost("add");
        photoList.add(add);
        adapter = new WithPictureAdapter(this, R.layout.item_with_picture1, photoList);
        adapter.setPictureListener(this);
        rcvPublishPhotos.setAdapter(adapter);
    }

    public void onViewClicked(View v) {
        if (v.getId() == R.id.iv_image) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_publilsh_sure) {
            publish();
        }
    }

    /**
     * Only the last entry is checked, which is enough because the tile is always appended last.
     */
    public final boolean hasAddTile() {
        return !photoList.isEmpty() && "add".equals(photoList.get(photoList.size() - 1).getHost());
    }

    /**
     * Also the bound for the real photos, which sit at indices 0 to photoCount-1; for example, 4
     * photos and a tile give size 5 and count 4.
     */
    public final int photoCount() {
        return hasAddTile() ? photoList.size() - 1 : photoList.size();
    }

    @Override
    public void onDelete(PhotoInfo item) {
        // If the list was full (nine photos, no tile), removing one leaves eight, so the tile is
        // re-added to allow picking again.
        photoList.remove(item);
        if (!hasAddTile()) {
            PhotoInfo add = new PhotoInfo();
            add.setHost("add");
            photoList.add(add);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(PhotoInfo item, int position) {
        if ("add".equals(item.getHost())) {
            PermissionRequester.getInstance().requestPermission(this, PublishDynamicActivity.class.getName(), new PermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    ToastHelper.showShortToast(PublishDynamicActivity.this, getString(R.string.permission_setting_storage_tip));
                }

                @Override
                public void onGranted(List<String> granted, boolean allGranted) {
                    // Only the room left is requested: with 3 photos the picker allows up to 6.
                    openGallery(MAX_PHOTOS - photoCount());
                }
            }, PermissionType.STORAGE);
        } else {
            // Preview URLs join host and url; uploaded photos have an empty host, so their url,
            // the local path, is used as is.
            ArrayList<PhotoInfo> preview = new ArrayList<>();
            for (int i = 0; i < photoCount(); i++) {
                PhotoInfo info = new PhotoInfo();
                info.setUrl(photoList.get(i).getHost() + photoList.get(i).getUrl());
                preview.add(info);
            }
            // The tapped position indexes the photos directly because the tile comes after them.
            AlbumPreviewActivity.startPreview(this, preview, position);
        }
    }

    public final void openGallery(int maxSelectNum) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(maxSelectNum)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .forResult(REQ_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored; super still sees every result.
        if (requestCode != REQ_PICK || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> selected = PictureSelector.obtainSelectorList(data);
        if (selected.isEmpty()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>(selected.size());
        for (LocalMedia media : selected) {
            paths.add(media.getAvailablePath());
        }
        showProgressDialog();
        // The progress dialog is shown first so that UploadCallback.onProgress has a dialog to
        // update.
        OssUploadManager.getInstance(new UploadCallback(this)).uploadFiles(UploadFileType.MEET, paths);
    }

    public final void onUploaded(List<OSSImageBean> uploaded, int failureCount) {
        dismissProgressDialog();
        // If every upload failed or nothing came back, the list is left unchanged.
        if (uploaded == null || uploaded.isEmpty()) {
            ToastHelper.showToastRes(this, R.string.publish_dynamic_upload_fail);
            return;
        }
        if (failureCount > 0) {
            ToastHelper.showShortToast(this, getString(R.string.pictures_upload_error_count_tip, failureCount));
        }
        // The tile is dropped before appending so new photos stay ahead of it and the size check
        // counts photos only.
        if (hasAddTile()) {
            photoList.remove(photoList.size() - 1);
        }
        for (OSSImageBean bean : uploaded) {
            // Uploads beyond nine are discarded: with 7 photos and 3 uploads, two are added, the
            // third is dropped and no tile comes back.
            if (photoList.size() < MAX_PHOTOS) {
                PhotoInfo info = new PhotoInfo();
                info.setHost("");
                info.setUrl(bean.getPath());
                info.setImgBlurUrl(bean.getUrl());
                photoList.add(info);
            }
        }
        // The tile returns only while there is room left.
        if (photoList.size() < MAX_PHOTOS) {
            PhotoInfo add = new PhotoInfo();
            add.setHost("add");
            photoList.add(add);
        }
        adapter.notifyDataSetChanged();
    }

    public final void publish() {
        String content = etPublishInstruction.getText().toString().trim();
        // Text or at least one photo is required; the text is trimmed first, so whitespace alone
        // counts as empty.
        if (TextUtils.isEmpty(content) && photoCount() == 0) {
            ToastHelper.showToastRes(this, R.string.publish_dynamic_content_empty);
            return;
        }
        // Comma-joined object keys of the photos in list order, e.g. "a,b" for two; empty when
        // only text is posted.
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < photoCount(); i++) {
            images.append(i == 0 ? "" : ",").append(photoList.get(i).getImgBlurUrl());
        }
        // The TreeMap keeps the parameters sorted by key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("content", content);
        params.put("imgList", images.toString());
        params.put("fee", fee);
        // commentStatus as PlazaInfo: 0 = comments closed, 1 = open; hide 1 = not shown to the same sex
        params.put("commentStatus", svPublishForbid.getState() == 4 ? 0 : 1);
        // A switch in state 4 gives hide 1 here, whereas for commentStatus state 4 gives 0.
        params.put("hide", svPublishHide.getState() == 4 ? 1 : 0);
        // The tip dialog is dismissed on both outcomes, in onPublished and in showError.
        showTip("");
        disposable.add(ApiService.getInstance().publishPlaza(params)
                .subscribe(bean -> onPublished(bean), new ErrorHandler("/n3/yjvmv/wqfvlbs") {
                    @Override
                    public void showError(ForestException exception) {
                        dismissTipDialog();
                        // Falls back to a generic message when the error carries none; the app
                        // context is used so the toast does not depend on this activity.
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(exception.getMessage())
                                ? getString(R.string.get_data_exception) : exception.getMessage());
                    }
                }));
    }

    private void onPublished(PublishBean bean) {
        dismissTipDialog();
        // balanceStatus 0: the fee was not paid (not enough coins), nothing was published
        if (bean.getBalanceStatus() == 0) {
            // The server's msg is preferred over the local not-enough-coins text, and the screen
            // stays open.
            ToastHelper.showShortToast(this, TextUtils.isEmpty(bean.getMsg()) ? getString(R.string.coin_not_enough_tip) : bean.getMsg());
            return;
        }
        ToastHelper.showToastRes(this, R.string.publish_dynamic_success);
        setResult(1);
        finish();
    }

    /** Holds the activity weakly so an upload that outlives the screen does not keep it. */
    private static class UploadCallback implements UploadListener {
        /**
         * Weak, so a long upload does not keep a closed activity alive; the callback does nothing
         * once the activity is collected.
         */
        private final WeakReference<PublishDynamicActivity> activityRef;

        UploadCallback(PublishDynamicActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int progress) {
            PublishDynamicActivity activity = activityRef.get();
            if (activity != null) {
                UploadProgressDialog dialog = activity.progressDialog;
                // Progress is dropped when the dialog is gone or hidden.
                if (dialog != null && dialog.isShowing()) {
                    dialog.setProgress(progress);
                }
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> uploaded, int failureCount) {
            PublishDynamicActivity activity = activityRef.get();
            // A finishing activity is skipped, so its list and dialog are not touched after the
            // user leaves.
            if (activity != null && !activity.isFinishing()) {
                activity.onUploaded(uploaded, failureCount);
            }
        }
    }
}
