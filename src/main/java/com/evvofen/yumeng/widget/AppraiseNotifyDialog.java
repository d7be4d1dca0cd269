/*
 * Lists users from a pop config so the viewer can open and appraise each one, with a notify
 * checkbox and a jump button. Tapping a row opens PersonalDetailsActivity through
 * startWithAppraise; the last argument is true unless markSelected has already recorded that uid.
 * The jump button closes the dialog and, when the box is ticked, sends updateAppraiseNotify. That
 * request's Disposable goes into the caller's CompositeDisposable, so the caller's lifecycle
 * decides when it is cancelled.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import errors.ErrorHandler;

import app.api.ApiService;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.adapter.AppraiselistAdapter;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UpdataDataBean;
import com.evvofen.yumeng.exception.ForestException;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppraiseNotifyDialog extends Dialog {


    public Activity activity;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.recyclerView)
    public MaxHeightRecyclerView mRecyclerView;

    @BindView(R.id.cb_notify)
    public CheckBox cbNotify;

    public AppraiselistAdapter adapter;

    /**
     * Uids reported through markSelected; openUserDetail checks it to choose the last argument it
     * passes.
     */
    public Set<Integer> selectedIds = new HashSet<>();

    public List<UpdataDataBean.PopConfigBean.DataBean.ListBean> notifyList;

    /**
     * Owned by the caller; this class only adds to it and never clears or disposes it.
     */
    public CompositeDisposable subscriptionManager;

    /**
     * notifyList must not be null, because the constructor reads its size.
     */
    public AppraiseNotifyDialog(@NonNull Activity activity, CompositeDisposable disposable,
                                List<UpdataDataBean.PopConfigBean.DataBean.ListBean> notifyList) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        this.subscriptionManager = disposable;

        setContentView(R.layout.dialog_appraise_notify);
        ButterKnife.bind(this);

        adapter = new AppraiselistAdapter(this.activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        mRecyclerView.setAdapter(adapter);

        selectedIds.clear();
        this.notifyList = notifyList;
        adapter.setNewData(this.notifyList);

        // Keep the scrollbar visible when the list can scroll
        if (this.notifyList.size() > 3) {
            mRecyclerView.setScrollbarFadingEnabled(false);
            mRecyclerView.setScrollBarFadeDuration(0);
        }

        // Taps outside the dialog do not close it; only btn_jump calls dismiss.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            // For example, a 1080 px screen with dp2px(22) returning 66 gives 1080 - 132 = 948 px.
            window.getAttributes().width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(22.0F) * 2;
        }

        adapter.setOnItemClickListener((adapter, view1, position) -> openUserDetail(adapter, view1, position));

    }

    private void openUserDetail(BaseQuickAdapter adapter, View view, int position) {

        UpdataDataBean.PopConfigBean.DataBean.ListBean.UserInfoBean info =
                this.adapter.getData().get(position).getUserInfo();
        // Rows with no user info or with uid 0 are ignored.
        if (info == null || info.getUid() == 0) {
            return;
        }

        // Uids already recorded in selectedIds get false as the last argument and all others get
        // true; the value 4 is passed through unchanged in both calls.
        if (selectedIds.contains(info.getUid())) {

            PersonalDetailsActivity.startWithAppraise(activity, info.getAvatar(), info.getNickname(), info.getUid(), 4, false);
        } else {
            PersonalDetailsActivity.startWithAppraise(activity, info.getAvatar(), info.getNickname(), info.getUid(), 4, true);

        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Unlike show, this does not check the activity's state before dismissing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Records the uid so later taps on that user pass false, and hands the same uid to the adapter
     * through addAppraised.
     */
    public void markSelected(int uid) {
        selectedIds.add(uid);
        adapter.addAppraised(uid);
    }

    @OnClick({R.id.btn_jump, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_jump:
                // The dialog closes before the request is sent; the request keeps running
                // afterwards because its Disposable is held by the caller's CompositeDisposable.
                dismiss();
                if (cbNotify.isChecked()) {
                    subscribeNotify();
                }
                break;
            case R.id.ll_select:
                // Tapping the ll_select row flips the checkbox in either direction.
                if (cbNotify.isChecked()) {
                    cbNotify.setChecked(false);
                } else {
                    cbNotify.setChecked(true);
                }
                break;
        }
    }

    public final void subscribeNotify() {
        // Success is handled by the empty onNotifyResult and errors by the empty showError, so the
        // user sees no feedback either way.
        Disposable disposable = ApiService.getInstance().updateAppraiseNotify().subscribe(AppraiseNotifyDialog::onNotifyResult, new ErrorHandler("/n3/yvqlcfz/yvq-avq-dabzsu") {
            @Override
            public void showError(ForestException e) {

            }
        });
        // subscriptionManager must not be null here, since the Disposable is added to it without a
        // check.
        subscriptionManager.add(disposable);

    }

    public static void onNotifyResult(ResultObject resultObject) throws Exception {
    }

}
