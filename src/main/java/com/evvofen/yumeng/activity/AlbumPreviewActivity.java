/*
 * Full-screen pager that previews a list of PhotoInfo items as photo or video pages in one of
 * three modes: local preview, the user's own album, or paid viewing. The static start methods pack
 * the list, the start page and the mode (plus payment fields for paid viewing) into Intent extras.
 * onCreate reads these back from saved state or the Intent, and initView builds one fragment per
 * item and attaches a page listener that keeps position and the "n/total" title in step. The
 * shared position field picks the item that delete, burn-after-reading and red-pack payment act
 * on. Network replies reach the activity through static consumers holding it by WeakReference, and
 * every subscription goes into one CompositeDisposable that is disposed in onDestroy.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.citydb.CityForestStore;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.pay.PayManager;
import app.ui.callback.ItemActionCallback;
import app.ui.callback.ResultCallback;
import app.util.ChannelSwitches;
import app.util.KvStore;
import app.util.ToastHelper;
import app.util.UrlUtils;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.AlbumPreviewAdapter;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.RequestOrder;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.DetailBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.fragment.AlbumPhotoFragment;
import com.evvofen.yumeng.fragment.AlbumVideoFragment;
import com.evvofen.yumeng.fragment.BaseAlbumFragment;
import com.evvofen.yumeng.fragment.UserFragment;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.PayDialog;
import com.evvofen.yumeng.widget.PreviewViewPager;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import analytics.Analytics;

/**
 * 相册预览
 */
public class AlbumPreviewActivity extends BaseActivity implements ItemActionCallback {

    /**
     * Request code used for both face authentication and the member center; a RESULT_OK for it
     * closes this screen through onBackPressed.
     */
    public final static int REQUEST_DELETE_COVER = 51;

    /**
     * Values for showType, read from the "show_type" extra and passed to every page fragment; only
     * SHOW_PHOTO shows the album controls and the fire checkbox.
     */
    public final static int SHOW_LOCAL = 0;
    public final static int SHOW_PHOTO = 1;
    public final static int SHOW_PAY = 2;

    @BindView(com.netease.nim.uikit.R.id.viewPager)
    public PreviewViewPager mViewPager;

    @BindView(R.id.picture_title)
    public TextView mPictureTitle;

    @BindView(R.id.layout_my_album)
    public FrameLayout mLayoutMyAlbum;

    @BindView(R.id.cb_fire)
    public CheckBox mCbFire;

    /**
     * Replaced with a new instance after every removal, so the pager drops the deleted page.
     */
    public AlbumPreviewAdapter<BaseAlbumFragment> adapter;

    /**
     * Set only after a successful red-pack payment on an item with fire == 1; onPhotoClick then
     * passes it to loadPaidPhoto instead of reloading the photo.
     */
    public String paidHeadUrl;
    /**
     * Logged-in user, looked up in CityForestStore by the "uid" value from KvStore;
     * showRedPackDialog and onRedPackPaid check it for null before reading the gender.
     */
    public UserInfo userInfo;

    /**
     * 0-本地显示
     * 1-我的相册
     * 2-付费
     */
    public int showType = SHOW_LOCAL;

    /**
     * Indexes into this list are used as pager positions by the consumers, the delete dialog and
     * the fire logic.
     */
    public ArrayList<PhotoInfo> photoInfos;
    public List<BaseAlbumFragment> fragments;

    /**
     * Payment fields: fee is the order amount, buidCode is sent with analytics and to the member
     * center, and viewUid is the owner whose photos are fetched and paid for.
     */
    public float fee;
    public long buidCode;
    /**
     * Current page index; -1 is treated as the first page in onCreate and in FireCheckListener.
     */
    public int position;
    public int viewUid;

    public MainDialog deleteDialog;
    public String head;

    /**
     * Created only after the empty-list check in onCreate, so it can still be null when onDestroy
     * runs.
     */
    public CompositeDisposable disposables;

    /**
     * Up to two indexes of non-video items with fire == 1, filled only in SHOW_PHOTO mode by
     * updateFireIndexes.
     */
    public List<Integer> fireIndexes = new ArrayList<>();

