/*
 * Lets the user file a report against the user whose id arrives in the "uid" extra. A report needs
 * a type picked from a server-supplied list, a free-text message and at least one uploaded
 * screenshot. Images flow from the storage permission check through the picture selector and back
 * via onActivityResult into an upload; the resulting photos go into the adapter, whose object-key
 * JSON is sent on submit. Network and upload results return through static nested callbacks that
 * hold the activity weakly and do nothing once it is gone. Each RxJava subscription is added to
 * the inherited disposable container, and onDestroy releases the upload manager.
 */
package com.evvofen.yumeng.activity;

import app.util.FileUtils2;
import app.util.KvStore;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import app.im.helper.NimHelper;

import permission.PermissionUtils;

import app.core.PermissionRequester;
import app.core.PermissionType;

import listener.PermissionCallback;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.PersonalDetailReportAdapter;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.ReportPhoto;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.GridDecoration;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.evvofen.yumeng.widget.SingleSelectView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.UploadProgressDialog;

import app.citydb.CityForestStore;

import app.api.ApiService;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;

import app.ui.callback.ResultCallback;

/**
 * 个人举报
 */
public class PersonalDetailReportActivity extends BaseActivity {

  @BindView(R.id.et_input_message)
  public EditText mEtInputMessage;

  @BindView(R.id.toolbar)
  public Toolbar mToolbar;

  @BindView(R.id.iv_image)
  public ImageView mIvImage;
  @BindView(R.id.txt_title)
  public TextView mTxtTitle;

  @BindView(R.id.tv_hint)
  public TextView mTvHint;

  @BindView(R.id.selector_view)
  public SingleSelectView mSelectorView;

  @BindView(R.id.recycler)
  public RecyclerView mRecycler;

