/*
 * Lets the signed-in user rate another user by picking up to five text labels, shows the labels
 * that user has already received, and submits the picks through ApiService. onCreate reads the
 * target UserInfo and HomeInfo from the intent, and init fills the profile header and creates the
 * label collections. Two RxJava requests then fill the rows through weakly held callbacks:
 * getReceivedAppraises feeds receiveTab and getAppraiseLabels feeds availableTab. labelStates,
 * selectedLabels and the chips in selectedTab are kept in step by setLabelSelected and
 * removeSelectedLabel. updateSelectedCount then refreshes the counter from the chip count.
 */
package com.evvofen.yumeng.activity;

import app.util.ColorTextUtils;
import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.StringUtils;
import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.HomeInfo;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.AddCustomAppraiseDialog;
import com.evvofen.yumeng.widget.RoundAngleImageView;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.google.android.flexbox.FlexboxLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import analytics.Analytics;

import app.ui.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

import app.api.ApiService;

import app.citydb.CityForestStore;

import errors.ErrorHandler;

import io.reactivex.functions.Consumer;

import com.google.gson.Gson;

public class AppraiseAddActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.btn_right)
    public TextView btnRight;
    @BindView(R.id.tv_report)
    public TextView tvReport;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.iv_avatar)
    public RoundAngleImageView ivAvatar;
    @BindView(R.id.iv_status)
    public ImageView ivStatus;
    @BindView(R.id.iv_sex)
    public ImageView mIvSex;
    @BindView(R.id.tv_label)
    public TextView mTvLabel;
    @BindView(R.id.tv_appraise)
    public TextView mTvAppraise;
    @BindView(R.id.receive_tab)
    public FlexboxLayout receiveTab;
    @BindView(R.id.available_tab)
    public FlexboxLayout availableTab;
    @BindView(R.id.tv_empty_receive_tab)
    public TextView tvEmptyReceiveTab;
    @BindView(R.id.selected_tab)
    public FlexboxLayout selectedTab;
    @BindView(R.id.tv_empty_selected_tab)
    public TextView tvEmptySelectedTab;
    @BindView(R.id.tv_selected_num)
    public TextView tvSelectedNum;
    @BindView(R.id.tv_add_custom_appraise)
    public TextView tvAddCustomAppraise;

    /**
     * targetUser is the profile being rated, taken from the intent; currentUser is the signed-in
     * user, looked up by the stored "uid" and read by the submit branch for its verification
     * check.
     */
    public UserInfo targetUser, currentUser;
    public HomeInfo homeInfo;
    /**
     * labels starts as an empty list in init and is then replaced by the list passed to setLabels;
     * custom labels are inserted at index 0 so its order matches the chips in availableTab.
     */
    public List<String> labels;
    /**
     * Maps each pickable label to whether it is currently selected; a label absent from the map is
     * ignored by onLabelClick.
     */
    public Map<String, Boolean> labelStates;
    /**
     * Holds the picks in the order chosen; this list is what gets serialized and sent on submit.
     */
    public List<String> selectedLabels;
    /**
     * Copied from HomeInfo in init; 0 allows submitting, 1 and 2 each show a different toast, and
     * any other value makes the submit button do nothing.
     */
    public int appraiseStatus;
    /**
     * Created on the first blocked submit and reused for later ones.
     */
    public VerifyDialog verifyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ActivityAgent.onTrace brackets the callback with a start (true) call before the real
        // work and an end (false) call after it.
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppraiseAddActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appraise_add_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both extras are keyed by the simple class name of their type, so the caller must put
        // them under "UserInfo" and "HomeInfo".
        targetUser = intent.getParcelableExtra(UserInfo.class.getSimpleName());
        homeInfo = intent.getParcelableExtra(HomeInfo.class.getSimpleName());
        // init must run before the loads and updateSelectedCount because it creates labels,
        // labelStates and selectedLabels, which the callbacks and click handlers write to.
        if (targetUser != null && homeInfo != null) {
            init();
            loadAppraiseLabels();
            loadReceivedLabels();
            updateSelectedCount();
        } else {
            // finish() only schedules closing, so the current-user lookup below still runs.
            finish();
        }

        // Reads the signed-in uid, 0 when unset, and resolves it through CityForestStore.
        long myUid = KvStore.getLong("uid", 0L);
        currentUser = CityForestStore.getInstance().findUserInfo(myUid);
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppraiseAddActivity", "onCreate", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 373 returning RESULT_OK, currentUser is re-read so the next submit
        // check uses fresh user data.
        if (373 == requestCode && resultCode == Activity.RESULT_OK) {
            long myUid = KvStore.getLong("uid", 0L);
            currentUser = CityForestStore.getInstance().findUserInfo(myUid);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_report, R.id.btn_appraise, R.id.tv_add_custom_appraise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_add_custom_appraise:
                //添加自定义评价标签
                Analytics.trackEvent("个人详情-评价-添加自定义标签", 3103);
                // Five chips in selectedTab is the cap on picks; at the cap the dialog is not
                // opened, so onCustomLabelAdded never has to handle a sixth selection.
                if (selectedTab.getChildCount() == 5) {
                    ToastHelper.showShortToast(App.getInstance(), getString(R.string.select_label_limit_tip));
                } else {
                    // The dialog calls onCustomLabelAdded with the entered text.
                    new AddCustomAppraiseDialog(this, this::onCustomLabelAdded).show();
                }
                break;

            case R.id.btn_appraise:
                Analytics.trackEvent("个人详情-评价-匿名评价", 3102);
                // A current user with gender 1 whose verifyStatus is not 2 sees the VerifyDialog
                // instead of submitting; e.g. gender 1 with verifyStatus 0 stops here, while
                // gender 0 passes whatever its status.
                if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() != 2) {
                    if (verifyDialog == null) {
                        verifyDialog = new VerifyDialog(this, 10);
                    }
                    verifyDialog.show();
                    return;
                }
                if (appraiseStatus == 0) {
                    if (!selectedLabels.isEmpty()) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("content", JSON.toJSONString(selectedLabels));
                        // Sends the target uid and the Gson JSON array of selectedLabels, e.g.
                        // ["a","b"]; success goes to AppraiseResultCallback, failure to showError,
                        // and the subscription is added to compositeDisposable.
                        Disposable disposable = ApiService.getInstance()
                                .sendFeedback(targetUser.getUid(), new Gson().toJson(selectedLabels))
                                .subscribe(new AppraiseResultCallback(), new ErrorHandler("/n3/edcr/edcr-vyyrvbdc") {
                                    @Override
                                    public void showError(ForestException exception) {
                                        // Falls back to the appraise_error string when the
                                        // exception carries no message.
                                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(exception.getMessage()) ? getString(R.string.appraise_error) : exception.getMessage());
                                    }
                                });
                        compositeDisposable.add(disposable);
                    } else {
                        ToastHelper.showShortToast(App.getInstance(), "请选一项进行评价");
                    }
                } else if (appraiseStatus == 1) {
                    ToastHelper.showShortToast(App.getInstance(), getString(R.string.appraised));
                } else if (appraiseStatus == 2) {
                    ToastHelper.showShortToast(App.getInstance(), getString(R.string.can_not_appraise_tip));
                }
                break;

            case R.id.tv_report:
                Intent intent = new Intent(this, PersonalDetailReportActivity.class);
                // The report screen receives the target uid, cast to int, under the "uid" extra.
                intent.putExtra("uid", (int) targetUser.getUid());
                startActivity(intent);
                break;
        }
    }

    /**
     * Adds one pickable chip at index, where -1 appends as ViewGroup.addView does, and registers
     * the label as unselected. The chip is tagged with the label text so later code can find it
     * with findViewWithTag; its click handler captures the label and its TextView.
     */
    public final void addAvailableLabel(int index, String label) {
        labelStates.put(label, false);
        View labelItem = View.inflate(this, R.layout.appraise_add_item, null);
        TextView tvLabel = labelItem.findViewById(R.id.tv_appraise);
        tvLabel.setText(label);
        tvLabel.setTextColor(getResources().getColorStateList(R.color.selector_appraise_item_text));
        tvLabel.setBackgroundResource(R.drawable.selector_appraise_item_bg);
        labelItem.setTag(label);
        labelItem.setOnClickListener(view -> onLabelClick(label, tvLabel, view));
        availableTab.addView(labelItem, index);
    }

    /**
     * Shows either the empty hint or the chips; INVISIBLE rather than GONE keeps the hidden view's
     * space. These chips get no tag or click listener, so they are display-only.
     */
    public final void fillReceiveTab(List<String> receivedLabels) {
        if (receivedLabels.isEmpty()) {
            tvEmptyReceiveTab.setVisibility(View.VISIBLE);
            receiveTab.setVisibility(View.INVISIBLE);
        } else {
            tvEmptyReceiveTab.setVisibility(View.INVISIBLE);
            receiveTab.setVisibility(View.VISIBLE);
            for (String receivedLabel : receivedLabels) {
                View labelItem = View.inflate(this, R.layout.appraise_add_item, null);
                TextView tvLabel = labelItem.findViewById(R.id.tv_appraise);
                tvLabel.setText(receivedLabel);
                tvLabel.setTextColor(ContextCompat.getColor(this, R.color.color_CEAA61));
                tvLabel.setBackgroundResource(R.drawable.common_btn_red_stroke);
                receiveTab.addView(labelItem);
            }
        }
    }

    /**
     * Keeps the given list itself as labels, so later custom inserts go into it, and appends one
     * chip per entry in order.
     */
    public final void setLabels(List<String> labels) {
        this.labels = labels;
        for (String label : labels) {
            addAvailableLabel(-1, label);
        }
    }

    /**
     * 某个标签被点击，切换标签选中状态并处理相应的UI改变
     *
     * @param label    标签
     * @param tvLabel  标签的TextView
     * @param labelBtn 标签的按钮View
     */
    private void onLabelClick(String label, TextView tvLabel, View labelBtn) {
        // Null means addAvailableLabel never registered the label, and the click is ignored.
        // Selecting is refused at five chips but deselecting is always allowed; e.g. with five
        // picked, tapping a picked label drops the count to four.
        Boolean selected = labelStates.get(label);
        if (selected != null) {
            if (!selected && selectedTab.getChildCount() == 5) {
                ToastHelper.showShortToast(App.getInstance(), getString(R.string.select_label_limit_tip));
                return;
            }
            setLabelSelected(tvLabel, label, !selected);
        }
    }

    /**
     * 自定义标签添加成功，处理结果
     *
     * @param customLabel 自定义标签
     */
    private void onCustomLabelAdded(String customLabel) {
        Analytics.trackEvent("个人详情-评价-添加自定义标签-确定", 3104);
        // Three cases: an existing unselected label is selected for the user, an existing selected
        // one only gets a toast, and a new label is added and then selected.
        if (labels.contains(customLabel)) {
            if (!selectedLabels.contains(customLabel)) {
                ToastHelper.showShortToast(App.getInstance(), getString(R.string.help_selected_label));
                // Relies on the tag set in addAvailableLabel to find the chip for this label.
                View labelItem = availableTab.findViewWithTag(customLabel);
                TextView tvLabel = labelItem.findViewById(R.id.tv_appraise);
                setLabelSelected(tvLabel, customLabel, true);
            } else {
                ToastHelper.showShortToast(App.getInstance(), getString(R.string.have_selected_label));
            }
        } else {
            // When ColorTextUtils.isSupported returns true for the text, the method stops and
            // nothing is added.
            if (ColorTextUtils.isSupported(this, customLabel, getString(R.string.label_add_error))) {
                return;
            }
            // Inserting at 0 in both labels and availableTab keeps the list and the chip row in
            // the same order, with the new label first.
            labels.add(0, customLabel);
            addAvailableLabel(0, customLabel);
            View labelItem = availableTab.findViewWithTag(customLabel);
            TextView tvLabel = labelItem.findViewById(R.id.tv_appraise);
            setLabelSelected(tvLabel, customLabel, true);
        }
    }

    /**
     * 选中或反选某个标签，切换相关UI
     *
     * @param tvLabel  标签TextView
     * @param label    标签
     * @param selected 是否选中
     */
    public final void setLabelSelected(TextView tvLabel, String label, boolean selected) {
        // Selecting builds a second chip in selectedTab, tagged with the label and with its delete
        // icon shown, whose click calls removeSelectedLabel; deselecting removes that chip by tag.
        // The pickable chip stays where it is and only its selected state changes.
        labelStates.put(label, selected);
        tvLabel.setSelected(selected);
        if (selected) {
            View labelItem = View.inflate(this, R.layout.appraise_add_item, null);
            TextView tvTab = labelItem.findViewById(R.id.tv_appraise);
            tvTab.setText(label);
            tvTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvTab.setBackgroundResource(R.drawable.common_btn_gray_stroke);
            ImageView ivDelete = labelItem.findViewById(R.id.tv_delete_appraise);
            ivDelete.setVisibility(View.VISIBLE);
            labelItem.setTag(label);
            labelItem.setOnClickListener(view -> removeSelectedLabel(label, view));
            selectedTab.addView(labelItem);
            selectedLabels.add(label);
        } else {
            selectedTab.removeView(selectedTab.findViewWithTag(label));
            // List.remove(Object) drops only the first equal entry.
            selectedLabels.remove(label);
        }
        updateSelectedCount();
    }

    /**
     * Undoes a pick from the selected row: labelTab is the tapped chip itself, and the matching
     * pickable chip is found by its tag in availableTab so its selected look can be cleared.
     * Updates labelStates, selectedLabels and selectedTab together, as setLabelSelected does when
     * deselecting.
     */
    private void removeSelectedLabel(String label, View labelTab) {
        labelStates.put(label, false);
        View labelItem = availableTab.findViewWithTag(label);
        TextView tvLabel = labelItem.findViewById(R.id.tv_appraise);
        tvLabel.setSelected(false);
        selectedTab.removeView(labelTab);
        selectedLabels.remove(label);
        updateSelectedCount();
    }

    public final void updateSelectedCount() {
        // The counter shows selectedTab's child count rather than selectedLabels.size(); the two
        // match as long as chips are added and removed only through setLabelSelected and
        // removeSelectedLabel.
        tvSelectedNum.setText(String.valueOf(selectedTab.getChildCount()));
        if (selectedTab.getChildCount() == 0) {
            tvEmptySelectedTab.setVisibility(View.VISIBLE);
            selectedTab.setVisibility(View.INVISIBLE);
        } else {
            tvEmptySelectedTab.setVisibility(View.INVISIBLE);
            selectedTab.setVisibility(View.VISIBLE);
        }
    }

    public final void init() {
        txtTitle.setText(getString(R.string.appraise));
        // Loads the avatar as a bitmap with the default avatar options and a RoundedCorners
        // transform, and also sets a 4dp radius on each corner of the RoundAngleImageView.
        Glide.with(App.getInstance())
                .asBitmap()
                .load(targetUser.getAvatar())
                .apply(ImageLoader.defaultAvatarOptions())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                .into(ivAvatar);
        ivAvatar.setTopLeftRadius(DisplayUtils.dp2px(4.0F))
                .setBottomLeftRadius(DisplayUtils.dp2px(4.0F))
                .setTopRightRadius(DisplayUtils.dp2px(4.0F))
                .setBottomRightRadius(DisplayUtils.dp2px(4.0F));
        tvName.setText(StringUtils.buildColoredText(targetUser.getNickname()));
        // Gender 0 shows the VIP icon when isVip is 1, hides the status icon otherwise, and uses
        // the "him" texts. Every other gender uses the "she" texts and shows the unverified icon
        // for verifyStatus 0, or the verified icon otherwise.
        if (targetUser.getGender() == 0) {
            if (targetUser.getIsVip() == 1) {
                ivStatus.setImageResource(R.mipmap.home_icon_vip);
            } else {
                ivStatus.setVisibility(View.GONE);
            }
            mTvLabel.setText(getString(R.string.him_receive_lebal));
            mTvAppraise.setText(getString(R.string.what_appraise_about_him));
            mIvSex.setImageResource(R.mipmap.home_icon_man);
        } else {
            mTvLabel.setText(getString(R.string.she_receive_lebal));
            mTvAppraise.setText(getString(R.string.what_appraise_about_she));
            if (targetUser.getVerifyStatus() == 0) {
                ivStatus.setImageResource(R.mipmap.icon_unverify);
            } else {
                ivStatus.setImageResource(R.mipmap.home_icon_verify);
            }
        }
        // The location prefers ApiService.currentCity, then the target's login city, then the
        // unknown string.
        String address = TextUtils.isEmpty(ApiService.currentCity) ? targetUser.getLoginCityName() : ApiService.currentCity;
        // with_age_info is filled with age, profession and location in that order, formatted with
        // Locale.CHINESE.
        String info = String.format(Locale.CHINESE, getString(R.string.with_age_info), targetUser.getAge(),
                targetUser.getProfession(), TextUtils.isEmpty(address) ? getString(R.string.unknown) : address);
        tvInfo.setText(info);
        appraiseStatus = homeInfo.getAppraiseStatus();
        // Fresh empty collections on each init, so no picks carry over.
        labels = new ArrayList<>();
        labelStates = new HashMap<>();
        selectedLabels = new ArrayList<>();
    }

    /**
     * Shows a progress tip, fetches the pickable labels for the target's gender and hands them to
     * setLabels through AvailableLabelsCallback; on failure it shows a toast and dismisses the
     * tip.
     */
    public final void loadReceivedLabels() {
        showTip("");
        Disposable disposable = ApiService.getInstance().getAppraiseLabels(targetUser.getGender())
                .subscribe(new AvailableLabelsCallback(AppraiseAddActivity.this), new ErrorHandler("/n3/edcr/dqdzcl-jvicj") {
                    @Override
                    public void showError(ForestException exception) {
                        ToastHelper.showShortToast(App.getInstance(), getString(R.string.get_appraise_label_error));
                        dismissTipDialog();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Fetches the labels the target has already received, by uid, and passes them to
     * fillReceiveTab through ReceivedLabelsCallback. Both loads call showTip, and each success or
     * error path calls dismissTipDialog.
     */
    public final void loadAppraiseLabels() {
        showTip("");
        Disposable disposable = ApiService.getInstance().getReceivedAppraises(targetUser.getUid())
                .subscribe(new ReceivedLabelsCallback(AppraiseAddActivity.this), new ErrorHandler("/n3/edcr/edcr-vyyrvbdc-jbdz") {
                    @Override
                    public void showError(ForestException exception) {
                        ToastHelper.showShortToast(App.getInstance(), getString(R.string.get_appraise_error));
                        dismissTipDialog();
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppraiseAddActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppraiseAddActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppraiseAddActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppraiseAddActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppraiseAddActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppraiseAddActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.AppraiseAddActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Static and holding a WeakReference, so a pending request does not keep the activity
     * reachable; if the activity has been collected, the result is dropped.
     */
    public static class ReceivedLabelsCallback implements Consumer<List<String>> {
        public WeakReference<AppraiseAddActivity> activityRef;

        public ReceivedLabelsCallback(AppraiseAddActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<String> strings) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().dismissTipDialog();
                applyReceivedLabels(activityRef.get(), strings);
            }
        }
    }

    /**
     * Static helper that fills receiveTab on the given activity.
     */
    public static void applyReceivedLabels(AppraiseAddActivity activity, List<String> strings) {
        activity.fillReceiveTab(strings);
    }

    /**
     * Same weak-reference pattern as ReceivedLabelsCallback, routed to setLabels.
     */
    public static class AvailableLabelsCallback implements Consumer<List<String>> {
        public WeakReference<AppraiseAddActivity> activityRef;

        public AvailableLabelsCallback(AppraiseAddActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<String> strings) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().dismissTipDialog();
                applyAvailableLabels(activityRef.get(), strings);
            }
        }
    }

    public static void applyAvailableLabels(AppraiseAddActivity activity, List<String> strings) {
        activity.setLabels(strings);
    }

    /**
     * Non-static inner class, so it holds the activity strongly and can call getString and finish
     * directly.
     */
    public class AppraiseResultCallback implements Consumer<ResultObject> {

        public AppraiseResultCallback() {
        }

        @Override
        public void accept(ResultObject resultObject) {
            // A ret of 0 counts as success: the activity returns RESULT_OK to its caller and
            // closes. Any other ret shows the server message and keeps the screen open for another
            // try.
            if (resultObject.getRet() == 0) {
                ToastHelper.showShortToast(App.getInstance(), getString(R.string.appraise_success));
                AppraiseAddActivity.this.setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastHelper.showShortToast(App.getInstance(), resultObject.getMsg());
            }
        }
    }
}
