/*
 * Shows either the current user's liked list or fans list, chosen by the "isFavorite" intent
 * extra, fetched from ApiService when the screen is created and on each pull-to-refresh. Tapping a
 * row whose user has the opposite gender opens PersonalDetailsActivity, while a same-gender row
 * only shows a toast. Tapping a row's attention icon plays an SVGA animation and sends an add or
 * remove request based on that row's current favoriteStatus. Results arrive in static callbacks
 * that hold the activity through a WeakReference, and every request is added to the inherited
 * disposable container. Any successful add or remove sets resultChanged, which makes back
 * navigation return RESULT_OK.
 */
package com.evvofen.yumeng.activity;

import app.util.KvStore;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.FavoriteAdapter;
import com.evvofen.yumeng.bean.CityForestListBean;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import com.opensource.svgaplayer.SVGAVideoEntity;
import app.svga.animmode.VideoPlayerManager;

import app.citydb.CityForestStore;

import app.api.ApiService;

import io.reactivex.functions.Consumer;

/**
 * Implements the pull-load listener so the recycler calls onRefresh and onLoadMore on this
 * activity.
 */
public class FavoriteActivity extends BaseActivity implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

    @BindView(R.id.plm_recycler)
    public PullLoadMoreRecyclerView mPlmRecycler;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;
    /**
     * Created in initView, so bindListeners and every adapter access depend on initView having run
     * first.
     */
    public FavoriteAdapter adapter;
    /**
     * True asks the server for type 0, false for type 1, and also picks the toolbar title.
     */
    public boolean isFavoriteList;//是否为喜欢的列表
    /**
     * Set only by the add and remove success callbacks and read by onBackPressed.
     */
    public boolean resultChanged;
    /**
     * The icon that playSvga animates and onActivityResult redraws; it is the view from the most
     * recent icon tap or row tap that carried one.
     */
    public SVGAImageView attentionView;
    /**
     * Row from the most recent onItemClick; onActivityResult writes the returned favoriteStatus
     * into it.
     */
    public CityForestListBean selectedBean;
    /**
     * Read from the local store under the "uid" key, defaulting to 0; when no user is found it
     * stays null and row taps are ignored.
     */
    public UserInfo userInfo;

    @OnClick(R.id.iv_image)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Without a change the caller gets the default result rather than RESULT_OK.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired onTrace calls, true at entry and false at exit, bracket the lifecycle body for
        // tracing.
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FavoriteActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);
        // Read before initView because both the title and the request type depend on it; missing
        // extra means the liked list.
        isFavoriteList = getIntent().getBooleanExtra("isFavorite", true);
        initView();
        // Must follow initView, which creates the adapter these listeners are attached to.
        bindListeners();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FavoriteActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FavoriteActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FavoriteActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FavoriteActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FavoriteActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FavoriteActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FavoriteActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FavoriteActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    public final void bindListeners() {
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is recorded before the null check, so it is kept even when the tap is then
        // ignored.
        selectedBean = this.adapter.getData().get(position);
        if (userInfo == null) {
            return;
        }

        if (selectedBean.getUserInfo().getGender() == userInfo.getGender()) {//相同性别
            // Gender 1 gets one message and any other value the other, both taken from string
            // resources.
            if (userInfo.getGender() == 1) {
                ToastHelper.showCenterToast(this, getResources().getString(R.string.sorry_to_see_other_ms_info));
            } else {
                ToastHelper.showCenterToast(this, getResources().getString(R.string.sorry_to_see_other_men_info));
            }
        } else {//不同性别
            // This local shadows the userInfo field, so from here on it means the tapped row's
            // user, not the signed-in user.
            UserInfo userInfo = selectedBean.getUserInfo();
            Object tag = view.getTag();
            // A row view may carry its icon as a tag; keeping it lets onActivityResult update that
            // icon after the details screen closes.
            if (tag != null && tag instanceof ImageView) {
                attentionView = (SVGAImageView) tag;
            }
            PersonalDetailsActivity.startDefault(this, userInfo.getAvatar(), userInfo.getNickname(), (int) userInfo.getUid(), 5);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Other child views of the row are ignored.
        if (view.getId() == R.id.iv_attention) {
            attentionView = (SVGAImageView) view;
            CityForestListBean bean = this.adapter.getData().get(position);
            // Status 1 is treated as already liked and removed; any other value is added. The
            // animation starts at once, before the server answers, while the row's stored status
            // changes only in the success callback.
            if (bean.getHomeInfo().getFavoriteStatus() == 1) {//取消喜欢
                playSvga("unattention.svga");
                removeFavorite(bean);
            } else {//添加喜欢
                playSvga("attention.svga");
                addFavorite(bean);
            }
        }
    }

    public final void loadFavorites() {
        Disposable request = ApiService.getInstance()
                .fetchCityForestList(isFavoriteList ? 0 : 1)
                .subscribe(new ListCallback(this), new ErrorHandler("/n3/edcr/tvnkrbzc-jbdz") {
                    @Override
                    public void showError(ForestException forestException) {
                        forestException.printStackTrace();
                        String message = forestException.getMessage();
                        // Falls back to a generic retry message when the exception has no text,
                        // then ends the refresh so the spinner stops on failure too.
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(message) ? getString(R.string.get_list_error_try_again) : message);
                        mPlmRecycler.finishRefresh();
                    }
                });
        disposable.add(request);
    }

    public final void showFavorites(List<CityForestListBean> list) {
        // The hint is shown only for a non-empty list, and the adapter's empty view covers the
        // other case.
        if (list == null || list.isEmpty()) {
            mTvHint.setVisibility(View.GONE);
        } else {
            mTvHint.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(list);
        // Load-more by pushing stays off after every load, matching the empty onLoadMore.
        mPlmRecycler.setPushRefreshEnable(false);
    }

    public final void initView() {
        mTxtTitle.setText(isFavoriteList ? R.string.user_center_like : R.string.user_center_fans);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        // The spinner stays on until ListCallback or the error handler calls finishRefresh.
        mPlmRecycler.setRefreshing(true);
        mPlmRecycler.setPushRefreshEnable(false);
        mPlmRecycler.setOnPullLoadMoreListener(this);
        mPlmRecycler.setLinearLayout();
        adapter = new FavoriteAdapter();
        mPlmRecycler.setAdapter(adapter);
        this.adapter.setEmptyView(R.layout.item_nodata_tips, mPlmRecycler);
        // Runs last so the request starts only after the adapter and list views are ready.
        loadFavorites();
    }

    @Override
    public void onRefresh() {
        loadFavorites();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1200 with an OK result and data, and only after some icon view
        // has been recorded.
        if (attentionView != null && 1200 == requestCode && resultCode == RESULT_OK && data != null) {
            // A missing extra counts as 0, which shows the add icon.
            int favoriteStatus = data.getIntExtra("favoriteStatus", 0);
            selectedBean.getHomeInfo().setFavoriteStatus(favoriteStatus);
            attentionView.setImageResource(favoriteStatus == 1 ? R.mipmap.icon_home_attention : R.mipmap.icon_home_add_attention);
        }
    }

    public final void removeFavorite(CityForestListBean bean) {
        Disposable request = ApiService.getInstance()
                .fetchFavoriteByUid((int) bean.getUserInfo().getUid())
                .subscribe(new RemoveFavoriteCallback(this, bean), new ErrorHandler("/n3/edcr/tvnkrbzc-wcj") {
                    @Override
                    public void showError(ForestException forestException) {
                        ToastHelper.showShortToast(FavoriteActivity.this, forestException.getMessage());
                    }
                });
        disposable.add(request);
    }

    public final void addFavorite(CityForestListBean bean) {
        Disposable request = ApiService.getInstance()
                .fetchFavoriteByUser((int) bean.getUserInfo().getUid())
                .subscribe(new AddFavoriteCallback(this, bean), new ErrorHandler("/n3/edcr/tvnkrbzc") {
                    @Override
                    public void showError(ForestException forestException) {
                        ToastHelper.showShortToast(FavoriteActivity.this, forestException.getMessage());
                    }
                });
        disposable.add(request);
    }

    /**
     * Each callback checks the WeakReference before use, so results for a collected activity are
     * dropped.
     */
    public static class ListCallback implements Consumer<List<CityForestListBean>> {
        public WeakReference<FavoriteActivity> reference;

        public ListCallback(FavoriteActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<CityForestListBean> resultDTO) {
            if (reference != null && reference.get() != null) {
                reference.get().showFavorites(resultDTO);
                reference.get().mPlmRecycler.finishRefresh();
            }
        }
    }

    public static class AddFavoriteCallback implements Consumer<FavoriteBean> {
        /**
         * Held strongly so the row's status can be updated even though the activity is held
         * weakly.
         */
        public CityForestListBean bean;
        public WeakReference<FavoriteActivity> reference;

        public AddFavoriteCallback(FavoriteActivity activity, CityForestListBean bean) {
            this.bean = bean;
            reference = new WeakReference<>(activity);
        }

        @Override
        public void accept(FavoriteBean favoriteBean) {
            if (reference == null || reference.get() == null) return;
            FavoriteActivity activity = reference.get();
            activity.resultChanged = true;
            ToastHelper.showShortToast(App.getInstance(), activity.getResources().getString(R.string.add_favorite_success));
            // Setting status 1 makes the next icon tap on this row send a remove request.
            bean.getHomeInfo().setFavoriteStatus(1);
        }
    }

    public static class RemoveFavoriteCallback implements Consumer<FavoriteBean> {
        public CityForestListBean bean;
        public WeakReference<FavoriteActivity> reference;

        public RemoveFavoriteCallback(FavoriteActivity activity, CityForestListBean bean) {
            this.bean = bean;
            reference = new WeakReference<>(activity);
        }

        @Override
        public void accept(FavoriteBean favoriteBean) {
            if (reference == null || reference.get() == null) return;
            FavoriteActivity activity = reference.get();
            activity.resultChanged = true;
            ToastHelper.showShortToast(App.getInstance(), activity.getResources().getString(R.string.have_delete_favorite));
            // Setting status 0 makes the next icon tap on this row send an add request.
            bean.getHomeInfo().setFavoriteStatus(0);
        }
    }

    /**
     * Loads the named SVGA asset asynchronously. The field attentionView is read only when loading
     * finishes, so if another icon was tapped in the meantime the animation plays on that newer
     * view. Load errors are ignored and the icon keeps its current image.
     */
    public final void playSvga(String name) {
        VideoPlayerManager.Companion.getInstance()
                .loadFromAssets(name, new VideoPlayerManager.LoadCallback() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onLoaded(SVGAVideoEntity videoItem) {
                        FavoriteActivity.this.attentionView.setVideoItem(videoItem);
                        FavoriteActivity.this.attentionView.startAnimation();
                    }
                }, null);
    }
}
