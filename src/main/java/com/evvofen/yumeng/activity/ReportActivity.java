/*
 * Lets the user file an anonymous report. Reason strings of list type 1 are loaded from the server
 * and shown as a single-choice list, and the chosen index is submitted along with the typed text.
 * items is the list the adapter displays; loadReasons appends to it, and the touch listener
 * changes its selection flags. selectedIndex starts at 0, so the first loaded reason is
 * preselected. On submit, a success shows a toast and closes the screen; a failure shows a toast
 * and stays.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import io.reactivex.disposables.Disposable;

import app.util.ToastHelper;

import errors.ErrorHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.ReportListAdapter;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.SelectBean;
import com.evvofen.yumeng.comment.CustomLinearLayoutManager;
import com.evvofen.yumeng.exception.ForestException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class ReportActivity extends BaseActivity {


    @BindView(R.id.btn_right)
    public TextView btnRight;
    @BindView(R.id.et_input_message)
    public EditText etInputMessage;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.iv_image)
    public ImageView ivImage;


    public ReportListAdapter adapter;
    /**
     * plazaId and uid come from intent extras and default to 0 when absent. Both are sent with the
     * report.
     */
    public int plazaId;
    public int uid;
    /**
     * The same list instance is handed to the adapter. Rows are added to it in place, followed by
     * notifyDataSetChanged.
     */
    public List<SelectBean> items = new ArrayList<>();
    /**
     * Sent as the reason in submitReport. It stays 0 until the user taps another row, which
     * matches the row preselected in loadReasons.
     */
    public int selectedIndex = 0; // 选中对应的选项


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ReportActivity", "onCreate", true);
        // With this order, the bound view fields are already set by the time super.onCreate runs.
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        plazaId = getIntent().getIntExtra("plazaId", 0);
        uid = getIntent().getIntExtra("uid", 0);
        txtTitle.setText(getString(R.string.anonymous_reporting));
        btnRight.setText(R.string.submit);
        initList();
        loadReasons();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ReportActivity", "onCreate", false);
    }

    public final void initList() {
        // The adapter wraps items directly, so rows appended later appear once it is notified.
        adapter = new ReportListAdapter(this, R.layout.item_report, items);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        customLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customLinearLayoutManager.setScrollEnabled(true);
        rvList.setLayoutManager(customLinearLayoutManager);
        rvList.setAdapter(adapter);

        // Single choice: tapping an unselected row clears every flag, sets the tapped row and
        // records its index. Tapping the row that is already selected does nothing.
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!items.get(position).isSelect()) {
                    selectedIndex = position;
                    for (SelectBean s : items) {
                        s.setSelect(false);
                    }
                    items.get(position).setSelect(true);
                    ReportActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void loadReasons() {
        Disposable d = ApiService.getInstance()
                .fetchListByType(1)
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        // A row is checked only when its index equals selectedIndex; with
                        // selectedIndex 0, only the first string starts selected. The adapter is
                        // notified after each appended row.
                        for (int i = 0; i < list.size(); i++) {
                            SelectBean picBean = new SelectBean();
                            picBean.setSelect(i == selectedIndex);
                            picBean.setContent(list.get(i));
                            items.add(picBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorHandler("/n3/rcykrz/rcykrz-jbdz") {
                    @Override
                    public void showError(ForestException e) {
                        super.showError(e);
                        ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                        ReportActivity.this.finish();
                    }
                });
        disposable.add(d);
    }


    public final void submitReport() {
        // The message is trimmed and there is no length check, so an empty string is sent as it
        // is.
        String message = etInputMessage.getText().toString().trim();
        // selectedIndex is the position of the chosen row in the loaded list, not the reason text
        // itself.
        Disposable d = ApiService.getInstance()
                .replyComment(uid, selectedIndex, message, plazaId)
                .subscribe(new Consumer<ResultObject>() {
                    @Override
                    public void accept(ResultObject resultObject) throws Exception {
                        ToastHelper.showToastRes(App.getInstance(), R.string.report_success_tips);
                        ReportActivity.this.finish();
                    }
                }, new ErrorHandler("/n3/rcykrz/rvwbk-rcykrz") {
                            @Override
                            public void showError(ForestException e) {
                                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            }
                        }
                );
        disposable.add(d);
    }

    /**
     * The image closes the screen without sending anything; the right-hand button submits.
     */
    @OnClick({R.id.iv_image, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                submitReport();
                break;

            case R.id.iv_image:
                finish();
                break;
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ReportActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ReportActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ReportActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ReportActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ReportActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ReportActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ReportActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
