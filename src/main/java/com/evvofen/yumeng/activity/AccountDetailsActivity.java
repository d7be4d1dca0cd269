/*
 * Shows the coin bill list page by page in a pull-to-refresh list. Every path shares the page
 * field: creation and pull-to-refresh load page 1, load-more moves it forward, and a failed load
 * steps it back. CoinBillCallback passes each response to showBills, which replaces the adapter
 * data for page 1 and appends for later pages. Load-more is turned off once a response's next
 * value is 0.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import io.reactivex.disposables.Disposable;
import app.util.DisplayUtils;
import app.util.ToastHelper;
import errors.ErrorHandler;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.WalletEventAdapter;
import com.evvofen.yumeng.bean.CoinBillBean;
import com.evvofen.yumeng.comment.RecycleviewDecorationTop;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 账单明细列表
 */

public class AccountDetailsActivity extends BaseActivity implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

    @BindView(R.id.txt_title)
    TextView mTvTitle;
    @BindView(R.id.prl_list)
    PullLoadMoreRecyclerView mRvList;
    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountDetailsActivity.class);
        context.startActivity(intent);
    }
    /**
     * The page number of the latest request, starting at 1.
     */
    private int page = 1;
    private WalletEventAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        ButterKnife.bind(this);
        mTvTitle.setText(getString(R.string.detail));
        initList();
        loadBills();
    }

    @Override
    public void onRefresh() {
        // Setting page back to 1 makes showBills replace the list instead of appending to it.
        page = 1;
        loadBills();
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        loadBills();
    }

    private void loadBills() {
        Disposable disposable = ApiService.getInstance()
                .fetchCoinBill(page)
                .subscribe(new CoinBillCallback(this), new ErrorHandler("/n3/edcr/skbf-ibjj") {
                    @Override
                    public void showError(ForestException e) {
                        e.printStackTrace();
                        ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                        // Waits 1.5 seconds after the toast, then rolls back the page and ends the
                        // refresh indicator.
                        new Handler().postDelayed(this::retryLoad, 1500);
                    }

                    private void retryLoad() {
                        // Undoes the increment from onLoadMore so the same page is requested next
                        // time. For example, a failed load of page 3 leaves page at 2. Page 1 is
                        // never decremented.
                        if (page != 1) {
                            page--;
                            mRvList.isRefreshing();
                        }

                        mRvList.finishRefresh();
                    }
                });
        compositeDisposable.add(disposable);
    }

    public void showBills(List<CoinBillBean.DetailListBean> list) {
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // Stops the list's refresh indicator once the data is in the adapter.
        mRvList.finishRefresh();
    }

    private static class CoinBillCallback implements Consumer<CoinBillBean> {
        private WeakReference<AccountDetailsActivity> activityRef;

        CoinBillCallback(AccountDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(CoinBillBean coinBillBean) {
            if (activityRef != null && activityRef.get() != null) {
                AccountDetailsActivity activity = activityRef.get();

                // A next value of 0 turns off push-to-load-more, and any nonzero value leaves it
                // on.
                activity.mRvList.setPushRefreshEnable(coinBillBean.getNext() != 0);
                activity.showBills(coinBillBean.getDetailList());
            }
        }
    }

    private void initList() {
        RecyclerView mRecyclerView = mRvList.getRecyclerView();
        // Shows the refreshing state right away, because onCreate starts the first load right
        // after initList.
        mRvList.setRefreshing(true);
        mRvList.setPullRefreshEnable(true);
        mRecyclerView.addItemDecoration(new RecycleviewDecorationTop(DisplayUtils.dp2px(10f)));
        mRvList.setLinearLayout();
        mRvList.setOnPullLoadMoreListener(this);

        adapter = new WalletEventAdapter(false);
        mRvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_nodata_tips, mRvList);
    }
}
