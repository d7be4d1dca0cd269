/*
 * Shows a user's photos in a four-column grid that can be reordered by dragging, and sends the new
 * order to the server once the user stops for a second. The adapter reports each reorder to
 * onDataChanged, which pushes the list into photoSubject; subscribeToPhotos debounces that stream
 * and syncPhotoSort turns the last list into a request through buildSortRequest. Tapping a photo
 * opens a paid preview with request code 50. On return the activity reloads the detail tagged 82,
 * and DetailCallback stores it and refreshes the grid through handleEventCode. Every subscription
 * is added to the inherited disposable container.
 */
package com.evvofen.yumeng.activity;

import app.citydb.CityForestStore;

import app.util.KvStore;

import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import io.reactivex.subjects.PublishSubject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.UserAlbumAdapter;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.DetailBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.listener.SimpleItemTouchHelperCallback;
import com.evvofen.yumeng.widget.GridDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiService;

import io.reactivex.Observable;

import io.reactivex.ObservableSource;

import io.reactivex.functions.Consumer;

public class UserAlbumListActivtiy extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rv_album)
    public RecyclerView mRecycler;
    public DetailBean userDetail;
    public UserAlbumAdapter adapter;
    public int eventCode;
    public int eventType;
    public UserInfo userInfo;
    public PublishSubject<List<PhotoInfo>> photoSubject;
    public boolean photoDirty;

    /**
     * The uid extra is read back in onActivityResult to reload this user's detail, and the caller
     * gets this screen's result under requestCode.
     */
    public static void launch(Activity activity, DetailBean userDetail, int eventCode, int userId, int requestCode) {
        Intent intent = new Intent(activity, UserAlbumListActivtiy.class);
        intent.putExtra("user_detail_info", userDetail);
        intent.putExtra("eventCode", eventCode);
        intent.putExtra("uid", userId);
        activity.startActivityForResult(new Intent(intent), requestCode);
    }

    // 按当前顺序更新每张照片的 sort，并拼成 {"photoId":"index"} 提交
    public static ObservableSource buildSortRequest(List<PhotoInfo> list) throws Exception {
        // Example: photos with ids 7 and 9 build {"7":"0","9":"1",} in the loop, and the trailing
        // comma is removed below to give {"7":"0","9":"1"}.
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < list.size(); i++) {
            PhotoInfo gift = list.get(i);
            // Writes the position into the shared PhotoInfo objects, so the in-memory list matches
            // what is sent.
            gift.setSort(i + "");
            sb.append("\"").append(gift.getPhotoId()).append("\":").append("\"").append(i).append("\",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return ApiService.getInstance().updatePhotoSort(sb.toString());
    }

    /**
     * Reads the list from the current userDetail, so it must run after userDetail is replaced.
     */
    public final void refreshAdapter() {
        List<PhotoInfo> photoList = userDetail.getPhotoList();
        if (adapter != null) {
            adapter.setData(photoList);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result code leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            // Redraws from the in-memory detail without a network call.
            if (requestCode == 22) {
                refreshAdapter();
                photoDirty = true;
            }
            // 50 is the request code onPhotoClick uses for the preview.
            if (requestCode == 50) {
                //拉取最新的用户信息
                userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
                // Uses the uid extra from launch; tag 82 makes handleEventCode refresh the grid
                // when the detail arrives.
                loadDetail(getIntent().getIntExtra("uid", 0), 82);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK so the caller can refresh.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_album_list);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            userDetail = getIntent().getParcelableExtra("user_detail_info");
            // Both fields take the same extra; eventType is the one passed to
            // fetchUserDetailByCity.
            eventType = eventCode = getIntent().getIntExtra("eventCode", 0);
        }
        mTvTitle.setText("相册");
        photoSubject = PublishSubject.create();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.addItemDecoration(new GridDecoration());
        mRecycler.setHasFixedSize(true);
        adapter = new UserAlbumAdapter(this, adapterListener);
        // The callback forwards drag moves to the adapter, and the adapter holds the helper so it
        // can start drags itself.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecycler);
        adapter.setItemTouchHelper(itemTouchHelper);
        mRecycler.setAdapter(adapter);
        // Runs after the subject and adapter exist, and also fills the grid from the detail passed
        // in at launch.
        subscribeToPhotos();
    }

    public final void subscribeToPhotos() {
        // Each new list restarts a one-second timer, and only the last one is passed on. Example:
        // reorders at 0 s, 0.4 s and 0.8 s send one request near 1.8 s with the 0.8 s order.
        Disposable temp = photoSubject
                .throttleWithTimeout(1, TimeUnit.SECONDS)
                .subscribe(this::syncPhotoSort, new ErrorHandler(""));
        disposable.add(temp);
        refreshAdapter();
    }

    public void loadDetail(int userId, final int requestCode) {
        // The tip is dismissed by DetailCallback on success or by errorHandler on failure.
        showTip("加载中...");
        Disposable callback = ApiService.getInstance()
                .fetchUserDetailByCity(userId, eventType, "")
                .subscribe(new DetailCallback(this, requestCode), errorHandler);
        disposable.add(callback);
    }

    public final ErrorHandler errorHandler = new ErrorHandler(this, "/n3/uklc/wczvbj") {
        @Override
        public void showError(ForestException ex) {
            ex.printStackTrace();
            dismissTipDialog();
            String msg = ex.getMessage();
            // Falls back to a fixed text when the exception carries no message.
            ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(msg) ? "无法查看用户详情" : msg);
        }
    };

    public final void syncPhotoSort(final List<PhotoInfo> gifts) {
        // flatMap swaps the list for the request observable; the response is not used.
        Disposable request = Observable.just(gifts)
                .flatMap(UserAlbumListActivtiy::buildSortRequest)
                .subscribe();
        disposable.add(request);
    }

    /**
     * Holds the activity weakly so a pending request does not keep a closed screen alive; if the
     * activity is gone, the result is dropped.
     */
    public static class DetailCallback implements Consumer<DetailBean> {
        public WeakReference<UserAlbumListActivtiy> activityRef;
        public int requestCode;

        public DetailCallback(UserAlbumListActivtiy activity, int requestCode) {
            activityRef = new WeakReference<>(activity);
            this.requestCode = requestCode;
        }

        @Override
        public void accept(DetailBean userDetail) {
            if (activityRef != null && activityRef.get() != null) {
                final UserAlbumListActivtiy activity = activityRef.get();
                // Set before handleEventCode because refreshAdapter reads this field.
                activity.userDetail = userDetail;
                activity.handleEventCode(requestCode);
                activity.dismissTipDialog();
            }
        }
    }


    public UserAlbumAdapter.PhotoActionListener adapterListener = new UserAlbumAdapter.PhotoActionListener() {
        @Override
        public void onPhotoClick(ArrayList<PhotoInfo> photos, int currentIndex) {
            // The preview opens only when the detail, payment info and user info are all present;
            // otherwise the tap does nothing.
            if (UserAlbumListActivtiy.this.userDetail != null
                    && UserAlbumListActivtiy.this.userDetail.getPaymentInfo() != null
                    && UserAlbumListActivtiy.this.userDetail.getUserInfo() != null) {
                DetailBean.PaymentInfoBean paymentInfo = userDetail.getPaymentInfo();
                UserInfo userInfo = userDetail.getUserInfo();
                // Request code 50 makes onActivityResult reload the detail. The coin fee comes
                // from the photo part of the payment info.
                AlbumPreviewActivity.startForPaidView(UserAlbumListActivtiy.this,
                        50,
                        photos,
                        (int) userInfo.getUid(),
                        currentIndex,
                        paymentInfo.getPhoto().getCoinFee(),
                        userInfo.getUid(),
                        userInfo.getAvatar());
            }
        }

        @Override
        public void onDataChanged(List<PhotoInfo> gifts) {
            // Every reorder is emitted, and the one-second debounce in subscribeToPhotos collapses
            // a burst into one request.
            UserAlbumListActivtiy.this.photoSubject.onNext(gifts);
            photoDirty = true;
        }

        @Override
        public void onAddClick() {

        }
    };

    public final void handleEventCode(int eventCode) {
        // 82：从相册预览返回后重新加载详情
        if (eventCode != 82) {
            return;
        }
        refreshAdapter();
    }


    /**
     * The back icon acts the same as the system back key, including the RESULT_OK result.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }
}
