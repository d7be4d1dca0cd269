/*
 * Shows the applications for one plaza, whose id comes from the launching intent, in a
 * RecyclerView with an empty-state layout. onCreate binds the views, then initView reads plazaId
 * and builds the adapter over the shared applyList, and loadApplyList fetches the list. The fetch
 * result reaches updateList through the weakly held ApplyListCallback, and updateList refills
 * applyList in place. Tapping contact on an item goes through handleItemClick to checkPopups,
 * which requests popup data for that user. When that data arrives, openChat starts
 * ChatMessageActivity with the item's chat account, name, uid, VIP status and the popup data as
 * JSON.
 */
package com.evvofen.yumeng.activity;

import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.ApplyListAdapter;
import com.evvofen.yumeng.bean.ApplyListResponseBean;
import com.evvofen.yumeng.bean.CheckPopupsBean;
import com.evvofen.yumeng.comment.CustomLinearLayoutManager;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableSource;

import app.api.ApiService;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

public class ApplyDetailActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    public ImageView ivImage;

    @BindView(R.id.txt_title)
    public TextView txtTitle;

    @BindView(R.id.ic_toolbar)
    public Toolbar toolbar;

    @BindView(R.id.prl_apply_list)
    public RecyclerView prlApplyList;

    @BindView(R.id.ll_appointment_list)
    public LinearLayout llAppointmentList;

    @BindView(R.id.ll_appointment_nodatas)
    public LinearLayout llAppointmentNodatas;
    /**
     * The adapter is built over this list. updateList clears and refills this same instance, then
     * calls notifyDataSetChanged, instead of assigning a new list.
     */
    public List<ApplyListResponseBean> applyList = new ArrayList<>();

    public ApplyListAdapter applyAdapter;
    /**
     * Stays -1 until initView reads the intent. If the intent has no "plazaId" extra, getIntExtra
     * yields 0.
     */
    public int plazaId = -1;

    /**
     * Static with a WeakReference, so an in-flight request does not pin the activity. Results
     * arriving after it is collected are ignored.
     */
    public static class ApplyListCallback implements Consumer<List<ApplyListResponseBean>> {
        public WeakReference<ApplyDetailActivity> activityRef;

        public ApplyListCallback(ApplyDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<ApplyListResponseBean> applyListResponseBeans) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().updateList(applyListResponseBeans);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ApplyDetailActivity", "onCreate", true);
        setContentView(R.layout.activity_apply_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        // initView must run first so that plazaId holds the intent value and applyAdapter exists
        // before updateList can touch it.
        loadApplyList(plazaId);
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ApplyDetailActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ApplyDetailActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ApplyDetailActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ApplyDetailActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ApplyDetailActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ApplyDetailActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ApplyDetailActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ApplyDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    public final void initView() {
        if (getIntent() != null) {
            plazaId = getIntent().getIntExtra("plazaId", 0);
        }
        txtTitle.setText(R.string.apply_detail);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setScrollEnabled(true);

        prlApplyList.setLayoutManager(linearLayoutManager);

        applyAdapter = new ApplyListAdapter(this, R.layout.item_apply_list, applyList);
        prlApplyList.setAdapter(applyAdapter);
        // Contact clicks are routed through the static handleItemClick, which forwards to
        // checkPopups on this activity.
        applyAdapter.setContactListener(item -> handleItemClick(ApplyDetailActivity.this, item));
    }

    public void updateList(List<ApplyListResponseBean> applyListResponseBeans) {
        if (applyListResponseBeans.size() >= 0) {
            // Contents are replaced wholesale. For example, a load of 3 items after an earlier
            // load of 5 leaves exactly 3 rows.
            applyList.clear();
            applyList.addAll(applyListResponseBeans);
            applyAdapter.notifyDataSetChanged();
        }

        // Only the empty layout's visibility changes here; the RecyclerView and llAppointmentList
        // are left as they are.
        if (applyList.size() == 0) {
            llAppointmentNodatas.setVisibility(View.VISIBLE);
        } else {
            llAppointmentNodatas.setVisibility(View.GONE);
        }
    }

    /**
     * Shaped to fit flatMap's Function, whose apply may throw Exception, so it can be passed as a
     * method reference.
     */
    public static ObservableSource createApplyRequest(Integer plazaId) throws Exception {
       return ApiService.getInstance().fetchApplyList(plazaId);
    }

    public final void loadApplyList(int plazaId) {
        // Observable.just wraps the id so the API request is created inside the stream by flatMap,
        // and both consumers receive its outcome.
        Disposable disposable = Observable.just(plazaId)
                .flatMap(ApplyDetailActivity::createApplyRequest)
                .subscribe(new ApplyListCallback(this),
                new ErrorHandler("/n3/yjvmv/vyyjq-jbdz") {
                    @Override
                    public void showError(ForestException error) {
                        // The raw error message is toasted, with no fallback string.
                        ToastHelper.showShortToast(ApplyDetailActivity.this,
                                error.getMessage());
                    }
                });
        this.disposable.add(disposable);
    }

    public static void handleItemClick(ApplyDetailActivity activity, ApplyListResponseBean item) {
        activity.checkPopups(item);
    }

    public final void checkPopups(ApplyListResponseBean info) {
        // The chat screen opens only after the popup check for this user's uid returns.
        long uid = info.getUserInfo().getUid();
        Disposable popupDisposable = ApiService.getInstance().fetchCheckPopups(uid)
                .subscribe(popups -> this.onPopupsChecked(info, popups));
        this.disposable.add(popupDisposable);
    }

    private void onPopupsChecked(ApplyListResponseBean info, CheckPopupsBean popups) throws Exception {
        openChat(popups, info);
    }

    public final void openChat(CheckPopupsBean checkPopups, ApplyListResponseBean info) {
        Intent intent = new Intent(ApplyDetailActivity.this, ChatMessageActivity.class);
        intent.putExtra("sessionId", info.getYunInfo().getAccid());
        intent.putExtra("name", info.getUserInfo().getNickname());
        intent.putExtra("uid", info.getUserInfo().getUid());
        intent.putExtra("vipstatus", info.getUserInfo().getIsVip());
        // The popup check result is serialized with fastjson and passed as a string under
        // "chattimes".
        intent.putExtra("chattimes", JSON.toJSONString(checkPopups));
        // The extra key is SessionTypeEnum's simple class name, and the value marks a one-to-one
        // (P2P) session.
        intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
        startActivity(intent);
    }

    @OnClick(R.id.iv_image)
    public void onViewClicked() {
        finish();
    }
}
