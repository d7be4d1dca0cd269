/*
 * Lets the user choose one photo from the list passed in the "photoInfos" extra and submit its
 * type. onCreate keeps only photos with fire not 1, review status 1 and isAvatar 0, and shows them
 * in a four-column grid through AlbumSetAdapter, or shows an empty message when none qualify.
 * Confirming copies the selected photo's type onto the matching entry of the full list and posts
 * it to the server. On success, PhotoSaveConsumer saves the full list to CityForestStore and
 * closes the screen with RESULT_OK; on error, a toast is shown and the screen closes without a
 * result.
 */
package com.evvofen.yumeng.activity;

import app.util.ToastHelper;

import errors.ErrorHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.AlbumSetAdapter;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.GridDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import analytics.Analytics;

import app.api.ApiService;

import app.citydb.CityForestStore;

public class AlbumSetActivity extends BaseActivity {
    @BindView(2131297794)
    public TextView mTxtTitle;
    @BindView(R.id.btn_right)
    public TextView mBtnRight;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.empty_view)
    public LinearLayout mLlEmptyView;
    @BindView(R.id.tv_emptyContent)
    public TextView mTvEmptyContent;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;
    @BindView(2131296770)
    public ImageView mIvImage;

    /**
     * Adapter over the filtered photos; its getSelected supplies the choice when the user
     * confirms.
     */
    public AlbumSetAdapter adapter;
//    在初始的时候数据
    public ArrayList<PhotoInfo> photoInfos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AlbumSetActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_set);
        ButterKnife.bind(this);

        mTxtTitle.setText(getString(R.string.set_red_picture));
        mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        mIvImage.setVisibility(View.VISIBLE);
        mBtnRight.setText(getString(R.string.confirm));
        mBtnRight.setVisibility(View.VISIBLE);

        // A missing extra is treated as a data error: the code shows a toast, finishes, and closes
        // the trace opened above before returning, so start and end markers stay paired.
        photoInfos = getIntent().getParcelableArrayListExtra("photoInfos");
        if (photoInfos == null) {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.data_exception));
            finish();
            ActivityAgent.onTrace("com.evvofen.yumeng.activity.AlbumSetActivity", "onCreate", false);
            return;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.addItemDecoration(new GridDecoration());
        mRecycler.setHasFixedSize(true);
        // The filtered list holds the same PhotoInfo objects as photoInfos, not copies.
        ArrayList<PhotoInfo> cdrPhotos = new ArrayList<>();
        for (PhotoInfo photoInfo : photoInfos) {
            // For example, a photo with fire 0, review status 1 and isAvatar 0 is listed, while
            // the same photo with isAvatar 1 is left out.
            if (photoInfo.getFire() != 1 && photoInfo.getReviewStatus() == 1 && photoInfo.getIsAvatar() == 0) {
                cdrPhotos.add(photoInfo);
            }
        }
        // The adapter is still set on the empty list, so the grid is simply blank beneath the
        // empty message.
        if (cdrPhotos.isEmpty()) {
            mTvEmptyContent.setText(getString(R.string.no_can_set_picture));
            mLlEmptyView.setVisibility(View.VISIBLE);
        }
        adapter = new AlbumSetAdapter(this, cdrPhotos, mRecycler);
        mRecycler.setAdapter(adapter);
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AlbumSetActivity", "onCreate", false);
    }

    @OnClick({
            R.id.btn_right
            , 2131296770
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296770:
                onBackPressed();
                break;
            case R.id.btn_right:
                Analytics.trackEvent("红包照片更新", 32);
                // With no selection there is nothing to save, so the button just goes back.
                PhotoInfo photoInfo = adapter.getSelected();
                if (photoInfo == null) {
                    onBackPressed();
                    return;
                }

                // Matches by photoId and stops at the first hit, so the list saved on success
                // carries the type just chosen.
                for (PhotoInfo p :photoInfos){
                    if (p.getPhotoId() == photoInfo.getPhotoId()){
                        p.setType(photoInfo.getType());
                        break;
                    }
                }

                // The id is narrowed to int for the request.
                submitPhotoType((int) photoInfo.getPhotoId(), photoInfo.getType());
                break;
        }
    }

    /**
     * Holds the activity weakly so that the pending request does not keep a finished activity
     * alive. If the activity has been collected, the result is dropped and nothing is saved.
     */
    public static class PhotoSaveConsumer implements Consumer<ResultObject> {

        public WeakReference<AlbumSetActivity> activityRef;

        public PhotoSaveConsumer(AlbumSetActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

//              更新本地保存的照片数据
            CityForestStore.getInstance().updatePhotoInfos(activityRef.get().photoInfos);
            // setResult is called before finish so that the caller receives RESULT_OK.
            activityRef.get().setResult(RESULT_OK);
            activityRef.get().finish();
        }
    }

//    提交选中照片的类型，成功后更新本地照片数据并关闭页面
    public final void submitPhotoType(int photoId, int type) {
        Disposable disposable = ApiService.getInstance()
                .fetchDczFire(photoId, type, -1)
                .subscribe(new PhotoSaveConsumer(this), new ErrorHandler("/n3/edcr/yukzk-dcz") {
                    // Any request failure shows a toast and closes the screen without setResult,
                    // so the caller gets the default result and the stored photo data stays
                    // unchanged.
                    @Override
                    public void showError(ForestException e) {

                        ToastHelper.showShortToast(App.getInstance(), AlbumSetActivity.this.getString(R.string.setting_error));
                        AlbumSetActivity.this.finish();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Uses the same onTrace bracketing as onCreate.
     */
    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AlbumSetActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AlbumSetActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AlbumSetActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AlbumSetActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AlbumSetActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AlbumSetActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AlbumSetActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
