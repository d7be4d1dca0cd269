/*
 * Shows the current user's album as a four-column grid. From it the user can add photos, or for
 * gender 1 also a video, reorder items, open album settings and restore burned photos. Reorders
 * come from the adapter through onPhotosChanged into photoSubject, which waits for one quiet
 * second before saving the order locally and sending it to ApiService. An upload runs from the
 * picker result through OssUploadManager to UploadCallback, which builds a JSON array of paths;
 * uploadVideo then posts it, and PhotoListSubscriber appends the returned items. The uploadState
 * field is shared across these steps so only one upload runs at a time.
 */
package com.evvofen.yumeng.activity;

import app.util.ChannelSwitches;
import app.util.FileUtils2;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import app.core.PermissionRequester;
import app.core.PermissionType;

import io.reactivex.subjects.PublishSubject;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.MyAlbumAdapter;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.listener.SimpleItemTouchHelperCallback;
import com.evvofen.yumeng.widget.GridDecoration;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.iceteck.silicompressorr.SiliCompressor;

import analytics.Analytics;
import config.UserConfig;
import app.im.helper.NimHelper;
import app.citydb.CityForestStore;

import listener.PermissionCallback;

import app.ui.PhotoPickerDialog;
import app.ui.UploadProgressDialog;
import app.ui.VisitorDialog2;

import app.api.ApiService;
import app.api.OssUploadManager;
import app.api.GlideImageEngine;
import app.api.UploadListener;

import app.ui.callback.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * 我的相册
 */