    /**
     * 开始预览图片
     *
     * @param photoInfos 预览的图片
     */
    public static void startPreview(Activity activity, ArrayList<PhotoInfo> photoInfos, int position) {
        // Local mode with no result expected, so the caller gets no callback when the preview
        // closes.
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putParcelableArrayListExtra("photoInfos", photoInfos);
        intent.putExtra("position", position);
        intent.putExtra("show_type", SHOW_LOCAL);
        activity.startActivity(intent);
    }

    /**
     * Returns silently if the fragment is not attached; the result goes to the fragment's
     * onActivityResult, not to the activity's.
     */
    public static void startFromFragment(UserFragment fragment, int requestCode, ArrayList<PhotoInfo> photoInfos, int position) {
        FragmentActivity activity = fragment.getActivity();
        if(activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putParcelableArrayListExtra("photoInfos", photoInfos);
        intent.putExtra("position", position);
        intent.putExtra("show_type", SHOW_PHOTO);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 查看付费图片
     */
    public static void startForPaidView(Activity activity, int requestCode,
            ArrayList<PhotoInfo> photoInfos, int viewUid, int position, float fee, long buidCode, String head) {
        // Only this entry point supplies view_uid, fee, buid and head; the other modes leave those
        // fields at their defaults.
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putExtra("show_type", SHOW_PAY);
        intent.putParcelableArrayListExtra("photoInfos", photoInfos);
        intent.putExtra("view_uid", viewUid);
        intent.putExtra("position", position);
        intent.putExtra("fee", fee);
        intent.putExtra("buid", buidCode);
        intent.putExtra("head", head);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 开始预览图片
     *
     * @param photoInfos 预览的图片
     */
    public static void startPreviewForResult(Activity activity, int requestCode, ArrayList<PhotoInfo> photoInfos, int position) {
        // Same album mode as startFromFragment, but the result is delivered to the calling
        // Activity.
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putParcelableArrayListExtra("photoInfos", photoInfos);
        intent.putExtra("position", position);
        intent.putExtra("show_type", SHOW_PHOTO);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 显示单张图片
     */
    public static void showSingleImage(Activity activity, String smallUrl, String imageUrl) {
        // A null image URL shows a data-error toast and starts nothing; smallUrl is stored as
        // given, even when null.
        if (imageUrl == null) {
            ToastHelper.showShortToast(activity, activity.getString(R.string.data_exception));
            return;
        }
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setUrl(imageUrl);
        photoInfo.setImgNarrowUrl(smallUrl);
        photoInfo.setIsHead(1);
        // The type comes from the extension, case-insensitively: "clip.MP4" becomes "clip.mp4" and
        // so is a "video", while "a.jpg" is a "photo".
        photoInfo.setFileType(imageUrl.toLowerCase().endsWith(".mp4") ? "video" : "photo");
        ArrayList<PhotoInfo> infos = new ArrayList<>(1);
        infos.add(photoInfo);
        startPreview(activity, infos, 0);
    }

    public static void showSingleUrl(Activity activity, String photoUrl) {
        if (photoUrl == null) {
            ToastHelper.showShortToast(activity, activity.getString(R.string.data_exception));
            return;
        }
        // The extension test runs on the converted URL, not on the raw one.
        String url = UrlUtils.toOssUrl(photoUrl);
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setUrl(url);
        photoInfo.setFileType(url.toLowerCase().endsWith(".mp4") ? "video" : "photo");
        ArrayList<PhotoInfo> infos = new ArrayList<>(1);
        infos.add(photoInfo);
        startPreview(activity, infos, 0);
    }

    @Override
    public void initImmersionBar() {
        // Transparent status bar with dark icons; the content is not fitted to the system windows,
        // so it draws under the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置页面不允许截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // ButterKnife.bind has to run after setContentView, otherwise the bound views would not be
        // found.
        setContentView(R.layout.activity_album_preview);
        ButterKnife.bind(this);
        // Saved state is preferred over the Intent because the list and position may have changed
        // since launch, for example after deletions.
        if(savedInstanceState != null) {
            this.showType = savedInstanceState.getInt("show_type");
            photoInfos = savedInstanceState.getParcelableArrayList("photoInfos");
            this.position = savedInstanceState.getInt("position");
            this.viewUid = savedInstanceState.getInt("view_uid");
            fee = savedInstanceState.getFloat("fee");
            buidCode = savedInstanceState.getLong("buid");
            head = savedInstanceState.getString("head");
        } else {
            this.showType = getIntent().getIntExtra("show_type", SHOW_LOCAL);
            photoInfos = getIntent().getParcelableArrayListExtra("photoInfos");
            this.position = getIntent().getIntExtra("position", position);
            this.viewUid = getIntent().getIntExtra("view_uid", viewUid);
            fee = getIntent().getFloatExtra("fee", position);
            buidCode = getIntent().getLongExtra("buid", 0);
            head = getIntent().getStringExtra("head");
        }
        // A start index of -1 opens the first page.
        if(position == -1) {
            position = 0;
        }
        // With nothing to show, the toast and finish happen before disposables and the pager are
        // set up.
        if(photoInfos == null || photoInfos.isEmpty()) {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.no_look_picture));
            finish();
            return;
        }
        // updateFireCheckbox may hide this layout again when the current item is an avatar.
        if(showType == SHOW_PHOTO) {
            mLayoutMyAlbum.setVisibility(View.VISIBLE);
        }
        disposables = new CompositeDisposable();
        initView();
    }

    @Override
    public void onRedPackClick(int photoId) {
        showRedPackDialog(photoId);
    }

    @Override
    public void onPhotoClick(int photoId) {
        // Type 1 marks a red-pack item: once paid, the stored paidHeadUrl serves as the id for the
        // detail request. Otherwise the photo is fetched again by its id.
        if(photoInfos.get(position).getType() == 1 && !TextUtils.isEmpty(paidHeadUrl)) {
            //红包照已支付
            loadPaidPhoto(viewUid, paidHeadUrl);
        } else {
            loadPhoto(viewUid, photoId);
        }
    }

    @Override
    public void onOpenFaceAuth() {
        // eventCode 2 is also sent to the member center; both screens report back through
        // REQUEST_DELETE_COVER.
        Intent intent = new Intent(this, FaceAuthenticationActivity.class);
        intent.putExtra("eventCode", 2);
        startActivityForResult(intent, REQUEST_DELETE_COVER);
    }

    @Override
    public void onOpenMemberCenter() {
        Analytics.trackView("阅后即焚-开通会员", 80202);
        Analytics.trackEvent(AlbumPreviewActivity.this, "fire_pay_view_open");
        Intent intent = new Intent(this, MemberCenterActivity.class);
        intent.putExtra("eventCode", 2);
        intent.putExtra("buidCode", buidCode);
        startActivityForResult(intent, REQUEST_DELETE_COVER);
    }

    public final void initView() {
        // Fire indexes must be ready before updateFireCheckbox runs below, and userInfo must be
        // loaded before buildFragments, because every fragment receives it.
        updateFireIndexes();

        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0));

        fragments = buildFragments();
        adapter = new AlbumPreviewAdapter<>(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // The page listener is added only after this call, so the title and the checkbox for the
        // first page are set directly below rather than by onPageSelected.
        mViewPager.setCurrentItem(position);

        photoInfos.get(position).getFire();
        if(showType == SHOW_PHOTO) {
            updateFireCheckbox();
        }

        // Shows a one-based index over the page count: position 2 with five fragments gives "3/5".
        mPictureTitle.setText((position + 1) + "/" + fragments.size());

        mViewPager.addOnPageChangeListener(new AlbumPreviewActivity.PagerChangeListener(this));
    }

    /**
     * Holds the activity weakly, and only onPageSelected acts, keeping the activity's position,
     * title and fire checkbox in step with the visible page.
     */
    public static class PagerChangeListener implements ViewPager.OnPageChangeListener {

        public WeakReference<AlbumPreviewActivity> activityRef;

        public PagerChangeListener(AlbumPreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if(activityRef == null || activityRef.get() == null) {
                return;
            }
            AlbumPreviewActivity activity = activityRef.get();
            // position is updated first so that updateFireCheckbox reads the newly selected item.
            activity.position = position;
            activity.mPictureTitle.setText((position+1) + "/" + activity.fragments.size());
            if(activity.showType == SHOW_PHOTO) {
                activity.updateFireCheckbox();
            }
        }
    }

    /**
     * Replaces the fetched item in the list and sends event 2 to that page's fragment, with
     * alreadyPaid set to false.
     */
    public static class PhotoInfoConsumer implements Consumer<PhotoInfo> {

        public WeakReference<AlbumPreviewActivity> activityRef;
        public int position;

        public PhotoInfoConsumer(AlbumPreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.position = activity.position;
        }

        @Override
        public void accept(PhotoInfo photoInfo) {
            if(activityRef == null || activityRef.get() == null) {
                return;
            }
            AlbumPreviewActivity activity = activityRef.get();
            // Writes into the page that was current when the request was sent.
            activity.photoInfos.set(position, photoInfo);
            Bundle bundle = new Bundle();
            bundle.putParcelable("photoInfo", photoInfo);
            bundle.putBoolean("alreadyPaid", false);
            ((BaseAlbumFragment) activity.adapter.getItem(position)).handleEvent(2, bundle);
        }
    }

    /**
     * Marks the current user's privacy status as 1 and persists it; runs when requestPrivacyUpdate
     * succeeds.
     */
    private void updatePrivacyStatus(ResultObject result) throws Exception {
        userInfo.setPrivacyStatus(1);
        CityForestStore.getInstance().updateUserInfo(userInfo);
    }

    /**
     * On success, writes the fire value to the item at the activity's position at reply time, then
     * recomputes fireIndexes so the two-item limit uses the new state.
     */
    public static class FireStateConsumer implements Consumer<ResultObject> {

        public WeakReference<AlbumPreviewActivity> activityRef;
        public int fire;

        public FireStateConsumer(AlbumPreviewActivity activity, int fire) {
            this.activityRef = new WeakReference<>(activity);
            this.fire = fire;
        }

        @Override
        public void accept(ResultObject result) {
            if(activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().photoInfos.get(activityRef.get().position).setFire(fire);
            activityRef.get().updateFireIndexes();
        }
    }

    /**
     * Sends a fire request only when the check state differs from the item's fire flag. When
     * updateFireCheckbox calls setChecked(true) on an item with fire 1, both values are 1 and
     * nothing is sent.
     */
    public static class FireCheckListener implements CompoundButton.OnCheckedChangeListener {

        public WeakReference<AlbumPreviewActivity> activityRef;

        public FireCheckListener(AlbumPreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(activityRef == null || activityRef.get() == null) {
                return;
            }
            AlbumPreviewActivity activity = activityRef.get();
            if(activity.photoInfos.isEmpty()) {
                return;
            }
            // Same -1 to first-page rule as in onCreate, applied before the list lookup.
            if(activity.position == -1) {
                activity.position = 0;
            }
            PhotoInfo info = activity.photoInfos.get(activity.position);
            int isFire = info.getFire() == 1 ? 1 : 0;
            int checkedInt = isChecked ? 1 : 0;
            if(isFire == checkedInt) {
                return;
            }
            if(isChecked) {
                Analytics.trackView("个人中心-照片-设置阅后即焚", 6004);
            } else {
                Analytics.trackView("个人中心-照片-取消设置阅后即焚", 6005);
            }
            // The long photo id is narrowed to int for the request.
            activity.setFireState((int) info.getPhotoId(), isChecked ? 1 : 0);
        }
    }

    /**
     * The index is captured when the delete request is sent, and that same index is removed on
     * success.
     */
    public static class RemovePhotoConsumer implements Consumer<ResultObject> {

        public WeakReference<AlbumPreviewActivity> activityRef;
        public int position;

        public RemovePhotoConsumer(AlbumPreviewActivity activity, int position) {
            this.activityRef = new WeakReference<>(activity);
            this.position = position;
        }

        @Override
        public void accept(ResultObject result) {
            if(activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().removePhoto(position);
        }
    }

    /**
     * Finds the first red-pack item (type 1), gives it the URL from the detail, sets its type to 0
     * and sends event 0 with alreadyPaid true to the current page's fragment, then stops.
     */
    public static class DetailBeanConsumer implements Consumer<DetailBean> {

        public WeakReference<AlbumPreviewActivity> activityRef;

        public DetailBeanConsumer(AlbumPreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(DetailBean bean) {
            if(activityRef == null || activityRef.get() == null) {
                return;
            }
            AlbumPreviewActivity activity = activityRef.get();
            for(PhotoInfo info : activity.photoInfos) {
                if(info.getType() != 1) {
                    continue;
                }
                info.setUrl(bean.getUrl());
                // Type 0 keeps later clicks on this item from taking the paid-detail branch in
                // onPhotoClick.
                info.setType(0);
                Bundle bundle = new Bundle();
                bundle.putParcelable("photoInfo", info);
                bundle.putBoolean("alreadyPaid", true);
                ((BaseAlbumFragment) activity.adapter.getItem(activity.position)).handleEvent(0, bundle);
                break;
            }
        }
    }

    public final void loadPaidPhoto(int viewUid, String photoId) {
        // Type 4 matches the order type set in showRedPackDialog; photoId here is the string
        // returned by payment, not a numeric id.
        Disposable disposable = ApiService.getInstance().fetchDetailOrder(viewUid, 4, photoId)
                .subscribe(new DetailBeanConsumer(this),
                        new ErrorHandler("/n3/uklc/wczvbj-yvq-jkkp") {
                            @Override
                            public void showError(ForestException e) {
                                ToastHelper.showShortToast(App.getInstance(), getString(R.string.look_picture_error));
                            }
                        });
        // Tracked so the request is disposed with the activity.
        disposables.add(disposable);
    }

    public final void loadPhoto(int viewUid, int photoId) {
        // On failure only a toast is shown, and the list is left unchanged.
        Disposable dp = ApiService.getInstance().fetchPhotoById(viewUid, photoId)
                .subscribe(new PhotoInfoConsumer(this), new ErrorHandler("/n3/uklc/vyyjq-yukzk") {
                    @Override
                    public void showError(ForestException e) {
                        ToastHelper.showShortToast(App.getInstance(), getString(R.string.look_picture_error));
                    }
                });
        disposables.add(dp);
    }

    public final void deletePhoto(int photoId, int position) {
        // deleteComment is called with the photo id; on success, RemovePhotoConsumer removes the
        // given index from the list and the pager.
        Disposable dp = ApiService.getInstance().deleteComment(photoId)
                .subscribe(new RemovePhotoConsumer(this, position),
                        new ErrorHandler("/n3/edcr/yukzk-wcj") {
                    @Override
                    public void showError(ForestException e) {
                        ToastHelper.showShortToast(App.getInstance(), getString(R.string.delete_picture_error));
                    }
                });
        disposables.add(dp);
    }

    public final void showDeleteConfirm() {
        // The dialog and its listener are built once; the listener reads position when the user
        // confirms, not when the dialog opens.
        if(deleteDialog == null) {
            deleteDialog = new MainDialog(this);
            deleteDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int type) {
                    if(position != -1) {
                        deletePhoto((int) photoInfos.get(position).getPhotoId(), position);
                    }
                }

                @Override
                public void cancel() {
                }
            });
        }
        // No valid page is selected, so no dialog is shown.
        if(position <= -1) {
            return;
        }
        PhotoInfo info = photoInfos.get(position);
        info.getMySelf();
        // An item without a URL cannot be deleted from here.
        if(TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        // The title text depends on whether the item is a video or a photo.
        boolean isVideo = "video".equals(info.getFileType());
        deleteDialog.showTitle(getString(isVideo ? R.string.sure_delete_video : R.string.sure_delete_picture));
        deleteDialog.setConfirmText(getString(R.string.sure_delete));
        // Avoids calling show on a dialog that is already open.
        if(!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    /**
     * 更新阅后即焚
     */
    public final void updateFireCheckbox() {
        // When ChannelSwitches.alwaysTrue() returns true, the checkbox is only hidden and no
        // listener is set.
        if(ChannelSwitches.alwaysTrue()) {
            mCbFire.setVisibility(View.GONE);
        } else {
            PhotoInfo info = photoInfos.get(position);
            // Avatar items hide the whole album layout, including delete, and return before a
            // listener is set.
            if(info.getIsAvatar() != 0) {
                mLayoutMyAlbum.setVisibility(View.GONE);
                return;
            }
            // Hidden by default; shown below only for photos that are neither red-pack items nor
            // videos.
            mCbFire.setVisibility(View.GONE);
            if(info.getType() != 1 && !"video".equals(info.getFileType())) {
                // Below two fire items, any eligible photo can be toggled. At two, only those
                // already marked show the box: with fireIndexes [1, 4], page 3 hides it and page 4
                // shows it checked.
                if(fireIndexes.size() < 2) {
                    mCbFire.setVisibility(View.VISIBLE);
                    mCbFire.setChecked(info.getFire() == 1);
                } else {
                    for(Integer index:fireIndexes) {
                        if(position == index) {
                            mCbFire.setVisibility(View.VISIBLE);
                            mCbFire.setChecked(info.getFire() == 1);
                            break;
                        }
                    }
                }
            }
            // A new listener replaces the previous one on each call; setChecked above may reach
            // the old one, whose equality check keeps it from sending a request.
            mCbFire.setOnCheckedChangeListener(new FireCheckListener(this));
        }
    }

    /**
     * 记录最多两张已设置阅后即焚的图片位置
     */
    public final void updateFireIndexes() {
        // Cleared on every call, so the list stays empty outside SHOW_PHOTO.
        fireIndexes.clear();
        if(showType == SHOW_PHOTO) {
            for(int i = 0; i < photoInfos.size(); i ++) {
                // Stops at two: with fire set on items 0, 2 and 5, the result is [0, 2].
                if(fireIndexes.size() == 2) {
                    break;
                }
                if(photoInfos.get(i).getFire() == 1 && !"video".equals(photoInfos.get(i).getFileType())) {
                    fireIndexes.add(i);
                }
            }
        }
    }

    /**
     * 为每张非添加项的图片或视频创建预览页
     */
    public final List<BaseAlbumFragment> buildFragments() {
        // Items with isAdd == 1 get no page; videos become AlbumVideoFragment and everything else
        // becomes AlbumPhotoFragment, each with the mode, user, fee and head.
        List<BaseAlbumFragment> fragments = new ArrayList<>();
        for (PhotoInfo info:photoInfos) {
            if(info.getIsAdd() != 1) {
                if("video".equals(info.getFileType())) {
                    fragments.add(AlbumVideoFragment.newInstance(info, showType, userInfo, fee, head, false));
                } else {
                    fragments.add(AlbumPhotoFragment.newInstance(info, showType, userInfo, fee, head, true));
                }
            }
        }
        return fragments;
    }

    /**
     * 调用位置：删除照片
     */
    public final void removePhoto(int position) {
        // The same index is removed from both lists. position is then clamped: deleting index 2 of
        // three pages leaves two pages, so position becomes 1 and the title reads "2/2".
        fragments.remove(position);
        photoInfos.remove(position);
        this.position = position > fragments.size() - 1 ? fragments.size() - 1 : position;
        mPictureTitle.setText((this.position + 1) + "/" + fragments.size());
        // When the last item is deleted, onBackPressed saves the empty list, returns RESULT_OK and
        // closes the screen.
        if(photoInfos.isEmpty()) {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.no_look_picture));
            onBackPressed();
            return;
        }
        updateFireIndexes();
        updateFireCheckbox();
        // The adapter is rebuilt rather than updated, and the pager is moved to the clamped
        // position.
        adapter = new AlbumPreviewAdapter<>(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(this.position);
        // Counts the items with reviewStatus 1; with fewer than four left and privacy status 2, a
        // privacy update is requested.
        int usedCount = 0;
        for(PhotoInfo info:photoInfos) {
            if(info.getReviewStatus() == 1) {
                usedCount ++;
            }
        }
        if(usedCount < 4 && userInfo.getPrivacyStatus() == 2) {
            requestPrivacyUpdate();
        }
    }

    public final void requestPrivacyUpdate() {
        // On success, updatePrivacyStatus sets status 1 locally and writes it to the store.
        Disposable disposable = ApiService.getInstance().updatePrivacy(1, 0, -1, -1, -1, -1)
                .subscribe(result -> updatePrivacyStatus(result));
        disposables.add(disposable);
    }

    public final void setFireState(int photoId, int fire) {
        // The local item is updated before the request; FireStateConsumer sets the same value
        // again on success and recomputes fireIndexes.
        photoInfos.get(position).setFire(fire);
        Disposable dp = ApiService.getInstance().fetchDczFire(photoId, -1, fire)
                .subscribe(
                        new FireStateConsumer(this, fire),
                        new ErrorHandler("/n3/edcr/yukzk-dcz") {
                    @Override
                    public void showError(ForestException e) {
                        // The server's message is shown when present, otherwise the generic
                        // setting-error text.
                        String msg = e.getMessage();
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(msg) ? getString(R.string.setting_error) : msg);
                    }
                });
        disposables.add(dp);
    }

    public final void showRedPackDialog(int photoId) {
        // Extra analytics for users whose gender is 0, split by the isNew flag.
        if(userInfo != null && userInfo.getGender() == 0) {
            //男性用户打开红包照弹窗
            Analytics.trackClick("红包相片弹窗", 6282, 1, buidCode);
            Analytics.trackEvent(AlbumPreviewActivity.this, userInfo.getIsNew() == 1 ? "new_male_detail_red_view" : "male_detail_red_view");
        }
        // The dialog shares this activity's disposables, so its requests are cancelled in
        // onDestroy too.
        PayDialog dialog = new PayDialog(this, disposables);
        RequestOrder order = new RequestOrder();
        order.setType(4);
        order.setBuid(viewUid);
        order.setTitle(getString(R.string.user_center_album_red));
        order.setAmount(fee);
        order.setPhotoId(photoId);
        // The dialog reports back through onRedPackPaid, which receives the URL used as the
        // paid-photo id.
        dialog.setOrder(order, (type, result, paidHeadUrl) -> onRedPackPaid(dialog, type, result, paidHeadUrl));
        dialog.setPayListener(new ResultCallback() {
            @Override
            public void onItemSelected(int index) {
                Analytics.trackClick("红包相片弹窗-确认支付", 6284, 1, buidCode);
            }

            @Override
            public void cancel() {
                Analytics.trackClick("红包相片弹窗-取消", 6285, 1, buidCode);
            }
        });
        dialog.show();
    }

    private void onRedPackPaid(PayDialog dialog, int type, int result, String paidHeadUrl) {
        // Only a successful payment is handled; otherwise the dialog stays open.
        if(result == PayManager.resultSuccess) {
            if(userInfo != null && userInfo.getGender() == 0) {
                //男性用户红包照支付成功
                String eventId;
                if(userInfo.getIsNew() == 1) {
                    //新手
                    eventId = "new_male_detail_red_pay_success";
                } else {
                    //普通男用户
                    eventId = "male_detail_red_pay_success";
                }
                Analytics.trackEvent(this, eventId);
            }
            Analytics.trackClick("红包相片弹窗-支付成功", 6287, 1, buidCode);
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.pay_success));
            PhotoInfo photoInfo = photoInfos.get(position);
            // A fire item is unlocked in its fragment through event 1 and paidHeadUrl is stored
            // for later clicks; any other item fetches the paid detail right away.
            if(photoInfo.getFire() == 1) {
                this.paidHeadUrl = paidHeadUrl;
                Bundle bundle = new Bundle();
                bundle.putParcelable("photoInfo", photoInfo);
                bundle.putBoolean("alreadyPaid", true);
                ((BaseAlbumFragment) adapter.getItem(position)).handleEvent(1, bundle);
            } else {
                loadPaidPhoto(viewUid, paidHeadUrl);
            }
            dialog.dismiss();
        }
    }

    @OnClick({R.id.left_back, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.tv_del:
                showDeleteConfirm();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results from the child screens are ignored.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        if(requestCode == REQUEST_DELETE_COVER) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK and writes the current list to CityForestStore, so deletions
        // and fire changes reach the caller.
        setResult(Activity.RESULT_OK);
        CityForestStore.getInstance().updatePhotoInfos(photoInfos);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreate reads back from savedInstanceState.
        outState.putInt("show_type", showType);
        outState.putParcelableArrayList("photoInfos", photoInfos);
        outState.putInt("view_uid", viewUid);
        outState.putInt("position", position);
        outState.putFloat("fee", fee);
        outState.putLong("buid", buidCode);
        outState.putString("head", head);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The persistable variant writes the mode, list, owner id, position and head into
        // outState.
        outState.putInt("show_type", showType);
        outState.putParcelableArrayList("photoInfos", photoInfos);
        outState.putInt("view_uid", viewUid);
        outState.putInt("position", position);
        outState.putString("head", head);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, which leaves disposables unset.
        if(disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
