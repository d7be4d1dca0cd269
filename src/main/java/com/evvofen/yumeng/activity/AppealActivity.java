/*
 * Lets the user write an appeal against another user, attach up to six pictures and submit both to
 * the server. The photoList behind the grid adapter holds the uploaded pictures, followed by one
 * placeholder whose host is "add" while addButtonShown is true, and that placeholder always stays
 * last. Tapping the placeholder asks for storage permission, opens the picture selector with
 * request code 909, and onActivityResult uploads the chosen files. UploadCallback then merges the
 * new pictures into photoList, and submitAppeal sends the text, the appealed uid and the joined
 * picture URLs, with SubmitCallback closing the screen on success.
 */
package com.evvofen.yumeng.activity;

import app.util.KvStore;
import app.util.FileUtils2;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;

import permission.PermissionUtils;

import app.im.helper.NimHelper;

import app.core.PermissionRequester;
import app.core.PermissionType;

import listener.PermissionCallback;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.WithPictureAdapter1;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.api.ApiService;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;

import app.ui.callback.ResultCallback;

import errors.ErrorHandler;

import io.reactivex.functions.Consumer;

/*申诉*/
public class AppealActivity extends BaseActivity implements WithPictureAdapter1.PictureActionListener {

    @BindView(R.id.tv_title)
    public TextView mTxtTitle;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.btn_right)
    public TextView btnRight;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_font_count)
    public TextView tvFontCount;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Built on photoList itself, so every change to photoList needs notifyDataSetChanged before
     * the grid shows it.
     */
    public WithPictureAdapter1 adapter;
    /**
     * Uploaded pictures in display order, plus the trailing "add" placeholder while addButtonShown
     * is true; newly uploaded pictures are inserted before older ones.
     */
    public List<PhotoInfo> photoList = new ArrayList<>();
    /**
     * Scratch list used only to rebuild photoList in onDelete and UploadCallback.onComplete,
     * cleared before each use.
     */
    public List<PhotoInfo> tempPhotoList = new ArrayList<>();
    /**
     * Tells whether photoList currently ends with the placeholder, so counts of real pictures
     * subtract one when true; it turns false once six pictures are held.
     */
    public boolean addButtonShown = true; // 添加按钮是否显示的标志
    /**
     * Sent as the appealed user's id in submitAppeal; becomes null if the launching intent has no
     * "appeal_user_id" extra.
     */
    public String appealUserId = "";//被申诉人的 uid

    /**
     * 初始化view
     */
    public final void initView() {
        //设置键盘显示模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mTxtTitle.setText(R.string.appeal);

        // initRecyclerView must already have run, so the placeholder is in photoList when the
        // adapter is built on it.
        adapter = new WithPictureAdapter1(this, R.layout.item_with_picture1, photoList);
        recyclerView.setAdapter(adapter);
        adapter.setPictureListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        // Binding has to come before the init calls below, because they all use the bound views.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            appealUserId = getIntent().getStringExtra("appeal_user_id");
        }
        // initRecyclerView runs before initView so the layout manager and the placeholder exist
        // before the adapter is created.
        initRecyclerView();
        initView();
        initData();
        initListeners();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealActivity", "onCreate", false);
    }

    /**
     * 初始化数据
     */
    public final void initData() {

    }

    /**
     * 监听器
     */
    public final void initListeners() {

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 150, e.g. 42 characters gives "42/150"; this
                // counter does not itself cap the input.
                tvFontCount.setText(editable.length() + "/150");
            }
        });
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 请求host父View不拦截事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // While the field is pressed the parent is told not to intercept touches so the
                // text can scroll inside the field; interception is restored on ACTION_UP, and
                // masking with ACTION_MASK strips the pointer-index bits first.
                if ((event.getAction() & MotionEvent.ACTION_MASK)
                        == MotionEvent.ACTION_UP) {
                    // 抬起时恢复父View拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the field's own handling of cursor,
                // selection and scrolling.
                return false;
            }
        });
    }

    /**
     * Removes the deleted picture; if six pictures had hidden the placeholder, the branch rebuilds
     * the list as the remaining pictures plus a new placeholder at the end and sets addButtonShown
     * again.
     */
    @Override
    public void onDelete(PhotoInfo photo) {
        photoList.remove(photo);
        if (!addButtonShown) {
            tempPhotoList.clear();
            for (int i = 0; i < photoList.size(); i++) {
                tempPhotoList.add(photoList.get(i));
            }
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setHost("add");
            tempPhotoList.add(photoInfo);//添加添加按钮
            photoList.clear();
            photoList.addAll(tempPhotoList);
            addButtonShown = true;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(PhotoInfo photo, int position) {
        // The placeholder is recognised by its host "add"; uploaded pictures get host "" in
        // UploadCallback.
        if (photo.getHost().equals("add")) {
            requestStoragePermission();
        } else {
            ArrayList<PhotoInfo> photoList = new ArrayList<>();//作为参数把预览需要的图片带过去
            // Leaves out the placeholder, e.g. 3 pictures plus placeholder gives previewCount 3;
            // since the placeholder is last, position points at the same picture in the preview
            // list.
            int previewCount = this.photoList.size() - (addButtonShown ? 1 : 0);
            for (int i = 0; i < previewCount; i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                // Preview URL is host plus path; with the empty host set on upload this is just
                // the uploaded path.
                photoInfo.setUrl(this.photoList.get(i).getHost() + this.photoList.get(i).getUrl());
                photoList.add(photoInfo);
            }
            AlbumPreviewActivity.startPreview(this, photoList, position);
        }
    }


    /**
     * 初始化图片的RecyclerView
     */
    public final void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Seeds the placeholder so a new appeal starts with only the add tile.
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setHost("add");
        photoList.add(photoInfo);
        addButtonShown = true;
    }


    /**
     * Opens the selector for images only, allowing 1 to maxNum picks with cropping and compression
     * from PictureSelectorConfig; the result returns to onActivityResult under reqCode, which must
     * be 909 to be handled there.
     */
    public final void openGallery2(int maxNum, int reqCode) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//横屏还是竖屏
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(maxNum)//选择图片最大张数
                .setMinSelectNum(1)//选择图片最小张数
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)
                .isMaxSelectEnabledMask(true)//达到最大数量时是否显示蒙层
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(false, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)
                .forResult(reqCode);//图片结果
    }

    public final void requestStoragePermission() {
        // Stops here if the activity is already being torn down, so no dialog or selector is
        // opened on a dead window.
        if (NimHelper.isActivityDestroyed(this)) {
            return;
        }

        PermissionRequester.getInstance().requestPermission(this, AppealActivity.class.getName(), new PermissionCallback() {
                    // Created on the first denial and reused for later ones.
                    public PermissionSettingDialog settingDialog;

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // 还可选择的张数（列表中含添加按钮）
                        openGallery2(6 - photoList.size() + 1, 909);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean alwaysDenied) {
                        // The settings dialog shows only when at least one denied permission is
                        // still not granted.
                        if (PermissionUtils.activityAnyNotGrantedList(AppealActivity.this, deniedPermissions)) {
                            if (settingDialog == null) {
                                settingDialog = new PermissionSettingDialog(AppealActivity.this);
                                settingDialog.setContentText(getString(R.string.permission_setting_storage_tip));
                                settingDialog.setListener(new ResultCallback() {
                                    @Override
                                    public void onItemSelected(int value) {
                                        // Starts the settings flow with request code 1;
                                        // onActivityResult acts only on 909, so nothing is done
                                        // when it returns.
                                        PermissionUtils.fromActivity(AppealActivity.this)
                                                .runtime()
                                                .setting()
                                                .start(1);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }

                            settingDialog.show();
                        }
                    }
                },
                PermissionType.STORAGE);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code 909 from requestStoragePermission is handled.
        if (requestCode == 909) {
            //选择的图片或视频集合
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            if (list.size() > 0) {
                ArrayList<String> paths = new ArrayList<>(list.size());
                for (LocalMedia media : list) {
                    // A single selected video that is not video/mp4 shows a toast and drops the
                    // whole selection, so nothing is uploaded.
                    if (media.getChooseModel() == SelectMimeType.ofVideo() && !"video/mp4".equals(media.getMimeType())) {
                        ToastHelper.showShortToast(App.getInstance(), getString(R.string.video_is_only_mp4_match));
                        return;
                    }
                    paths.add(FileUtils2.getAvailablePath(media));
                }
                // The progress dialog opened here is updated by UploadCallback.onProgress and
                // closed in onComplete.
                showProgressDialog();
                OssUploadManager.getInstance(new UploadCallback(this)).uploadFiles(UploadFileType.REPORT, paths);
            }
        }
    }


    @OnClick({R.id.iv_image,R.id.tv_submit,R.id.tv_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.tv_submit:
                submitAppeal();
                break;
            case R.id.tv_customer: {
                // Uses the stored customer-service id when present, otherwise the built-in
                // fallback, as the P2P chat session id.
                String customerServiceUid = KvStore.getString("serviceId", "cbc17b437ec4f5cb9b8f81e489862a7f");
                Intent p2pIntent = new Intent(this, ChatMessageActivity.class);
                p2pIntent.putExtra("sessionId", customerServiceUid);
                p2pIntent.putExtra("uid", -4L);
                p2pIntent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                startActivity(p2pIntent);
                break;
            }
        }
    }

    public final void submitAppeal() {
        // Empty or whitespace-only text is rejected before any picture handling or request.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showShortToast(this, getString(R.string.appeal_content_can_not_empty));
            return;
        }
        StringBuilder pictures = new StringBuilder();
        // Number of real pictures, with the placeholder left out when it is present.
        final int size = photoList.size() - (addButtonShown ? 1 : 0);
        // Joins imgBlurUrl values with commas and no trailing comma, e.g. three pictures give
        // "u1,u2,u3"; with no pictures the string is empty.
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                pictures.append(photoList.get(i).getImgBlurUrl());//不带盐处理的地址 imgBlurUrl
            } else {
                pictures.append(photoList.get(i).getImgBlurUrl()).append(",");
            }

        }
        // The tip dialog shown here is closed in SubmitCallback on success or in showError on
        // failure.
        showTip("");
        // The subscription goes into the disposable container inherited from BaseActivity.
        disposable.add(ApiService.getInstance().submitReport(content, appealUserId, pictures.toString().trim())
                .subscribe(new SubmitCallback(this),
                        new ErrorHandler("/n3/tccwivsp/yeijbdu") {
                            @Override
                            public void showError(ForestException exception) {
                                dismissTipDialog();
                                ToastHelper.showShortToast(App.getInstance(), exception.getMessage());
                            }
                        }
                ));
    }

    /**
     * Success handler for submitAppeal; it holds the activity weakly so a pending request does not
     * keep a closed screen alive, and it does nothing if the activity is gone.
     */
    public static class SubmitCallback implements Consumer<ResultObject> {
        public WeakReference<AppealActivity> activityRef;

        public SubmitCallback(AppealActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            AppealActivity activity = activityRef.get();
            activity.dismissTipDialog();
            activity.finish();
            // The toast uses the application context, so it still shows after finish().
            ToastHelper.showToastRes(App.getInstance(), activity.getResources().getString(R.string.submit_suceess));
        }
    }

    /**
     * Receives progress and results of the upload started in onActivityResult, holding the
     * activity weakly and ignoring events once it is gone.
     */
    public static class UploadCallback implements UploadListener {
        public WeakReference<AppealActivity> activityRef;

        public UploadCallback(AppealActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int progress) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            AppealActivity activity = activityRef.get();
            // Progress is applied only while the dialog exists and is showing.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.setProgress(progress);
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> urls, int failure) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            AppealActivity activity = activityRef.get();
            // With no successful uploads the dialog closes, an error toast shows and photoList is
            // left unchanged.
            if (urls == null || urls.isEmpty()) {
                activity.dismissProgressDialog();
                ToastHelper.showShortToast(App.getInstance(), activity.getString(R.string.upload_picture_error));
                return;
            }

            if (failure > 0) {
                // On partial failure it warns with the failed count but still adds the pictures
                // that did upload.
                ToastHelper.showShortToast(App.getInstance(), String.format(Locale.CHINESE, activity.getString(R.string.pictures_upload_error_count_tip), failure));
            }
            activity.dismissProgressDialog();
            // Hides the placeholder when the new pictures bring the total to six: e.g. 2 pictures
            // plus placeholder is size 3, and 4 uploads make 7, so the last item is removed; only
            // equality to 7 is tested.
            if (activity.addButtonShown && activity.photoList.size() + urls.size() == 7) {
                activity.photoList.remove(activity.photoList.get(activity.photoList.size() - 1));//移除添加图标
                activity.addButtonShown = false;
            }
            // Rebuilds the list with the new pictures first and the previous items after them, so
            // a kept placeholder stays last.
            activity.tempPhotoList.clear();
            for (int i = 0; i < urls.size(); i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                // The empty host makes the preview URL the path alone, while imgBlurUrl holds the
                // URL that submitAppeal sends.
                photoInfo.setHost("");
                photoInfo.setUrl(urls.get(i).getPath());
                photoInfo.setImgBlurUrl(urls.get(i).getUrl());
                activity.tempPhotoList.add(photoInfo);
            }
            for (int i = 0; i < activity.photoList.size(); i++) {
                activity.tempPhotoList.add(activity.photoList.get(i));//旧添加进去
            }
            activity.photoList.clear();
            activity.photoList.addAll(activity.tempPhotoList);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
