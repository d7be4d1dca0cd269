/*
 * Searches users by the text typed into a search box and shows the results in a paged
 * pull-to-refresh list. A search starts from the search icon or from the keyboard search action.
 * Both hide the keyboard and call onRefresh, which resets page to 1, while pulling up calls
 * onLoadMore, which raises page by one. searchUsers sends the trimmed text and the page to
 * fetchCityForest. SearchResultCallback passes the returned list to showSearchResult, which
 * replaces resultList on page 1 and appends to it on later pages; a failed request rolls page
 * back.
 */
package com.evvofen.yumeng.activity;

import app.util.ToastHelper;
import app.util.KvStore;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.CityUserListAdapter;
import com.evvofen.yumeng.bean.CityForestListBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.CityForestObjectBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.fragment.CityFragment;
import com.evvofen.yumeng.widget.ClearEditText;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import app.citydb.CityForestStore;

import app.api.ApiService;

/**
 * 用户搜索界面
 */
public class SearchActivity extends BaseActivity implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    @BindView(R.id.cet_search_content)
    public ClearEditText cetSearchContent;
    @BindView(R.id.prl_list)
    public PullLoadMoreRecyclerView prlList;
    @BindView(R.id.ll_list)
    public LinearLayout llList;
    @BindView(R.id.ll_nodatas)
    public LinearLayout llNodatas;
    /**
     * 1-based page to request. onRefresh sets it to 1, onLoadMore raises it, and the error handler
     * lowers it again when a later page fails.
     */
    public int page = 1;

    public RecyclerView recyclerView;
    /**
     * Looked up in onCreate and compared in onItemClick to decide whether a tapped result can be
     * opened.
     */
    public UserInfo currentUser;
    public CityUserListAdapter adapter;
    /**
     * List the adapter is built over; showSearchResult clears and refills it before calling
     * notifyDataSetChanged.
     */
    public List<CityForestListBean> resultList = new ArrayList<CityForestListBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SearchActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // The uid is read from KvStore, with 0 as the default when none is stored.
        long uid = KvStore.getLong("uid", 0L);
        currentUser = CityForestStore.getInstance().findUserInfo(uid);

        initSearchListener();
        initRecyclerView();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SearchActivity", "onCreate", false);
    }

    @OnClick({R.id.iv_search, R.id.iv_search_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_left:
                finish();
                break;
            case R.id.iv_search:
                hideKeyboard(this);
                onRefresh();
                break;
        }
    }
    public void hideKeyboard(Activity activity) {
        //拿到InputMethodManager。隐藏虚拟键盘
        View view = activity.getWindow().peekDecorView();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is what hideSoftInputFromWindow needs to close the
        // keyboard for this window.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onRefresh() {
        // Blank or whitespace-only text does not search, and the refresh indicator is stopped so
        // the list does not keep spinning.
        if (!TextUtils.isEmpty(cetSearchContent.getText().toString().trim())) {
            // A new search always starts from the first page, which makes showSearchResult replace
            // the results instead of appending.
            page = 1;
            showTip("");
            searchUsers();
        } else {
            ToastHelper.showShortToast(this, getResources().getString(R.string.input_name_to_search));
            prlList.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request. If the request fails, the error handler lowers it
        // back, so the next pull asks for the same page again.
        page = page + 1;
        searchUsers();
    }

    /**
     * Holds the activity weakly and returns early once the activity has been collected.
     */
    public static class SearchResultCallback implements Consumer<CityForestObjectBean> {

        public WeakReference<SearchActivity> activityRef;

        public SearchResultCallback(SearchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(CityForestObjectBean resultObject) {
            if (activityRef == null || activityRef.get() == null) return;
            SearchActivity activity = activityRef.get();
            activity.dismissTipDialog();
            // A next value of 0 turns pull-up loading off, and any other value turns it back on,
            // so the list only pages while next is non-zero.
            activity.prlList.setPushRefreshEnable(resultObject.getNext() == 0 ? false : true);
            if (resultObject.getNext() != 0) {
                activity.prlList.enableLoadMore();
            }
            activity.showSearchResult(resultObject.getList());
        }
    }

    public final void searchUsers() {
        Disposable disposable = ApiService.getInstance()
                .fetchCityForest(page, CityFragment.genderMode, "", cetSearchContent.getText().toString().trim(), 1, "0", "0", 0, 0, "",0, 0)
                .subscribe(new SearchResultCallback(this), new ErrorHandler("/n3/uklc/jbdz") {
                    @Override
                    public void showError(ForestException exception) {
                        ToastHelper.showShortToast(SearchActivity.this, exception.getMessage());

                        dismissTipDialog();
                        prlList.finishRefresh();
                        // Example: loading page 3 fails, page drops back to 2, and the next
                        // onLoadMore asks for page 3 again. A failed page 1 stays at 1.
                        if (SearchActivity.this.page > 1) SearchActivity.this.page--;
                    }
                });
        compositeDisposable.add(disposable);
    }
    /**
     * Page 1 replaces the results and scrolls to the top, while later pages append. The empty view
     * and the list are swapped only on page 1, so an empty later page leaves the current list
     * showing.
     */
    public void showSearchResult(List<CityForestListBean> list) {
        if (list.size() >= 0) {
            if (page == 1) {
                resultList.clear();
            }
            resultList.addAll(list);
            adapter.notifyDataSetChanged();

            prlList.finishRefresh();
            if (page == 1) {
                prlList.scrollToTop();
            }
        } else {
            prlList.finishRefresh();
        }
        // Example: a first page with no items shows ll_nodatas and hides ll_list.
        if (page == 1) {
            if (resultList.size() == 0) {
                llNodatas.setVisibility(View.VISIBLE);
                llList.setVisibility(View.GONE);
            } else {
                llNodatas.setVisibility(View.GONE);
                llList.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void initRecyclerView() {
        recyclerView = prlList.getRecyclerView();

        recyclerView.setVerticalScrollBarEnabled(true);
        prlList.setRefreshing(true);
        prlList.setPushRefreshEnable(true);
        prlList.setLinearLayout();
        prlList.setOnPullLoadMoreListener(this);
        adapter = new CityUserListAdapter(this, resultList);
        prlList.setAdapter2(adapter, false);
        // Item taps go to onItemClick with the tapped position, which indexes resultList.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    /**
     * Results with the same gender as currentUser are not opened; instead a toast is shown, chosen
     * by whether currentUser's gender equals 1. Other results open PersonalDetailsActivity with
     * the user's avatar, nickname and uid cast to int.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (resultList.get(position).getUserInfo().getGender() == currentUser.getGender()) {
            if (currentUser.getGender() == 1) {
                ToastHelper.showCenterToast(this, getResources().getString(R.string.sorry_to_see_other_ms_info));
            } else {
                ToastHelper.showCenterToast(this, getResources().getString(R.string.sorry_to_see_other_men_info));
            }
        } else {
            UserInfo userInfo = resultList.get(position).getUserInfo();
            PersonalDetailsActivity.startDefault(SearchActivity.this,
                    userInfo.getAvatar(), userInfo.getNickname(), (int) userInfo.getUid(), 10);
        }
    }

    public final void initSearchListener() {
        cetSearchContent.setOnEditorActionListener((textView, actionId, event) -> {
            return onEditorAction(textView, actionId, event);
        });
    }

    /**
     * Only the IME search action is handled, and it is consumed by returning true. Any other
     * action returns false so the field's default handling runs.
     */
    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            //在这儿执行搜索操作，并隐藏键盘；

            hideKeyboard(SearchActivity.this);
            onRefresh();

            return true;
        }
        return false;
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SearchActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SearchActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SearchActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SearchActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SearchActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SearchActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.SearchActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