public class MyAlbumListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ll_album_upload)
    public View mTvAlbumUpload;
    @BindView(R.id.rv_album)
    public RecyclerView mRecycler;
    @BindView(R.id.ll_album_red)
    public View mLlAlbumRed;
    @BindView(R.id.tv_photo_empty)
    public TextView mTvPhotoEmpty;
    @BindView(R.id.tv_burn)
    public TextView mTvBurn;
    @BindView(R.id.tv_photo_tip)
    public TextView mTvPhotoTip;
    /**
     * Hidden by layout default as far as this code goes; PhotoListSubscriber makes it visible once
     * an upload has added photos.
     */
    @BindView(R.id.tv_sort)
    public View mTvSort;
    @BindView(R.id.layout_burn)
    public View mFlBurn;
    @BindView(R.id.layout_photo_empty)
    public View mLayoutPhotoEmpty;

    /**
     * Created in onCreate after photoSubject exists, because its listener pushes into
     * photoSubject; refreshPhotoList null-checks it since it may run before assignment.
     */
    public MyAlbumAdapter adapter;
    public MainDialog uploadCountDialog;

    public MainDialog recoverDialog;

    /**
     * Receives every reordered list from the adapter; setupPhotoSubscription debounces it so only
     * the last order in a one-second burst is saved and sent.
     */
    public PublishSubject<List<PhotoInfo>> photoSubject;
    public PhotoPickerDialog uploadChoiceDialog;
    public UserInfo userInfo;
    /**
     * Burned-photo count passed in as "firePhotoLookNum". It is shown in mTvBurn, reset to 0 by
     * RecoverCallback and handed back to the caller in onBackPressed.
     */
    public int burnedCount;
    public VerifyDialog verifyDialog;

    // 上传状态 -1空闲，1上传中
    public int uploadState = -1;
    /**
     * Built lazily on the first upload and reused for both photo and video uploads; it holds the
     * activity only through a WeakReference.
     */
    public UploadCallback uploadCallback;
    /**
     * Local mirror of the grid used for the 16-item cap and the count dialog, and passed to
     * AlbumSetActivity. refreshPhotoList clears it before refilling so stored items are never
     * duplicated.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<>();
    public MyAlbumAdapter.AlbumActionListener adapterListener = new MyAlbumAdapter.AlbumActionListener() {
        @Override
        public void onAddClick() {
        }

        @Override
        public void onPhotoClick(ArrayList<PhotoInfo> data, int index) {
            // Request code 22 brings the preview result back to onActivityResult, which reloads
            // the list from local storage.
            AlbumPreviewActivity.startPreviewForResult(MyAlbumListActivity.this, 22, data, index);
        }

        @Override
        public void onPhotosChanged(List<PhotoInfo> photos) {
            // 有图片变化
            photoSubject.onNext(photos);
        }
    };

    /**
     * 相册权限申请
     *
     * @param count       记录可选个数
     * @param requestCode 可以是选择照片、选择视频
     */
    public final void requestUploadPermission(int count, int requestCode) {
        // 统一使用存储权限
        requestStoragePermission(count, requestCode);
    }

    /**
     * 相册权限申请
     *
     * @param count       记录可选个数
     * @param requestCode 可以是选择照片、选择视频
     */
    public final void requestStoragePermission(int count, int requestCode) {
        if (NimHelper.isActivityDestroyed(this)) {
            return;
        }
        // The class name is passed as the request key. A grant goes straight to the picker with
        // the same count and request code, so the caller's limit reaches setMaxSelectNum
        // unchanged.
        PermissionRequester.getInstance().requestPermission(this, MyAlbumListActivity.class.getName(), new PermissionCallback() {
            public PermissionSettingDialog settingDialog;

            @Override
            public void onGranted(List<String> permissionsGranted, boolean allGranted) {
                openPictureSelector(count, requestCode);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, boolean someoneDenied) {
                // 拒绝获取权限，弹窗进入系统设置进行权限设置
                if (permission.PermissionUtils.activityAnyNotGrantedList(MyAlbumListActivity.this, permissionsDeniedForever)) {
                    // The dialog is created once per permission request callback and reused if
                    // onDenied fires again for the same request.
                    if (settingDialog == null) {
                        settingDialog = new PermissionSettingDialog(MyAlbumListActivity.this);
                        settingDialog.setContentText(getString(R.string.permission_setting_storage_tip));
                        settingDialog.setListener(new ResultCallback() {
                            @Override
                            public void onItemSelected(int position) {
                                permission.PermissionUtils.with(MyAlbumListActivity.this).runtime()
                                        .setting().start(1);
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

    /**
     * 展示升级VIP弹窗
     */
    public void showOpenVipDialog() {
        if (vipDialog == null) {
            vipDialog = new VisitorDialog2(this, getString(R.string.open_vip_tip));
        }
        vipDialog.show();
    }

    public VisitorDialog2 vipDialog;

    /**
     * 启动相册/拍摄
     */
    public final void openPictureSelector(int maxSelectNum, int requestCode) {
        // Request code 20 opens a video-only gallery; any other code opens images. For example 19
        // from the photo path gives images.
        PictureSelector.create(this)
                .openGallery(requestCode == 20 ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideImageEngine.getInstance())//外部传入图片加载引擎，必传项
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .setMinSelectNum(1)// 最小选择数量 int
                .setImageSpanCount(4)// 每行显示个数 int
                .isDisplayCamera(true)
                .isPreviewImage(true)// 是否可预览片 true or false
                .isPreviewVideo(true)// 是否可预览视频 true or false
                .isSelectZoomAnim(true)// 图片列表点击 缩放效果
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(false, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)//录制视频秒数
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @OnClick({R.id.tv_recover, R.id.ll_album_upload, R.id.ll_album_red, R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_recover:
                // When UserConfig.needVip is set, recovery is gated behind the VIP prompt instead
                // of the recover dialog.
                if (UserConfig.needVip) {
                    showOpenVipDialog();
                } else {
                    showRecoverDialog();
                }
                break;
            case R.id.ll_album_upload:
                // Gender 1 users must have verifyStatus 2 before uploading; other genders skip
                // this check.
                if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() != 2) {
                    // 女性且未认证，需要先进行认证
                    showVerifyDialog();
                    return;
                }
                // 上传图片/视频 可能耗时较长，此处需要判断是否正在上传当中，避免在上传中多次添加文件
                if (uploadState != -1) {
                    ToastHelper.showShortToast(App.getInstance(), getString(R.string.uploading_wait));
                    return;
                }
                int size = photos.size();
                // The album holds at most 16 items. With 16 already present nothing opens.
                if (size >= 16) {
                    ToastHelper.showShortToast(App.getInstance(), getString(R.string.can_not_upload_more));
                    return;
                }
                // Gender 1 goes through the photo/video choice dialog. Other users open the image
                // picker directly with 16 - size slots; for example 10 existing photos allow 6,
                // without the 6-per-batch cap that showUploadCountDialog applies.
                if (userInfo.getGender() == 1) {
                    // 女笨上传 可以上传图片或视频
                    showUploadChoiceDialog();
                } else {
                    // 男士只能上传图片
                    requestUploadPermission(16 - size, 19);
                }
                break;
            case R.id.ll_album_red:
                // Album settings need verifyStatus 2 for every gender, and at least one photo to
                // configure.
                if (userInfo.getVerifyStatus() != 2) {
                    // 未认证，需要先进行认证
                    showVerifyDialog();
                    return;
                }
                if (photos.isEmpty()) {
                    ToastHelper.showShortToast(App.getInstance(), getString(R.string.upload_first));
                    return;
                }
                Intent intent = new Intent(this, AlbumSetActivity.class);
                intent.putParcelableArrayListExtra("photoInfos", photos);
                // Request code 21 returns to onActivityResult, which reloads the list from local
                // storage to pick up changes made there.
                startActivityForResult(intent, 21);
                break;
            default:
                break;
        }
    }

    /**
     * The caller must be a Fragment; it gets the possibly updated burned count back under request
     * code 256 in the "firePhotoLookNum" extra.
     */
    public static void startForResult(Fragment context, int count) {
        Intent intent = new Intent(context.getContext(), MyAlbumListActivity.class);
        intent.putExtra("firePhotoLookNum", count);
        context.startActivityForResult(intent, 256);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album_list);
        ButterKnife.bind(this);
        // Defaults to 0 when the caller sent no count.
        burnedCount = getIntent().getIntExtra("firePhotoLookNum", 0);
        // userInfo is read once here and used in onCreate and onClick without a null check, so a
        // current user must exist when this screen opens.
        userInfo = CityForestStore.getInstance().findCurrentUser();

        mTvTitle.setText(getString(R.string.user_center_my_album));

        photoSubject = PublishSubject.create();
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecycler.setLayoutManager(manager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.addItemDecoration(new GridDecoration(4));
        mRecycler.setHasFixedSize(true);

        adapter = new MyAlbumAdapter(this, adapterListener);
        // Attaching the ItemTouchHelper and giving it to the adapter lets items be moved. Moves
        // reach onPhotosChanged and from there photoSubject.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecycler);
        adapter.setItemTouchHelper(helper);
        mRecycler.setAdapter(adapter);

        // 图片列表订阅，并刷新本地列表
        setupPhotoSubscription();

        if (userInfo.getGender() == 1) {
            mLlAlbumRed.setVisibility(View.VISIBLE);
            mTvPhotoEmpty.setText(getString(R.string.mine_album_empty_female));
            mTvPhotoTip.setText(getString(R.string.user_center_photo_tip_female));
        } else {
            mLlAlbumRed.setVisibility(View.GONE);
            mTvPhotoEmpty.setText(getString(R.string.mine_album_empty_male));
            mTvPhotoTip.setText(getString(R.string.user_center_photo_tip_male));
        }

        // The burn section is shown only when ChannelSwitches.alwaysTrue() returns false.
        mFlBurn.setVisibility(ChannelSwitches.alwaysTrue() ? View.GONE : View.VISIBLE);
        mTvBurn.setText(getString(R.string.user_center_have_burned, burnedCount));
    }

    public final void refreshPhotoList() {
        // 从本地存储刷新图片列表
        List<PhotoInfo> photoInfos = CityForestStore.getInstance().getPhotoInfos();
        photos.clear();
        if (photoInfos != null && !photoInfos.isEmpty()) {
            // photos gets a copy of the entries, but the adapter receives the stored list object
            // itself. On empty input the adapter gets the cleared photos list instead.
            photos.addAll(photoInfos);
            mLayoutPhotoEmpty.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
            if (adapter != null)
                adapter.setData(photoInfos);
        } else {
            mLayoutPhotoEmpty.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
            if (adapter != null)
                adapter.setData(photos);
        }
    }

    public final void setupPhotoSubscription() {
        // throttleWithTimeout emits an item only after one second with no newer item, dropping
        // earlier ones. Three quick drags therefore lead to a single save and a single sort
        // request with the final order. With no scheduler given, onPhotosLoaded runs on the RxJava
        // computation scheduler.
        Disposable subscription = photoSubject.throttleWithTimeout(1, TimeUnit.SECONDS)
                .subscribe((list) -> onPhotosLoaded(list), new ErrorHandler(""));
        // Added to the shared composite so the subscription can be disposed with the activity's
        // other requests.
        disposable.add(subscription);
        // 刷新本地存储列表
        refreshPhotoList();
    }

    /**
     * The new order is saved locally once buildPhotoSortJson (run as the upload is subscribed) has
     * given each photo its sort value, so a later refreshPhotoList shows it even before the server
     * call finishes.
     */
    public final void onPhotosLoaded(List<PhotoInfo> photos) {
        // 将更新后的顺序上传
        Disposable disposable1 = Observable.just(photos)
                .flatMap(photoInfos -> buildPhotoSortJson(photoInfos))
                .subscribe();
        // The sort request's result is ignored: subscribe() has no consumer, so the local save
        // below happens whether or not the server accepts the order.
        disposable.add(disposable1);
        // The second argument is passed as true; its meaning lies inside CityForestStore.
        CityForestStore.getInstance().savePhotoInfos(photos, true);
    }

    /**
     * Maps each photo id to its position as strings and writes the same position into the photo's
     * sort field. For example, ids p1 then p2 give {"p1":"0","p2":"1"} with sorts "0" and "1". The
     * returned source is what flatMap subscribes to.
     */
    public static io.reactivex.ObservableSource buildPhotoSortJson(List<PhotoInfo> photoInfos) throws Exception {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (int i = 0; i < photoInfos.size(); i++) {
            PhotoInfo info = photoInfos.get(i);
            // 将顺序数存储起来
            info.setSort("" + i);
            // 拼接对应关系
            builder.append("\"").append(info.getPhotoId()).append("\":\"").append(i).append("\",");
        }
        // 删除最后一个,
        builder.deleteCharAt(builder.length() - 1);
        builder.append("}");
        String json = builder.toString();

        return ApiService.getInstance().fetchSortDkrz(json);
    }

    /**
     * 展示身份认证弹窗
     */
    public final void showVerifyDialog() {
        if (verifyDialog == null) {
            // The second constructor argument is 1; the dialog is created once and reused.
            verifyDialog = new VerifyDialog(MyAlbumListActivity.this, 1);
        }
        verifyDialog.show();
    }

    private void dispatchUploadRequest(int result) {
        // 19 is the photo choice and goes through the count dialog. Any other value, such as 20
        // for video, asks for permission directly with 16 - size as the picker limit.
        if (19 == result) {
            // 照片
            showUploadCountDialog(photos.size(), result);
        } else {
            // 视频
            requestUploadPermission(16 - photos.size(), result);
        }
    }

    public final void showUploadChoiceDialog() {
        if (uploadChoiceDialog == null) {
            // 19:照片 20:视频
            uploadChoiceDialog = new PhotoPickerDialog(this, i -> dispatchUploadRequest(i));
        }
        // Prevents stacking a second show call while the dialog is already open.
        if (uploadChoiceDialog.isShowing()) {
            return;
        }
        uploadChoiceDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker, preview and settings results all return here without
        // changing the list or uploadState.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 19:
                // 图片选择结果回调
                List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
                List<String> needUploads = new ArrayList<>(medias.size());
                for (LocalMedia media : medias) {
                    // Photos under 150 KB only trigger a hint; they are still added to the upload
                    // list.
                    if (media.getSize() < (150 * 1024)) {
                        // 图片过小时提示
                        ToastHelper.showToastRes(App.getInstance(), R.string.min_photo_hint);
                    }
                    needUploads.add(FileUtils2.getAvailablePath(media));
                }
                // 上传文件
                uploadState = 1;
                showProgressDialog();
                if (uploadCallback == null) {
                    uploadCallback = new UploadCallback(this);
                }
                OssUploadManager.getInstance(uploadCallback).uploadFiles(UploadFileType.ALBUM, needUploads);
                break;
            case 20:
                // 视频选择结果回调 先压缩再上传
                List<LocalMedia> videoMedias = PictureSelector.obtainSelectorList(data);
                // Only the first selected video is processed; an empty selection leaves
                // uploadState and the dialogs untouched.
                if (videoMedias.size() > 0) {
                    uploadState = 1;
                    LocalMedia media = videoMedias.get(0);
                    // A video that is not video/mp4 is rejected and the idle state restored before
                    // any dialog or upload starts.
                    if (media.getChooseModel() == SelectMimeType.ofVideo() && !("video/mp4".equals(media.getMimeType()))) {
                        // 只支持mp4视频
                        uploadState = -1;
                        ToastHelper.showShortToast(App.getInstance(), getString(R.string.video_is_only_mp4_match));
                        return;
                    }

                    String availablePath = FileUtils2.getAvailablePath(media);

                    showProgressDialog();
                    // showProgressDialog must run first so progressDialog exists before its hint
                    // text is set.
                    progressDialog.setHintText(getString(R.string.video_processing));
                    if (uploadCallback == null) {
                        uploadCallback = new UploadCallback(this);
                    }
                    uploadCompressedVideo(availablePath);
                }
                break;
            case 22:
                // 图片预览完成 刷新图片列表
                refreshPhotoList();
                break;
            case 21:
                // 相册设置完成 刷新图片列表
                refreshPhotoList();
                break;
            default:
                break;
        }
    }

    public final void uploadCompressedVideo(String path) {
        // An empty path ends the upload right away: it resets to idle, closes the progress dialog
        // and shows an error toast.
        if (TextUtils.isEmpty(path)) {
            uploadState = -1;
            dismissProgressDialog();
            ToastHelper.showShortToast(MyAlbumListActivity.this, getString(R.string.upload_error));
            return;
        }
        // subscribeOn makes compression run on the io scheduler wherever it appears in the chain.
        // observeOn switches the result to the main thread before the OSS upload starts.
        Disposable subscribe = io.reactivex.Observable.just(path)
                .map(originPath -> compressVideoFile(originPath))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        OssUploadManager.getInstance(uploadCallback).uploadSingleFile(UploadFileType.ALBUM, s);
                    }
                }, new ErrorHandler(getString(R.string.video_compress_error)) {
                    // On a compression error the original file at path is uploaded instead, so the
                    // flow still reaches UploadCallback.
                    @Override
                    public void showError(ForestException exception) {
                        // 压缩失败则直接上传原视频
                        OssUploadManager.getInstance(uploadCallback).uploadSingleFile(UploadFileType.ALBUM, path);
                    }
                });
        disposable.add(subscribe);
    }

    public final String compressVideoFile(String path) throws Exception {
        // The compressed file is written into FileUtils2.getImageDir(this). The new path is
        // returned, or an exception is thrown, which takes the fallback above.
        String newPath = SiliCompressor.with(this)
                .compressVideo(path, FileUtils2.getImageDir(this));
        return newPath;
    }

    public final void uploadVideo(String jsonStr) {
        // Posts the JSON array built by UploadCallback. A successful response is a list of
        // PhotoInfo handed to PhotoListSubscriber, which also resets uploadState.
        Disposable subscribe = ApiService.getInstance().postContent(jsonStr)
                .subscribe(new PhotoListSubscriber(this), new ErrorHandler("/n3/edcr/vjiel") {
                    @Override
                    public void showError(ForestException exception) {
                        // 失败后恢复到可以重新上传的状态
                        uploadState = -1;
                        dismissProgressDialog();
                        // Shows the server message when there is one; otherwise it falls back to
                        // the generic upload error text.
                        String message = exception.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(message) ? getString(R.string.upload_error) : message);
                    }
                });
        disposable.add(subscribe);
    }

    /**
     * 展示上传图片数量的弹窗
     */
    public final void showUploadCountDialog(int count, int requestCode) {
        // The dialog and its fixed texts are created once; the title and listener are replaced on
        // each call, with that call's count and request code.
        if (uploadCountDialog == null) {
            uploadCountDialog = new MainDialog(this);
            uploadCountDialog.setConfirmText(getString(R.string.go_upload));
            uploadCountDialog.showTip(getString(R.string.upload_select_max_count));
        }
        if (uploadCountDialog.isShowing()) {
            return;
        }
        String str = getString(R.string.current_picture_count);
        // Only the count part is colored, from the end of the label text to the end; for 3 photos
        // the tinted span is "3/16".
        String content = str + count + "/16";
        SpannableString span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_E4CCAA)), str.length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        uploadCountDialog.showTitle(span);
        uploadCountDialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int position) {
                // 去上传
                int tempCount = 16 - count;
                int selectCount = tempCount > 6 ? 6 : tempCount;
                requestUploadPermission(selectCount, requestCode);
            }

            @Override
            public void cancel() {
            }
        });
        uploadCountDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The burned count always goes back as RESULT_OK, including 0 after a recovery, so the
        // calling fragment can update its display.
        Intent intent = new Intent();
        intent.putExtra("firePhotoLookNum", burnedCount);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * 展示恢复阅后即焚的提示弹窗
     */
    public final void showRecoverDialog() {
        if (recoverDialog == null) {
            /**
             * 恢复阅后即焚的提示弹窗
             */
            recoverDialog = new MainDialog(this);
            // The dialog and its confirm listener are built once. Confirm sends analytics event
            // 6006 and then starts recovery.
            recoverDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    Analytics.trackEvent("个人中心-恢复阅后即焚-确认", 6006);
                    recoverBurnedPhotos();
                }

                @Override
                public void cancel() {

                }
            });
        }

        // The hint text is rebuilt on every call so it matches the current burnedCount even when
        // the dialog is reused.
        String countStr = String.valueOf(burnedCount);
        String tipStr = getString(R.string.user_center_destroy_hint, countStr);
        SpannableString span = new SpannableString(tipStr);
        // Enlarges the leading characters, as many as the count has digits, to 20dp. For example,
        // burnedCount 12 enlarges the first two characters.
        span.setSpan(new AbsoluteSizeSpan(20, true), 0, countStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        TextView textView = recoverDialog.showContent(span);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The content is updated before this check, so an already visible dialog still shows the
        // new text without being shown again.
        if (recoverDialog.isShowing()) {
            return;
        }
        recoverDialog.show();
    }

    /**
     * 恢复阅后即焚的图片
     */
    public final void recoverBurnedPhotos() {
        // Recovery is sent through fetchSignStatus. Success goes to RecoverCallback and failure to
        // ErrorHandler, and the request is tracked in the shared disposable.
        Disposable disposable1 = ApiService.getInstance().fetchSignStatus()
                .subscribe(new RecoverCallback(this), new ErrorHandler("/n3/edcr/sjcvr-tbrc-jkkp"));
        disposable.add(disposable1);
    }

    /**
     * Holds the activity weakly so a reply arriving after the screen closes does not keep it
     * alive.
     */
    public static class RecoverCallback implements io.reactivex.functions.Consumer<ResultObject> {
        public WeakReference<MyAlbumListActivity> activityRef;

        public RecoverCallback(MyAlbumListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject obj) {
            // The count is reset and the label redrawn only while the activity still exists.
            if (activityRef != null && activityRef.get() != null) {
                MyAlbumListActivity activity = activityRef.get();
                activity.burnedCount = 0;
                activity.mTvBurn.setText(activity.getString(R.string.user_center_have_burned, activity.burnedCount));
            }
            // The success toast uses the application context, so it appears even when the activity
            // has already gone.
            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.recover_fired_picture_success));
        }
    }

    /**
     * 上传回调
     */
    public static class UploadCallback implements UploadListener {

        public WeakReference<MyAlbumListActivity> activityRef;

        public UploadCallback(MyAlbumListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Progress reaches the activity's progressDialog only while it is showing; updates
         * arriving after it is dismissed are dropped.
         */
        @Override
        public void onProgress(int progress) {
            if (activityRef != null && activityRef.get() != null) {
                UploadProgressDialog progressDialog = activityRef.get().progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setProgress(progress);
                }
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> fileUrls, int failCount) {
            if (activityRef != null && activityRef.get() != null) {
                MyAlbumListActivity activity = activityRef.get();
                // Results from an upload the activity no longer treats as running are discarded.
                if (activity.uploadState != 1) {
                    // 不在上传状态则不处理
                    return;
                }
                // No uploaded files at all counts as a network failure and returns to idle.
                // Partial success continues below.
                if (fileUrls == null || fileUrls.isEmpty()) {
                    activity.dismissProgressDialog();
                    ToastHelper.showShortToast(App.getInstance(), activity.getString(R.string.net_exception));
                    activity.uploadState = -1;
                    return;
                }
                // Some files failed: the count is formatted into the tip text with Locale.CHINESE,
                // and the successful files are still submitted.
                if (failCount > 0) {
                    String tip = activity.getString(R.string.upload_file_fail_count_tip);
                    ToastHelper.showShortToast(App.getInstance(), String.format(Locale.CHINESE, tip, failCount));
                }
                StringBuilder builder = new StringBuilder();
                builder.append("[");
                for (OSSImageBean image : fileUrls) {
                    String url = image.getUrl();
                    // Any URL ending in .mp4 in any letter case is a video. For a video the
                    // thumbnail and blur paths use the same name with .png, so "a/b.mp4" gives
                    // "thumbnail/a/b.png" and "blur/a/b.png" with type 2. An image such as "x.jpg"
                    // gives "thumbnail/x.jpg" and "blur/x.jpg" with type 1.
                    boolean isMp4 = url.toLowerCase().endsWith(".mp4");
                    String suffixImage = url;
                    if (isMp4) {
                        suffixImage = url.substring(0, url.lastIndexOf(".")) + ".png";
                    }
                    // 需要将图片 拼接成服务器需要的JSON
                    builder.append("{")
                            .append("\"narrowPath\":\"").append("thumbnail/").append(isMp4 ? suffixImage : url).append("\",") // 缩略图路径
                            .append("\"originPath\":\"").append(url).append("\",")// 原始图片路径
                            .append("\"blurPath\":\"").append("blur/").append(isMp4 ? suffixImage : url).append("\",") // 模糊图路径
                            .append("\"narrowPathRequestId\":\"").append(image.getThumbnailId()).append("\",") // 缩略图请求ID
                            .append("\"originPathRequestId\":\"").append(image.getOriginId()).append("\",")// 原始图片请求ID
                            .append("\"blurPathRequestId\":\"").append(image.getBlurId()).append("\",") // 模糊图请求ID
                            .append("\"type\":\"").append(isMp4 ? 2 : 1).append("\",") // 图片 1 视频 2
                            .append("\"fire\":0},"); // 固定传 0
                }
                // Drops the comma after the last object and closes the array; the list is known to
                // be non-empty at this point.
                builder.deleteCharAt(builder.length() - 1).append("]");

                // 提交上传结果
                activity.uploadVideo(builder.toString());
            }
        }
    }

    /**
     * 将文件路径作为参数上传，上传成功后将图片写到photos里面
     */
    public static class PhotoListSubscriber implements io.reactivex.functions.Consumer<List<PhotoInfo>> {
        public WeakReference<MyAlbumListActivity> activityRef;

        public PhotoListSubscriber(MyAlbumListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<PhotoInfo> photoInfos) {
            // Server-returned items are appended to both the adapter and photos so the two stay in
            // step for the 16-item cap.
            if (activityRef != null && activityRef.get() != null) {
                MyAlbumListActivity activity = activityRef.get();
                // Marks the upload as finished, so the upload button works again on the next tap.
                activity.uploadState = -1;
                activity.adapter.addData(photoInfos);
                activity.mTvSort.setVisibility(View.VISIBLE);
                activity.photos.addAll(photoInfos);
                // Asks the grid's parent for a new layout so the added rows are measured and
                // drawn.
                activity.mRecycler.getParent().requestLayout();
                activity.mLayoutPhotoEmpty.setVisibility(View.GONE);
                activity.mRecycler.setVisibility(View.VISIBLE);
                activity.dismissProgressDialog();
            }
        }
    }

    /**
     * These lifecycle hooks only delegate to BaseActivity. The list is refreshed in onCreate and
     * in onActivityResult, not on start or resume.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
