/*
 * Runs the feedback screen: the user writes text, optionally attaches up to six images and submits
 * both with a contact account. Picked images are uploaded first, and only their returned URLs are
 * sent with the feedback. photoList drives the image grid and, while fewer than six images are
 * attached, ends with a placeholder whose host is "add". addButtonVisible tracks whether that
 * placeholder is present, and every method that counts real images subtracts it. Uploads and
 * submission report back through static callbacks that hold the activity weakly and do nothing
 * once it is gone.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;
import listener.PermissionCallback;
import permission.PermissionUtils;
import app.ui.UploadProgressDialog;
import io.reactivex.disposables.Disposable;
import errors.ErrorHandler;
import io.reactivex.functions.Consumer;
import app.im.helper.NimHelper;
import app.ui.callback.ResultCallback;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.util.FileUtils2;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.WithPictureAdapter1;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.FeedbackPopup;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: 提交反馈
 */
public class FeedbackActivity extends BaseActivity implements WithPictureAdapter1.PictureActionListener {
    private WithPictureAdapter1 adapter;
    /**
     * Backs the grid adapter. Uploaded entries come first, with the "add" placeholder last while
     * addButtonVisible is true. After each change notifyDataSetChanged is called.
     */
    private List<PhotoInfo> photoList = new ArrayList<>();
    /**
     * Scratch buffer for rebuilding photoList in a new order. It is cleared before each use, so it
     * holds no state between calls.
     */
    private List<PhotoInfo> tempPhotoList = new ArrayList<>();
    @BindView(R.id.mTxtTitle)
    TextView mTxtTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_quick_insert)
    LinearLayout llQuickInsert;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_font_count)
    TextView tvFontCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_connect_account)
    EditText etConnectAccount;
    /**
     * True while the last entry of photoList is the "add" placeholder. It must stay in step with
     * the list, because the preview, picker limit and submit code use it to exclude that entry.
     */
    private boolean addButtonVisible = true;
    /**
     * Quick-insert menu anchored under ll_quick_insert. Its dismiss listener turns the arrow back
     * down.
     */
    private FeedbackPopup popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Must run before initAdapter so the placeholder is already in photoList when the adapter
        // is built on it.
        initPhotoList();
        initAdapter();
        initPopup();
        bindTextListeners();
    }


    @OnClick({R.id.iv_image, R.id.ll_quick_insert, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.ll_quick_insert:
                // The arrow is flipped up here and flipped back in the popup's dismiss listener,
                // so it follows the popup state however the popup closes.
                popup.showAsDropDown(view);
                ivArrow.setImageResource(R.mipmap.feedback_arrow_top);
                break;
            case R.id.tv_submit:
                submitFeedback();
                break;
        }
    }

    private void initPopup() {
        popup = new FeedbackPopup(this);
        popup.setClickListener(view -> appendQuickInsert(view));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.mipmap.feedback_arrow_bottom);
            }
        });
    }

    /**
     * Appends the tapped popup entry's text to the trimmed content. For example, "App" plus
     * "crashes" gives "Appcrashes", with no separator. The cursor moves to the end, but never past
     * index 150, the limit the counter shows.
     */
    private void appendQuickInsert(View view) {
        String content = etContent.getText().toString().trim();
        content += ((TextView) view).getText().toString().trim();
        etContent.setText(content);
        etContent.requestFocus();
        etContent.setSelection(content.length() > 150 ? 150 : content.length());
        popup.dismiss();
    }

    private void bindTextListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 150, for example "42/150". It updates after
                // every edit, including the setText in appendQuickInsert.
                tvFontCount.setText(s.length() + "/150");
            }
        });
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops the parent from taking over the gesture so the text box can scroll its own
                // content, and gives control back on ACTION_UP. Returning false lets the EditText
                // still handle the touch.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    private void initPhotoList() {
        // Three-column grid. The GridLayoutManager is held as a LinearLayoutManager only to set
        // the vertical orientation.
        LinearLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        PhotoInfo info = new PhotoInfo();
        // The host "add" marks the placeholder that onItemClick treats as the button for picking
        // more images.
        info.setHost("add");
        photoList.add(info);
        addButtonVisible = true;
    }

    private void initAdapter() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mTxtTitle.setText(R.string.feedback);
        adapter = new WithPictureAdapter1(FeedbackActivity.this, R.layout.item_with_picture1, photoList);
        recyclerView.setAdapter(adapter);
        adapter.setPictureListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the image picker. Results come back in onActivityResult under requestCode. Between 1
     * and maxSelectNum images may be chosen, and crop and compress engines come from
     * PictureSelectorConfig.
     */
    public void openGallery4(int maxSelectNum, int requestCode) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 屏幕方向
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(maxSelectNum)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)//是否显示缩放动画效果
                .isMaxSelectEnabledMask(true)//在选择图片达到最大数量的时候是否显示蒙层
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(false, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))//压缩
                .setFilterVideoMaxSecond(16)//设置查询最大视频时长秒
                .setRecordVideoMaxSecond(15)//设置录制视频最大时长秒
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 is the request code passed to openGallery4 from onGranted. resultCode is not
        // checked, so an empty selection simply skips the upload.
        if (requestCode == 909) {
            final List<LocalMedia> imgSelectList = PictureSelector.obtainSelectorList(data);
            if (imgSelectList.size() > 0) {
                ArrayList<String> imagePaths = new ArrayList<>(imgSelectList.size());

                for (LocalMedia l : imgSelectList) {
                    // One chosen video that is not MP4 aborts the whole batch with a toast before
                    // anything is uploaded.
                    if (l.getChooseModel() == SelectMimeType.ofVideo() && !"video/mp4".equals(l.getMimeType())) {
                        ToastHelper.showShortToast(App.getInstance(), getString(R.string.video_is_only_mp4_match));
                        return;
                    }
                    imagePaths.add(FileUtils2.getAvailablePath(l));
                }

                // The progress dialog opened here is updated by UploadCallback.onProgress and
                // closed in onComplete on both success and failure.
                showProgressDialog();
                OssUploadManager uploadManager = OssUploadManager.getInstance(new UploadCallback(FeedbackActivity.this));
                uploadManager.uploadFiles(UploadFileType.REPORT, imagePaths);
            }
        }
    }

    /**
     * Receives upload progress and results. The WeakReference lets the activity be collected while
     * an upload runs, and each callback does nothing once it is gone.
     */
    private static class UploadCallback implements UploadListener {
        WeakReference<FeedbackActivity> activityRef;

        public UploadCallback(FeedbackActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int percent) {
            if (activityRef != null && activityRef.get() != null) {
                UploadProgressDialog progressDialog = activityRef.get().progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setProgress(percent);
                }
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> pathList, int failureCount) {
            if (activityRef != null && activityRef.get() != null) {
                FeedbackActivity activity = activityRef.get();
                // A null or empty result counts as total failure. A partial result still merges
                // the uploaded images and only warns about failureCount.
                if (pathList != null && !pathList.isEmpty()) {
                    if (failureCount > 0) {
                        ToastHelper.showShortToast(App.getInstance(),
                                String.format(Locale.CHINESE,
                                        activity.getString(R.string.pictures_upload_error_count_tip),
                                        failureCount));
                    }
                    activity.dismissProgressDialog();

                    // the list is full: drop the trailing "add" item
                    if (activity.addButtonVisible && (pathList.size() + activity.photoList.size() == 7)) {
                        activity.photoList.remove(activity.photoList.get(activity.photoList.size() - 1));
                        activity.addButtonVisible = false;
                    }

                    // New uploads are placed ahead of the existing entries, so the newest images
                    // show first and the placeholder, if kept, stays last.
                    activity.tempPhotoList.clear();
                    for (int j = 0; j < pathList.size(); j++) {
                        PhotoInfo photoInfo1 = new PhotoInfo();
                        photoInfo1.setHost("");
                        // The upload's path goes into url and its url into imgBlurUrl. The preview
                        // uses host plus url, while submission sends imgBlurUrl.
                        photoInfo1.setUrl(pathList.get(j).getPath());
                        photoInfo1.setImgBlurUrl(pathList.get(j).getUrl());
                        activity.tempPhotoList.add(photoInfo1);
                    }
                    for (int k = 0; k < activity.photoList.size(); k++) {
                        activity.tempPhotoList.add(activity.photoList.get(k));
                    }
                    activity.photoList.clear();
                    activity.photoList.addAll(activity.tempPhotoList);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.dismissProgressDialog();
                    ToastHelper.showShortToast(App.getInstance(), activity.getString(R.string.upload_picture_error));
                }
            }
        }
    }

    @Override
    public void onDelete(PhotoInfo photoInfo) {
        photoList.remove(photoInfo);
        if (!addButtonVisible) {
            tempPhotoList.clear();
            for (int j = 0; j < photoList.size(); j++) {
                tempPhotoList.add(photoList.get(j));
            }
            PhotoInfo cInfo = new PhotoInfo();
            cInfo.setHost("add");
            tempPhotoList.add(cInfo);
            photoList.clear();
            photoList.addAll(tempPhotoList);
            addButtonVisible = true;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(PhotoInfo photoInfo, int position) {
        String add = photoInfo.getHost();
        if (add.equals("add")) {
            requestStoragePermissionAndPick();
        } else {
            ArrayList<PhotoInfo> listUrl = new ArrayList<>();
            int length;
            // Leaves out the trailing placeholder so only real images are previewed. Uploaded
            // entries have an empty host, so host plus url is just the stored path.
            if (addButtonVisible) {
                length = photoList.size() - 1;
            } else {
                length = photoList.size();
            }
            for (int i = 0; i < length; i++) {
                PhotoInfo info = new PhotoInfo();
                info.setUrl(photoList.get(i).getHost() + photoList.get(i).getUrl());
                listUrl.add(info);
            }
            AlbumPreviewActivity.startPreview(FeedbackActivity.this, listUrl, position);
        }
    }

    private void requestStoragePermissionAndPick() {
        // Skips the permission request if the activity is already destroyed.
        if (!NimHelper.isActivityDestroyed(FeedbackActivity.this)) {
            PermissionRequester.getInstance().requestPermission(this, FeedbackActivity.class.getName(), new PermissionCallback() {

                // Created on the first denial and then reused, so repeated denials show the same
                // dialog rather than stacking new ones.
                PermissionSettingDialog dialog;

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (PermissionUtils.activityAnyNotGrantedList(FeedbackActivity.this, permissions)) {
                        if (dialog == null) {
                            dialog = new PermissionSettingDialog(FeedbackActivity.this);
                            dialog.setContentText(getString(R.string.permission_setting_storage_tip));
                            dialog.setListener(new ResultCallback() {
                                @Override
                                public void onItemSelected(int position) {
                                    // Opens the app's permission settings with request code 1.
                                    // That code is not handled in onActivityResult.
                                    PermissionUtils.fromActivity(FeedbackActivity.this)
                                            .runtime().setting().start(1);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                        dialog.show();
                    }
                }

                @Override
                public void onGranted(List<String> granted, boolean allGranted) {
                    // Allows only the free slots. photoList.size() includes the placeholder, so
                    // with 2 images the size is 3 and the limit is 6 - 3 + 1 = 4.
                    openGallery4(6 - photoList.size() + 1, 909);
                }
            }, PermissionType.STORAGE);
        }
    }

    public void submitFeedback() {
        String content = etContent.getText().toString().trim();
        String account = etConnectAccount.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showShortToast(this, getString(R.string.feedback_content_can_not_empty));
            return;
        }

        // Excludes the placeholder when counting real images, as in onItemClick.
        int length;
        if (addButtonVisible) {
            length = photoList.size() - 1;
        } else {
            length = photoList.size();
        }

        // Joins the uploaded URLs with commas and no trailing comma. For example, three images
        // give "a,b,c", and no images give an empty string.
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                images.append(photoList.get(i).getImgBlurUrl());
            } else {
                images.append(photoList.get(i).getImgBlurUrl()).append(",");
            }
        }

        // The tip dialog shown here is closed by SubmitCallback on success or by showError on
        // failure.
        showTip("");
        Disposable disposable = ApiService.getInstance().feedback(content, account, images.toString().trim())
                .subscribe(new SubmitCallback(this),
                        new ErrorHandler("/n3/tccwivsp/yeijbdu") {
                            @Override
                            public void showError(ForestException e) {
                                dismissTipDialog();
                                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            }
                        });
        // Registered with the base class's compositeDisposable so the request is tracked along
        // with the activity's other subscriptions.
        compositeDisposable.add(disposable);
    }

    /**
     * Runs on a successful submit. It holds the activity weakly like UploadCallback, closes the
     * dialog, finishes the screen and toasts with the application context so the message still
     * shows after the activity closes.
     */
    private static class SubmitCallback implements Consumer<ResultObject> {
        WeakReference<FeedbackActivity> activityRef;

        public SubmitCallback(FeedbackActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef != null && activityRef.get() != null) {
                FeedbackActivity activity = activityRef.get();
                activity.dismissTipDialog();
                activity.finish();
                ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.submit_suceess));
            }
        }
    }


}
