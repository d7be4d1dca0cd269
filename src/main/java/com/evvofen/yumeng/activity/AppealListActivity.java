/*
 * Shows a list of appeal entries fetched from the API, with a pull-to-refresh list and a separate
 * empty-state layout. onCreate binds the views, then configures the list and the row-click
 * handler. Both onResume and pull-down refresh call loadAppealList. A successful result goes to
 * the static AppealListCallback, which switches between the empty layout and the list and replaces
 * the adapter's rows. A failed request shows the empty layout and a toast. Tapping a row opens
 * AppealActivity with that row's uid as a string extra.
 */
package com.evvofen.yumeng.activity;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.AppealListAdapter;
import com.evvofen.yumeng.bean.AppealListBean;
import com.evvofen.yumeng.comment.RecycleviewDecorationTop;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

import app.api.ApiService;

public class AppealListActivity extends BaseActivity implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

    @BindView(2131297472)
    public Toolbar mToolbar;

    @BindView(R.id.txt_title)
    public TextView mTxtTitle;

    @BindView(R.id.plm_recycler)
    public PullLoadMoreRecyclerView mPlmRecycler;

    @BindView(R.id.iv_image)
    public ImageView mIvImage;

    @BindView(R.id.ll_appointment_nodatas)
    public LinearLayout llAppointmentNodatas;

    /**
     * Created in initView and shared by the row-click listener and, through getAdapter, by
     * AppealListCallback, so it must exist before either of them runs.
     */
    public AppealListAdapter appealAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealListActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_list);
        ButterKnife.bind(this);

        // initView must run before setClick, because setClick registers the listener on
        // appealAdapter, which only exists once initView has created it.
        initView();
        setClick();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealListActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealListActivity", "onResume", true);
        super.onResume();
        // Loading here instead of in onCreate re-fetches the list each time the screen comes back
        // to the foreground, for example after returning from AppealActivity.
        loadAppealList();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealListActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealListActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealListActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealListActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealListActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppealListActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    public final void initView() {
        mTxtTitle.setText(getString(R.string.perception));
        RecyclerView recyclerView = mPlmRecycler.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.addItemDecoration(new RecycleviewDecorationTop(DisplayUtils.dp2px(10f)));
        // The refresh indicator is shown right away because the first load starts in onResume.
        // Push refresh is switched off here and again after every successful result, and
        // onLoadMore does nothing.
        mPlmRecycler.setRefreshing(true);
        mPlmRecycler.setPushRefreshEnable(false);
        mPlmRecycler.setLinearLayout();

        // The activity itself receives the refresh callbacks; onRefresh simply reloads the whole
        // list.
        mPlmRecycler.setOnPullLoadMoreListener(this);
        appealAdapter = new AppealListAdapter(this);
        mPlmRecycler.setAdapter(appealAdapter);
    }

    public final void setClick() {
        appealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the tapped row's uid goes out as
                // a decimal string under "appeal_user_id".
                AppealListBean.ListBean item = appealAdapter.getData().get(position);
                Intent intent = new Intent(AppealListActivity.this, AppealActivity.class);
                intent.putExtra("appeal_user_id", String.valueOf(item.getUid()));
                AppealListActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh repeats the full fetch; there is no paging state to reset.
        loadAppealList();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Static, holding only a WeakReference, so a pending request does not keep the activity
     * reachable. If the activity has already been collected when the result arrives, the result is
     * dropped.
     */
    public static class AppealListCallback implements Consumer<AppealListBean> {
        public WeakReference<AppealListActivity> activityRef;

        public AppealListCallback(AppealListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(AppealListBean appealListBean) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            AppealListActivity activity = activityRef.get();

            // A null bean, a null list and an empty list are all handled the same way: the empty
            // layout is shown and the list is hidden.
            if (appealListBean == null || appealListBean.getList() == null || appealListBean.getList().size() == 0) {
                activity.llAppointmentNodatas.setVisibility(View.VISIBLE);
                activity.mPlmRecycler.setVisibility(View.GONE);
            } else {
                activity.llAppointmentNodatas.setVisibility(View.GONE);
                activity.mPlmRecycler.setVisibility(View.VISIBLE);
                // setNewData replaces the rows instead of appending them, so repeated loads from
                // onResume and refresh do not duplicate entries.
                getAdapter(activity).setNewData(appealListBean.getList());
                activity.mPlmRecycler.finishRefresh();
            }
            activity.mPlmRecycler.setPushRefreshEnable(false);
        }
    }

    public final void loadAppealList() {
        // The success and error consumers are passed to subscribe, and the returned Disposable is
        // stored in the inherited disposable container.
        Disposable disposable = ApiService.getInstance().fetchAppeals()
                .subscribe(new AppealListCallback(this),
                new ErrorHandler("/n3/edcr/ijvsp-jbdz") {
                    @Override
                    public void showError(ForestException error) {
                        llAppointmentNodatas.setVisibility(View.VISIBLE);
                        mPlmRecycler.setVisibility(View.GONE);
                        String message = error.getMessage();
                        ToastHelper.showShortToast(App.getInstance(),
                                TextUtils.isEmpty(message) ? getString(R.string.get_appeal_list_error) : message);
                        mPlmRecycler.finishRefresh();
                    }
                });
        this.disposable.add(disposable);
    }

    /**
     * Static accessor that lets the static callback reach the adapter through the activity it
     * resolved.
     */
    public static AppealListAdapter getAdapter(AppealListActivity activity) {
        return activity.appealAdapter;
    }

    /**
     * The iv_image icon in the toolbar acts like the system back action.
     */
    @OnClick(R.id.iv_image)
    public void onViewClicked() {
        AppealListActivity.this.onBackPressed();
    }
}
