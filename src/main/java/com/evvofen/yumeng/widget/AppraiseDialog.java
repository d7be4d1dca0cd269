/*
 * Shows a dialog where the viewer rates a user by picking tags from a four-column grid, with a
 * submit button, a close icon and a report link. The constructor binds the views and reads the
 * target uid and the title from the DetailBean. It also installs a tag click handler that keeps
 * selectedTags in step with each tab's select flag and counter. On submit, the HomeInfo appraise
 * status decides whether anything is sent; otherwise the chosen tags go to ApiService.sendFeedback
 * as JSON. onAppraiseResult then notifies successListener and closes the dialog, while
 * refreshCommentTabs swaps in a newer DetailBean and its tab list.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.PersonalDetailReportActivity;
import com.evvofen.yumeng.adapter.SendAppraiseAdapter;
import com.evvofen.yumeng.bean.HomeInfo;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.DetailBean;
import com.evvofen.yumeng.exception.ForestException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiService;
import app.citydb.CityForestStore;
import com.google.gson.Gson;
import analytics.Analytics;

/**
 * 评价弹窗
 */

public class AppraiseDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public Activity activity;

    public OnAppraiseSuccessListener successListener;

    /**
     * Holds the target user's info and the HomeInfo appraise status that submit checks;
     * refreshCommentTabs replaces it, so submit always reads the latest bean passed in.
     */
    public DetailBean bean;

    public SendAppraiseAdapter adapter;

    public UserInfo userInfo;

    public long userId;

    /**
     * Tag names in the order they were selected; submit sends them as a JSON array and refuses to
     * send while the list is empty.
     */
    public List<String> selectedTags;

    public AppraiseDialog(@NonNull Activity activity, DetailBean bean) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;

        selectedTags = new ArrayList<>();

        setContentView(R.layout.dialog_appraise);
        ButterKnife.bind(this);

        adapter = new SendAppraiseAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        mRecyclerView.setAdapter(adapter);

        this.bean = bean;
        // userId is read once here; refreshCommentTabs replaces bean but leaves userId as it is.
        userId = this.bean.getUserInfo().getUid();
        // Gender 0 picks his_memory for the title; any other value picks her_memory.
        mTvTitle.setText(this.bean.getUserInfo().getGender() == 0 ? App.getInstance().getString(R.string.his_memory) : App.getInstance().getString(R.string.her_memory));
        userInfo = CityForestStore.getInstance().findCurrentUser();
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // The width is written into the window's attributes before show. For example, a 1080
            // px screen with dp2px(40) returning 120 gives 1080 - 2 * 120 = 840 px.
            window.getAttributes().width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40.0F) * 2;
        }

        // Toggle a tag and keep its counter and the selection list in step
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            DetailBean.CommentTab tab = this.adapter.getData().get(position);
            tab.setSelect(!tab.isSelect());
            if (tab.isSelect()) {
                // The counter follows the flag: a tab with num 5 shows 6 while selected and drops
                // back to 5 when deselected.
                tab.setNum(tab.getNum() + 1);
                selectedTags.add(tab.getTab());
            } else {
                tab.setNum(tab.getNum() - 1);
                // List.remove(Object) drops only the first entry equal to this tab's name.
                selectedTags.remove(tab.getTab());
            }
            // Redraws the whole grid so the tapped tab's highlight and count both refresh.
            this.adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void show() {
        // Calls while the host activity is finishing or the dialog is already up do nothing, so
        // repeated show calls do not stack windows.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Skipped when the activity is finishing or the dialog is not showing.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @OnClick({R.id.btn_appraise, R.id.iv_close, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_appraise:

                Analytics.onEvent("\u4e2a\u4eba\u8be6\u60c5-\u8bc4\u4ef7-\u533f\u540d\u8bc4\u4ef7", 3102);

                HomeInfo homeInfo = this.bean.getHomeInfo();
                // Status 1 and status 2 each stop with their own toast; any other value goes on to
                // the tag check and the request.
                if (homeInfo.getAppraiseStatus() == 1) {
                    // 已评价
                    ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.you_have_comment));
                } else if (homeInfo.getAppraiseStatus() == 2) {
                    ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.comment_rule_tip));
                } else {
                    if (selectedTags.isEmpty()) {
                        ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.please_select_praise_label));
                        return;
                    }
                    Map<String, Object> paramMap = new HashMap<>();
                    paramMap.put("content", JSON.toJSONString(selectedTags));
                    // The request body is the Gson JSON of selectedTags, for example ["a","b"]. On
                    // failure the ErrorHandler subclass shows the exception message, or
                    // appraise_error when that message is empty.
                    ApiService.getInstance().sendFeedback(userId, new Gson().toJson(selectedTags)).subscribe(this::onAppraiseResult, new ErrorHandler("/n3/edcr/edcr-vyyrvbdc") {
                        @Override
                        public void showError(ForestException e) {
                            ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(e.getMessage()) ? App.getInstance().getString(R.string.appraise_error) : e.getMessage());
                        }
                    });
                }


                break;
            case R.id.iv_close:
                // Dialog.cancel() runs any cancel listener and then calls dismiss(), so the guard
                // in the override above still applies.
                cancel();
                break;

            case R.id.tv_report:
                Intent intent = new Intent(activity, PersonalDetailReportActivity.class);
                // The report screen receives the target uid as an int extra named "uid".
                intent.putExtra("uid", (int) userId);
                activity.startActivity(intent);
                break;
        }
    }

    private void onAppraiseResult(ResultObject resultObject) throws Exception {
        // Only ret 0 counts as success; any other value shows the server's msg and leaves the
        // dialog open so the user can try again.
        if (resultObject.getRet() == 0) {
            // successListener is called without a null check, so it must be set before a
            // successful result can arrive.
            successListener.onAppraiseSuccess();
            ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.appraise_success));
            dismiss();
        } else {
            ToastHelper.showShortToast(App.getInstance(), resultObject.getMsg());
        }
    }

    /**
     * Each tab that arrives flagged as selected loses one from its count and has its flag cleared;
     * a selected tab with num 7 becomes unselected with 6. If the new bean has no tab list, only
     * bean is replaced and the grid keeps its old data.
     */
    public void refreshCommentTabs(DetailBean detailBean) {
        bean = detailBean;
        if (adapter != null && detailBean.getCommentTab() != null) {
            for (DetailBean.CommentTab tab : detailBean.getCommentTab()) {
                if (tab.isSelect()) {
                    tab.setNum(tab.getNum() - 1);
                    tab.setSelect(false);
                }
            }
            adapter.setNewData(detailBean.getCommentTab());
        }
    }

    /**
     * Replaces the current user that the constructor looked up from CityForestStore.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setSuccessListener(OnAppraiseSuccessListener successListener) {
        this.successListener = successListener;
    }

    /**
     * Called after a ret 0 result, before the success toast and the dismiss.
     */
    public interface OnAppraiseSuccessListener {
        void onAppraiseSuccess();
    }
}
