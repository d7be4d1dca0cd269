/*
 * Shows a paged list of play tasks whose kind comes from an int argument, fetching pages through
 * ApiService and rendering them into a pull-to-refresh recycler view. inflateView builds the view
 * once; the pull and load-more callbacks call loadData, whose PlayListConsumer passes each page to
 * renderData, which replaces or appends rows according to the shared page counter. A child click
 * stores the tapped position and bean in fields that the button actions, their success callbacks
 * and onActivityResult read back later. While the fragment is resumed and visible, a Handler
 * reposts a runnable every second to redraw rows, except for list type 3.
 */
package com.evvofen.yumeng.fragment;

import app.util.KvStore;

import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AlbumPreviewActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PlayDetailsActivity;
import com.evvofen.yumeng.activity.PublishPlayActivity;
import com.evvofen.yumeng.adapter.PlayListAdapter;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.PlayListBean;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.AudioPlayerDialog;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

import app.citydb.CityForestStore;

import app.api.ApiService;

public class PlayFragment extends BaseFragment implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {


    public static String ARG_TYPE = "ARG_TYPE";
    public View rootView;

    /**
     * Read from the arguments in inflateView: 0 adds a header with today's figures, 1 swaps in
     * parentId before opening details, and 3 turns off the auto-redraw loop.
     */
    public int listType;
    public PlayListAdapter adapter;
    public TextView todayNumberView;
    public TextView coinView;
    @BindView(R.id.rv_list)
    public PullLoadMoreRecyclerView mRecyclerView;
    /**
     * One-based page counter, increased before a load-more request and decreased again by
     * loadData's error handler when that page fails.
     */
    public int page = 1;
    /**
     * Set together with currentBean in onChildClick, and every later action and success callback
     * works on the item that was tapped most recently.
     */
    public int selectedPosition;    //当前点击的任务索引
    public PlayListBean.ListBean currentBean;
    public Handler refreshHandler = new Handler();     //自动刷新数据
    public AudioPlayerDialog audioPlayerDialog;
    public VerifyDialog verifyDialog;
    /**
     * Redraws the rows already loaded without fetching again, and for type 0 only while
     * MainActivity.isAppointmentTab is set.
     */
    public Runnable refreshRunnable = new Runnable() {
        public void run() {
            if (adapter != null && !adapter.getData().isEmpty()) {  //刷新当前显示的条目
                if (listType == 0) {
                    if (MainActivity.isAppointmentTab) {    //如果选中约定板块才需要刷新
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            // Reposting here is what keeps the loop going; it ends only when
            // refreshHandler.removeCallbacks drops the pending post.
            scheduleRefresh();
        }
    };

    /**
     * The type is kept in the arguments Bundle, and inflateView reads it back from there with a
     * default of 0.
     */
    public static PlayFragment newInstance(int type) {
        PlayFragment fragment = new PlayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The view tree is cached, so a later inflateView call returns the same view and does not
        // rebind it or build a second adapter.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_play, null);
            // Binding must come before initList, which uses the mRecyclerView field that this call
            // fills.
            ButterKnife.bind(this, rootView);
            listType = getArguments().getInt(ARG_TYPE, 0);

            initList();

            // If no user is loaded yet, the user is looked up by the stored "uid" value (0 when
            // absent), so onTaskClick's verification check has data to test.
            if (UserFragment.currentUserInfo == null) {
                long uid = KvStore.getLong("uid", 0L);
                UserInfo userInfo = CityForestStore.getInstance().findUserInfo(uid);
                UserFragment.currentUserInfo = userInfo;
            }
        }

        return rootView;
    }

    public final void initList() {
        adapter = new PlayListAdapter(listType);
        // Only type 0 gets the header, so todayNumberView and coinView stay null for the other
        // types; renderData checks for this before updating them.
        if (listType == 0) {
            View headView = View.inflate(getActivity(), R.layout.head_play, null);
            todayNumberView = headView.findViewById(R.id.tv_number);
            coinView = headView.findViewById(R.id.tv_coin);
            adapter.addHeaderView(headView);
        } else {
            adapter.setEmptyView(R.layout.item_nodata_tips, mRecyclerView);
        }
        mRecyclerView.setLinearLayout();
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setPushRefreshEnable(true);
        mRecyclerView.setOnPullLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onChildClick);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        // The position indexes adapter.getData() directly.
        currentBean = this.adapter.getData().get(position);

        switch (view.getId()) {
            case R.id.tv_button:
                onTaskClick();
                break;
            case R.id.tv_reward:
                reward();
                break;
            default:
        }
    }

    /**
     * 按钮点击事件
     */
    public final void onTaskClick() {
        // The clickType picks the action. Any value other than 1 to 5 does nothing, and that
        // includes the 0 set after a successful reward or thanks.
        switch (currentBean.taskInfo.clickType) {
            case 1:
                // The verification dialog replaces the details screen for a user with gender 1
                // whose verifyStatus is not 2; when no user is known, the check is skipped.
                if (UserFragment.currentUserInfo != null
                        && UserFragment.currentUserInfo.getGender() == 1
                        && UserFragment.currentUserInfo.getVerifyStatus() != 2) {  //需要实名认证
                    if (verifyDialog == null) {
                        verifyDialog = new VerifyDialog(this, 9);
                    }
                    verifyDialog.show();
                    break;
                }

                int coin;
                if (listType == 1) {
                    // Overwrites the id on the shared bean, so later reward or thank requests for
                    // this row also send parentId.
                    currentBean.taskInfo.id = currentBean.taskInfo.parentId;
                    coin = currentBean.taskInfo.coin;
                } else {
                    coin = currentBean.taskInfo.getCoin();
                }
                PlayDetailsActivity.start2(activity, currentBean, coin);
                break;
            case 2:
                thank();
                break;
            case 3:     //查看完成品
                playWorks();
                break;
            case 4:     //编辑任务
                PublishPlayActivity.startForEdit(this, currentBean);
                break;
            case 5:
                ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.same_sex_can_not_tip));
                break;
        }
    }

    /**
     * 飘红显示
     */
    public final SpannableString buildHighlightText(String prefix, String yellow, String suffix) {
        // Colours only the middle segment: for prefix "A", yellow "12" and suffix "B", the text is
        // "A12B" and the span covers indices 1 to 3, which is "12".
        SpannableString spannableString = new SpannableString(prefix + yellow + suffix);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red_FF5967));
        spannableString.setSpan(colorSpan, prefix.length(), prefix.length() + yellow.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The page parameter is the page that was requested. On failure the field is decreased only
     * when it is still that page and above 1: if page 3 fails while the field is 3, it becomes 2,
     * but if a refresh has reset it to 1 meanwhile, it is left alone.
     */
    public final void loadData(int page) {
        Disposable disposable = ApiService.getInstance()
                .fetchPlayList(page, listType)
                .subscribe(new PlayListConsumer(this),
                        new ErrorHandler("/n3/yjvmv/yjvmv-jbdz") {
                            @Override
                            public void showError(ForestException ex) {
                                ToastHelper.showShortToast(App.getInstance(), ex.getMessage());
                                mRecyclerView.finishRefresh();
                                if (page > 1 && PlayFragment.this.page == page) {
                                    PlayFragment.this.page--;
                                }
                            }
                        });
        // Kept in disposables so the request can be cancelled together with the fragment's other
        // requests.
        disposables.add(disposable);
    }

    /**
     * 数据更新
     */
    public final void renderData(PlayListBean list) {
        // Replace or append is decided by the page field, not by the page the response belongs to.
        if (page == 1) {
            adapter.setNewData(list.list);

        } else {
            adapter.addData(list.list);
        }

        mRecyclerView.finishRefresh();

        // The header figures are refreshed only on the first page and only when the header exists.
        if (page == 1 && list.todayData != null && todayNumberView != null) {
            // With genderMode 1 the header shows the received count and hides the coin line;
            // otherwise it shows the completed count and the award amount.
            if (CityFragment.genderMode == 1) {
                todayNumberView.setText(buildHighlightText(App.getInstance().getString(R.string.today_receive), String.valueOf(list.todayData.todayReceive), App.getInstance().getString(R.string.people_completed_play)));
                coinView.setVisibility(View.GONE);
            } else {
                coinView.setVisibility(View.VISIBLE);
                todayNumberView.setText(buildHighlightText(App.getInstance().getString(R.string.today_completed), String.valueOf(list.todayData.todayComplete), App.getInstance().getString(R.string.count_play)));
                coinView.setText(buildHighlightText(App.getInstance().getString(R.string.get), String.valueOf(list.todayData.todayAward), App.getInstance().getString(R.string.coin_reward)));
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        // The pre-increment advances the field before the request, so the error handler can
        // compare against it and roll it back.
        loadData(++page);
    }

    /**
     * 重新加载当前页
     */
    @Override
    public void onReload() {
        // Fetches the current page again without changing the counter.
        loadData(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 8 and data replaces the stored bean's task
        // info, and then only the remembered row is redrawn.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 8:
                if (data != null) {
                    PlayListBean.ListBean.TaskInfoBean taskInfoBean = data.getParcelableExtra("data");
                    currentBean.taskInfo = taskInfoBean;
                    adapter.notifyItemChanged(selectedPosition);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loop starts only when the fragment is visible; setUserVisibleHint covers the case
        // where visibility arrives after resume.
        if (getUserVisibleHint()) {
            scheduleRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshHandler != null) {
            // Stops the redraw loop while paused; onResume starts it again.
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the loop only when the fragment is both visible and resumed; any other state
        // cancels the pending post.
        if (isVisibleToUser && isResumed()) {
            scheduleRefresh();
        } else {
            if (refreshHandler != null) {
                refreshHandler.removeCallbacks(refreshRunnable);
            }
        }
    }

    /**
     * 启用自动刷新
     */
    public final void scheduleRefresh() {
        if (refreshHandler != null && listType != 3) {
            // One-second delay, so visible rows are redrawn about once per second.
            refreshHandler.postDelayed(refreshRunnable, 1000);
        }
    }

    /**
     * 打赏
     */
    public final void reward() {
        // Sends the task id as a string. On success the row is marked granted and its clickType is
        // set to 0, so the button stops doing anything.
        Disposable disposable = ApiService.getInstance()
                .fetchTaskGrab(String.valueOf(currentBean.taskInfo.id))
                .subscribe(this::onGrantSuccess,
                        new ErrorHandler("/n3/zvdp-gvlc/grvfz") {
                            @Override
                            public void showError(ForestException ex) {
                                // Falls back to the reward_fail text when the server error has no
                                // message.
                                String message = TextUtils.isEmpty(ex.getMessage()) ? App.getInstance().getString(R.string.reward_fail) : ex.getMessage();
                                ToastHelper.showShortToast(activity, message);
                            }
                        });
        disposables.add(disposable);
    }

    private void onGrantSuccess(FavoriteBean data) throws Exception {
        currentBean.taskInfo.isGrant = 1;
        currentBean.taskInfo.clickType = 0;
        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * 感谢
     */
    public final void thank() {
        // Calls deleteTask with the task id. onThanksSuccess then marks the row thanked, clears
        // its clickType and shows a success toast.
        Disposable disposable = ApiService.getInstance()
                .deleteTask(String.valueOf(currentBean.taskInfo.id))
                .subscribe(this::onThanksSuccess,
                        new ErrorHandler("/n3/zvdp-gvlcd/zuvfpd") {
                            @Override
                            public void showError(ForestException ex) {
                                String message = TextUtils.isEmpty(ex.getMessage()) ? App.getInstance().getString(R.string.system_error) : ex.getMessage();
                                ToastHelper.showShortToast(activity, message);
                            }
                        });
        disposables.add(disposable);
    }

    private void onThanksSuccess(ResultObject data) throws Exception {
        currentBean.taskInfo.isThanks = 1;
        currentBean.taskInfo.clickType = 0;
        adapter.notifyItemChanged(selectedPosition);
        ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.do_success));
    }

    /**
     * 播放作品
     */
    public final void playWorks() {
        // Types 1 and 3 open a preview of the works URL, type 2 plays it as audio with its
        // duration in one reused dialog, and any other type does nothing.
        switch (currentBean.taskInfo.type) {
            case 1:
            case 3:
                PlayListBean.ListBean.TaskInfoBean taskInfoBean = currentBean.taskInfo;
                AlbumPreviewActivity.showSingleUrl(activity, taskInfoBean.works);
                break;
            case 2:
                if (audioPlayerDialog == null) {
                    audioPlayerDialog = new AudioPlayerDialog(activity);
                }
                PlayListBean.ListBean.TaskInfoBean taskInfoBean1 = currentBean.taskInfo;
                audioPlayerDialog.setAudio(taskInfoBean1.works, taskInfoBean1.duration);
                audioPlayerDialog.show();
                break;
        }
    }

    /**
     * Holds the fragment through a WeakReference, so a pending response does not keep it alive;
     * once it has been collected, the result is dropped silently.
     */
    public static class PlayListConsumer implements Consumer<PlayListBean> {
        public WeakReference<PlayFragment> fragmentRef;

        public PlayListConsumer(PlayFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(PlayListBean playListBean) throws Exception {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }

            PlayFragment fragment = fragmentRef.get();
            // A next value of 0 turns off pull-to-load-more, which marks the last page.
            fragment.mRecyclerView.setPushRefreshEnable(playListBean.next != 0);
            fragment.renderData(playListBean);
        }
    }
}