  /**
   * Id of the reported user, taken from the "uid" extra; it is 0 when the extra is missing.
   */
  public int userId;
  /**
   * Holds the uploaded screenshots; its remaining slot count limits the picker, and its object-key
   * JSON becomes the images argument of submitReport.
   */
  public PersonalDetailReportAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailReportActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_detail_report);
    ButterKnife.bind(this);
    mToolbar.setBackgroundColor(Color.WHITE);
    mTxtTitle.setText(getString(R.string.anonymous_reporting));
    userId = getIntent().getIntExtra("uid", 0);

    //recyclerview
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
      @Override
      public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Exceptions thrown while laying out children are printed and swallowed, so a layout
        // failure in the grid does not crash the screen.
        try {
          super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    mRecycler.setLayoutManager(gridLayoutManager);
    mRecycler.setNestedScrollingEnabled(false);
    mRecycler.addItemDecoration(new GridDecoration());
    mRecycler.setHasFixedSize(true);
    // The adapter gets requestStoragePermission as its callback, so image picking started from the
    // grid goes through the storage permission check first.
    adapter = new PersonalDetailReportAdapter(this, this::requestStoragePermission);
    mRecycler.setAdapter(adapter);

    // Loads the report types asynchronously; if that request fails the screen closes, so no report
    // can be filed without a type list.
    loadSelectorItems();

    // The hint depends on the signed-in user's gender, looked up by the "uid" stored in KvStore
    // (0L when absent): gender 0 shows the woman hint, and any other value shows the man hint.
    UserInfo userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
    mTvHint.setText(userInfo.getGender() == 0? R.string.report_hint_woman:R.string.report_hint_man);
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailReportActivity", "onCreate", false);
  }

  @Override
  public void onDestroy() {
    // Releases the upload manager that onActivityResult obtains, before the base class runs its
    // own teardown.
    OssUploadManager.release();
    super.onDestroy();
  }

  @OnClick({R.id.iv_image, R.id.btn_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_image:
        // The iv_image view acts as the back button.
        onBackPressed();
        break;
      case R.id.btn_submit:
        // Index of the chosen report type, sent as the type argument; SelectorDataCallback
        // preselects index 0 once the items load.
        int typeId = mSelectorView.getSelectIndex();

        // An empty key JSON from the adapter blocks submission with a prompt to upload a
        // screenshot.
        if (TextUtils.isEmpty(adapter.buildObjKeysJson())) {
          ToastHelper.showShortToast(App.getInstance(),
              getString(R.string.please_upload_scrren_shot));
          return;
        }

        submitReport(userId, typeId, mEtInputMessage.getText().toString(), adapter.buildObjKeysJson());
        break;
    }
  }

  /**
   * Opens the gallery for images only, allowing between 1 and selectedCount picks; for example,
   * with 3 slots left the user may choose up to 3. The result returns to onActivityResult under
   * request code 188, which must match the check there.
   */
  public final void openPictureSelector(int selectedCount) {
    PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setImageEngine(GlideImageEngine.getInstance())//外部传入图片加载引擎，必传项
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())//UI风格
            .setMaxSelectNum(selectedCount)//最大选择数量
            .setMinSelectNum(1)// 最小选择数量
            .setImageSpanCount(4)// 每行显示个数
            .isDisplayCamera(true)//是否显示拍照入口
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(true)//是否可预览视频
            .isSelectZoomAnim(true) // 图片列表点击 缩放效果
            .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
            .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))//设置权限提示语
            .setCropEngine(PictureSelectorConfig.createCropEngine(false, 97))
            .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
            .setFilterVideoMaxSecond(16)
            .setRecordVideoMaxSecond(15)
            .forResult(188);
  }

  //提交举报
  public final void submitReport(int uid, int type, String desc, String images) {
    // Shows the tip dialog with no text while the request runs; both the success callback and the
    // error handler dismiss it.
    showTip(null);
    Disposable disposable = ApiService.getInstance().submitComment(uid, type, desc, images)
        .subscribe(new SubmitResultCallback(this), new ErrorHandler("/n3/rcykrz/edcr-rcykrz") {
          @Override
          public void showError(ForestException e) {
            ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(e.getMessage()) ? getString(R.string.report_error) : e.getMessage());
            dismissTipDialog();
          }
        });
    // Kept in the inherited container so the subscription can be disposed together with the
    // activity.
    this.disposable.add(disposable);
  }

  //检查权限状况
  public final void checkStoragePermission() {
    // Skips the request once the activity is destroyed, since the callbacks would open the picker
    // or dialogs on it.
    if (NimHelper.isActivityDestroyed(this)) {
      return;
    }
    PermissionRequester.getInstance().requestPermission(this, PersonalDetailReportActivity.class.getName(),
        new PermissionCallback() {

          @Override
          public void onGranted(List<String> permissionsGranted, boolean allGranted) {
            // Once permission is granted, the picker is limited to the adapter's remaining slots.
            openPictureSelector(adapter.getRemainingSlots());
          }

          // Created lazily on the first denial and reused afterwards, so repeated denials show the
          // same dialog instead of creating new ones.
          public PermissionSettingDialog settingDialog;

          @Override
          public void onDenied(List<String> permissionsDeniedForever,
                            boolean someDeniedForever) {
            // The settings dialog appears only while a permanently denied permission is still not
            // granted; other denials are silently ignored.
            if (PermissionUtils.activityAnyNotGrantedList(PersonalDetailReportActivity.this, permissionsDeniedForever)) {
              if (settingDialog == null) {
                settingDialog = new PermissionSettingDialog(PersonalDetailReportActivity.this);
                settingDialog.setContentText(getString(R.string.permission_setting_storage_tip));
                settingDialog.setListener(new ResultCallback() {
                  @Override
                  public void onItemSelected(int userVipState) {
                    // Confirming opens the app's system permission settings with request code 1;
                    // onActivityResult here handles only 188, so returning from settings triggers
                    // nothing.
                    PermissionUtils.fromActivity(PersonalDetailReportActivity.this).runtime().setting().start(1);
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

  //获取选择项
  public final void loadSelectorItems() {
    // Requests the list for type 0; on success SelectorDataCallback fills the selector and
    // preselects the first item.
    Disposable disposable = ApiService.getInstance().fetchListByType(0)
        .subscribe(new SelectorDataCallback(this), new ErrorHandler("/n3/rcykrz/rcykrz-jbdz") {
          @Override
          public void showError(ForestException e) {
            // A failed load shows a network error toast and then closes the screen.
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.net_exception));
            finish();
          }
        });
    this.disposable.add(disposable);
  }

  private void requestStoragePermission() {
    checkStoragePermission();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed picks are ignored entirely.
    if (resultCode != RESULT_OK) {
      return;
    }
    // result of openPictureSelector
    if (requestCode == 188) {
      List<LocalMedia> srcList = PictureSelector.obtainSelectorList(data);
      ArrayList<String> imagePaths = new ArrayList<>(srcList.size());
      for (LocalMedia media : srcList) {
        // Each picked item is reduced to a usable file path before upload.
        imagePaths.add(FileUtils2.getAvailablePath(media));
      }
      //上传图片到OSS
      showProgressDialog();
      // The progress dialog is shown before the upload starts, because UploadCallback.onProgress
      // updates only a dialog that is already showing.
      OssUploadManager.getInstance(new UploadCallback(this)).uploadFiles(UploadFileType.REPORT, imagePaths);
    }
  }

  /**
   * Receives upload progress and completion. It holds the activity through a weak reference, so an
   * upload that outlives the activity does not keep it reachable, and each method returns early
   * once the reference is cleared.
   */
  public static class UploadCallback implements UploadListener {

    public WeakReference<PersonalDetailReportActivity> activityRef;

    public UploadCallback(PersonalDetailReportActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onProgress(int progress) {
      if (activityRef == null || activityRef.get() == null) {
        return;
      }
      UploadProgressDialog progressDialog = activityRef.get().progressDialog;
      if (progressDialog == null || !progressDialog.isShowing()) {
        return;
      }
      progressDialog.setProgress(progress);
    }

    @Override
    public void onComplete(List<OSSImageBean> imageBeans,  int errorUploadCount) {
      if (activityRef == null || activityRef.get() == null) {
        return;
      }

      PersonalDetailReportActivity activity = activityRef.get();
      // A null or empty result counts as a total failure: the dialog closes, an error toast
      // appears and nothing is added.
      if (imageBeans == null || imageBeans.isEmpty()) {
        activity.dismissProgressDialog();
        ToastHelper.showShortToast(App.getInstance(), activity.getString(R.string.upload_picture_error));
        return;
      }

      // Partial failures only warn; for example, with 2 failed uploads the tip is formatted with
      // 2, and the beans that did come back are still added below.
      if (errorUploadCount > 0) {
        ToastHelper.showShortToast(App.getInstance(), String.format(Locale.CHINESE, activity.getString(R.string.pictures_upload_error_count_tip), errorUploadCount));
      }

      //添加图片至adapter
      List<ReportPhoto> photos = new ArrayList<>();
      for (int i = 0; i < imageBeans.size(); i++) {
        // Each bean becomes a ReportPhoto built from its URL and path, kept in the order returned.
        photos.add(new ReportPhoto(imageBeans.get(i).getUrl(), imageBeans.get(i).getPath()));
      }
      getAdapter(activity).addPhotos(photos);
      activity.dismissProgressDialog();
    }
  }

  /**
   * Handles a successful submit by closing the tip dialog and showing the success dialog; it does
   * nothing once the activity is gone.
   */
  public static class SubmitResultCallback implements Consumer<ResultObject> {

    public WeakReference<PersonalDetailReportActivity> activityRef;

    public SubmitResultCallback(PersonalDetailReportActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void accept(ResultObject resultObject) {
      if (activityRef == null || activityRef.get() == null) {
        return;
      }
      PersonalDetailReportActivity activity = activityRef.get();
      activity.dismissTipDialog();
      PersonalDetailReportActivity.showSuccessDialog(activity);
    }
  }

  /**
   * Fills the selector with the report-type labels and selects index 0, so a submit without any
   * user choice sends type 0.
   */
  public static class SelectorDataCallback implements Consumer<List<String>> {
    public WeakReference<PersonalDetailReportActivity> activityRef;

    public SelectorDataCallback(PersonalDetailReportActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void accept(List<String> selectorItems) {
      if (activityRef == null || activityRef.get() == null) {
        return;
      }
      PersonalDetailReportActivity activity = activityRef.get();
      activity.mSelectorView.setData(selectorItems);
      activity.mSelectorView.setSelect(0);
    }
  }

  //弹框
  public final void showReportSuccessDialog() {
    // A new dialog is built on every call; confirming it finishes the activity, while cancel
    // leaves the screen open.
    MainDialog mainDialog = new MainDialog(this);
    mainDialog.setListener(new ResultCallback() {
      @Override
      public void onItemSelected(int userVipState) {
        finish();
      }

      @Override
      public void cancel() {

      }
    });

    mainDialog.setConfirmTextSize(16f);
    mainDialog.showTitle(getString(R.string.report_success));
    mainDialog.showContent(getString(R.string.report_success_content));
    if (mainDialog.isShowing()) {
      return;
    }
    mainDialog.show();
  }

  /**
   * Static bridges used by the nested callbacks, which reach the activity only through their weak
   * references.
   */
  public static PersonalDetailReportAdapter getAdapter(PersonalDetailReportActivity activity) {
    return activity.adapter;
  }

  public static void openPictures(PersonalDetailReportActivity activity, int selectedCount) {
    activity.openPictureSelector(selectedCount);
  }

  public static void showSuccessDialog(PersonalDetailReportActivity activity) {
    activity.showReportSuccessDialog();
  }

  @Override
  public void onRestart() {
    // Each lifecycle override wraps the base call between start and end trace events for the APM
    // agent.
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailReportActivity", "onRestart", true);
    super.onRestart();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailReportActivity", "onRestart", false);
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailReportActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailReportActivity", "onResume", false);
  }

  @Override
  public void onStart() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailReportActivity", "onStart", true);
    super.onStart();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailReportActivity", "onStart", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.PersonalDetailReportActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
