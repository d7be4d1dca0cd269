/*
 * Shows the user's tasks as one scrolling list split into a novice section and a daily section,
 * and lets the user claim rewards or jump to the screen that completes a task. Each onResume
 * reloads the list from ApiService, and buildTaskItems flattens the response into header, task and
 * footer rows that TaskListConsumer hands to the adapter. A tap on a row's button stores that row
 * in selectedItem, which receiveReward, handleTaskAction and TaskCompleteConsumer then read or
 * update. Claiming a reward sets taskCompleted, so leaving by back returns RESULT_OK, and some
 * task types finish the screen with a result "type" code instead.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.ui.TaskDialog;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.TaskListAdapter;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.TaskListBean;
import com.evvofen.yumeng.bean.respond.CheckPublishBean;
import com.evvofen.yumeng.exception.ForestException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Task list page.
 */
public class TaskListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_right)
    public TextView mTvRight;
    @BindView(R.id.mImgBack)
    public ImageView mIvImage;
    @BindView(R.id.mTxtTitle)
    public TextView mTvTitle;

    /**
     * Created in initView, which onCreate runs before bindItemClickListener because that method
     * attaches its listener to this adapter.
     */
    public TaskListAdapter adapter;
    /**
     * Built on the first tap of the right-hand title button and reused on every later tap.
     */
    public TaskDialog loadingDialog;
    /**
     * Set to true only by TaskCompleteConsumer after a reward claim succeeds, and read by
     * onBackPressed to choose the result.
     */
    public boolean taskCompleted;
    /**
     * Row whose button was last tapped; the reward request, the task routing and the post-claim
     * status update all act on it.
     */
    public TaskListBean.ListBean selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.TaskListActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        // Binding must come before initView, which writes to the bound title and list views.
        ButterKnife.bind(this);
        initView();
        bindItemClickListener();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.TaskListActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.TaskListActivity", "onResume", true);
        super.onResume();
        // Reloading on every resume refreshes task statuses after the user returns from a screen
        // opened by handleTaskAction.
        loadTaskList();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.TaskListActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.TaskListActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.TaskListActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.TaskListActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.TaskListActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.TaskListActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity; without a
        // claim, the caller gets the default result.
        if (taskCompleted) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Both views are wired to this method by TaskListActivity_ViewBinding, so the ids here must
     * match the ones it binds.
     */
    @OnClick({R.id.mImgBack, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                onBackPressed();
                break;
            case R.id.btn_right:
                showIntroDialog();
                break;
        }
    }

    public final void initView() {
        mTvTitle.setText(getString(R.string.task_list));
        mTvRight.setText(getString(R.string.task_intro));
        adapter = new TaskListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    public final void bindItemClickListener() {
        // Only taps on a row's tv_button count, and only rows with itemType 0; header and footer
        // rows built with itemType 1 are ignored. Status 2 claims a reward and status 1 starts the
        // task; any other status, such as 3 after a claim, does nothing.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_button) {
                selectedItem = this.adapter.getData().get(position);
                if (selectedItem.getItemType() == 0) {
                    if (selectedItem.getStatus() == 2) {
                        // The button is passed as a TextView so the success consumer can restyle
                        // it in place without rebuilding the list.
                        receiveReward((TextView) view);
                    } else if (selectedItem.getStatus() == 1) {
                        handleTaskAction();
                    }
                }
            }
        });
    }

    public final void loadTaskList() {
        // Failures go to errorObserver, which clears the tip dialog and shows a toast, and the
        // subscription is kept in compositeDisposable.
        Disposable disposable = ApiService.getInstance()
                .fetchTaskListAll()
                .map(this::mapTaskList)
                .subscribe(new TaskListConsumer(this), errorObserver);
        compositeDisposable.add(disposable);
    }

    private List<TaskListBean.ListBean> mapTaskList(TaskListBean bean) throws Exception {
        return buildTaskItems(bean);
    }

    /**
     * Novice items get viewType 1 and daily items viewType 2, and the incoming beans are changed
     * in place. Each non-empty section is preceded by a header row. For example, 2 novice and 3
     * daily tasks give header, 2 rows, header, 3 rows and footer, which is 8 rows. If both lists
     * are null or empty, only the footer remains.
     */
    public final List<TaskListBean.ListBean> buildTaskItems(TaskListBean bean) {
        List<TaskListBean.ListBean> result = new ArrayList<>();
        List<TaskListBean.ListBean> noviceList = bean.getNoviceList();
        if (noviceList != null && !noviceList.isEmpty()) {
            TaskListBean.ListBean header = new TaskListBean.ListBean();
            header.setTitle(getString(R.string.newer_task));
            header.setItemType(1);
            result.add(header);
            for (TaskListBean.ListBean item : noviceList) {
                item.setViewType(1);
                result.add(item);
            }
        }
        List<TaskListBean.ListBean> dailyList = bean.getDailyList();
        if (dailyList != null && !dailyList.isEmpty()) {
            TaskListBean.ListBean header = new TaskListBean.ListBean();
            header.setTitle(getString(R.string.everyday_task));
            header.setItemType(1);
            result.add(header);
            for (TaskListBean.ListBean item : dailyList) {
                item.setViewType(2);
                result.add(item);
            }
        }
        // A blank footer row is always appended, so the adapter never receives an empty list.
        TaskListBean.ListBean footer = new TaskListBean.ListBean();
        footer.setTitle("");
        footer.setItemType(1);
        result.add(footer);
        return result;
    }

    public final void receiveReward(TextView statusView) {
        // Shows the tip dialog, which the success consumer or errorObserver dismisses.
        showTip("");
        Disposable disposable = ApiService.getInstance()
                .fetchTaskList(selectedItem.getViewType(), selectedItem.getType())
                .subscribe(new TaskCompleteConsumer(this, statusView), errorObserver);
        compositeDisposable.add(disposable);
    }

    public final void handleTaskAction() {
        // For novice tasks, types 1 to 3 open profile editing, 5 and 7 open verification (7 with
        // eventCode 2), 6 opens the user's dynamics, and 4 returns result type 65. Unknown types
        // do nothing.
        if (selectedItem.getViewType() == 1) {
            switch (selectedItem.getType()) {
                case 1:
                case 2:
                case 3: {
                    Intent intent = new Intent(this, EditInfoActivity.class);
                    intent.putExtra("gender", 1);
                    intent.putExtra("isUpdateInfo", true);
                    startActivity(intent);
                    break;
                }
                case 4:
                    finishWithType(65);
                    break;
                case 5:
                    startActivity(new Intent(this, VerifyActivity.class));
                    break;
                case 6:
                    MyDynamicActivity.start(this);
                    break;
                case 7: {
                    Intent verifyIntent = new Intent(this, VerifyActivity.class);
                    verifyIntent.putExtra("eventCode", 2);
                    startActivity(verifyIntent);
                    break;
                }
                default:
                    break;
            }
        } else {
            // For daily tasks, type 1 publishes a dynamic, 4 and 6 return result type 66, and 5
            // returns 67. Other types are ignored.
            switch (selectedItem.getType()) {
                case 1:
                    checkPublishStatus();
                    break;
                case 4:
                case 6:
                    finishWithType(66);
                    break;
                case 5:
                    finishWithType(67);
                    break;
                default:
                    break;
            }
        }
    }

    public final void checkPublishStatus() {
        showTip("");
        // The publish screen opens whether the check succeeds or fails. On success it takes the
        // coin value from the response; on any error it uses a fee of 120.
        Disposable disposable = ApiService.getInstance()
                .fetchPublishCheck(1)
                .subscribe(this::onPublishChecked, new ErrorHandler("/n3/yjvmv/edcr-wqfvlbs") {
                    @Override
                    public void showError(ForestException exception) {
                        dismissTipDialog();
                        startPublishDynamic(120);
                    }
                });
        compositeDisposable.add(disposable);
    }

    private void onPublishChecked(CheckPublishBean bean) throws Exception {
        dismissTipDialog();
        startPublishDynamic(bean.getCoin());
    }

    /**
     * Ends this screen with RESULT_OK and the given "type" code in the result Intent, so whoever
     * started it can act on the choice.
     */
    public final void finishWithType(int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void showIntroDialog() {
        if (loadingDialog == null) {
            loadingDialog = new TaskDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * The fee goes to PublishDynamicActivity as the "fee" extra, and the screen is started for a
     * result with request code 1001.
     */
    public final void startPublishDynamic(int coin) {
        Intent intent = new Intent(this, PublishDynamicActivity.class);
        intent.putExtra("fee", coin);
        startActivityForResult(intent, 1001);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskListActivity.class));
    }

    /**
     * Holds the activity only through a WeakReference, so a pending request does not keep a closed
     * screen alive; if the activity is gone, the result is dropped.
     */
    public static class TaskListConsumer implements Consumer<List<TaskListBean.ListBean>> {

        public WeakReference<TaskListActivity> activityRef;

        public TaskListConsumer(TaskListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<TaskListBean.ListBean> taskList) throws Exception {
            if (activityRef != null && activityRef.get() != null) {
                TaskListActivity activity = activityRef.get();
                activity.dismissTipDialog();
                // setNewData replaces the whole list instead of appending, so repeated resumes do
                // not duplicate rows.
                activity.adapter.setNewData(taskList);
            }
        }
    }

    /**
     * Holds the tapped button strongly and the activity weakly. On success it greys the button and
     * marks it as received.
     */
    public static class TaskCompleteConsumer implements Consumer<ResultObject> {

        public TextView statusView;
        public WeakReference<TaskListActivity> activityRef;

        public TaskCompleteConsumer(TaskListActivity activity, TextView statusView) {
            this.activityRef = new WeakReference<>(activity);
            this.statusView = statusView;
        }

        @Override
        public void accept(ResultObject resultObject) throws Exception {
            if (activityRef != null && activityRef.get() != null) {
                TaskListActivity activity = activityRef.get();
                // Lets onBackPressed report RESULT_OK once at least one reward has been claimed on
                // this screen.
                activity.taskCompleted = true;
                activity.dismissTipDialog();
                statusView.setText(activity.getString(R.string.received));
                statusView.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                statusView.setBackgroundResource(R.drawable.shape_task_status_complete);
                // Status 3 matches neither branch of the click listener, so further taps on this
                // row do nothing until the next reload.
                activity.selectedItem.setStatus(3);
            }
        }
    }

    /**
     * Shared error path for the list load and the reward claim. It falls back to the system_error
     * string when the exception message is null or empty.
     */
    public ErrorHandler errorObserver = new ErrorHandler("/n3/zvdp/jbdz") {
        @Override
        public void showError(ForestException exception) {
            dismissTipDialog();
            ToastHelper.showShortToast(TaskListActivity.this,
                    TextUtils.isEmpty(exception.getMessage()) ? getString(R.string.system_error) : exception.getMessage());
        }
    };
}
