/*
 * Screen for publishing or editing a paid task of photo, voice or video type (type 1, 2 or 3). The
 * publisher picks the content, a reward per person and a number of people. On creation it loads
 * the publish config and the wallet, and the config callback replays a click on the current type
 * tile so rewardCoins and the content hint follow that type. The publish button checks the picks,
 * then either sends an edit directly or opens a pay dialog whose confirm submits the new task,
 * comparing totalCoin with availableCoin and offering recharge when the balance is short. A new
 * task then goes through an optional invite of recommended users, and both paths end in a success
 * dialog that returns taskInfo to the caller and finishes.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.api.BaseApi;
import app.citydb.CityForestStore;
import io.reactivex.disposables.Disposable;
import app.pay.PayManager;
import app.ui.callback.ResultCallback;
import app.util.DisplayUtils;
import app.util.KvStore;
import app.util.ToastHelper;
import ui.animation.GuideHighlight;
import ui.animation.Bounds;
import guide.HighlightGuide;
import shape.RoundedRect;

import cache.UserCacheManager;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.PlayListBean;
import com.evvofen.yumeng.bean.PlayRecommendUserBean;
import com.evvofen.yumeng.bean.PublishConfigBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.OptionPicker;
import com.evvofen.yumeng.widget.PlayInviteDialog;
import com.evvofen.yumeng.widget.PublishPlayPayDialog;
import com.evvofen.yumeng.widget.RechargeListDialog;
import com.evvofen.yumeng.widget.SwitchView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.functions.Consumer;

import analytics.Analytics;

/**
 * 发点玩
 */
public class PublishPlayActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches in order to read the returned "content" text into
     * mTvContent.
     */
    private static final int REQ_CODE_CONTENT = 1;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_right)
    public TextView mTvRight;
    @BindView(R.id.ll_photo)
    public LinearLayout mLlPhoto;
    @BindView(R.id.iv_photo)
    public ImageView mIvPhoto;
    @BindView(R.id.tv_photo)
    public TextView mTvPhoto;
    @BindView(R.id.ll_voice)
    public LinearLayout mLlVoice;
    @BindView(R.id.iv_voice)
    public ImageView mIvVoice;
    @BindView(R.id.tv_voice)
    public TextView mTvVoice;
    @BindView(R.id.ll_video)
    public LinearLayout mLlVideo;
    @BindView(R.id.iv_video)
    public ImageView mIvVideo;
    @BindView(R.id.tv_video)
    public TextView mTvVideo;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_specify_content)
    public TextView mTvSpecifyContent;
    @BindView(R.id.ll_number)
    public View mLlNumber;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.ll_single)
    public View mLlSingle;
    @BindView(R.id.tv_single)
    public TextView mTvSingle;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.sv_private)
    public SwitchView mSvPrivate;
    @BindView(R.id.sv_city)
    public SwitchView mSvCity;
    @BindView(R.id.bt_next)
    public Button mBtNext;


    //类型
    public int type = 3;

    // 列表item数据
    public PlayListBean.ListBean listBean;

    // 发布配置信息
    public PublishConfigBean publishConfig;

    // 任务相关信息
    public PlayListBean.ListBean.TaskInfoBean taskInfo;

    // 人数选择弹窗
    public OptionPicker<Integer> peoplePicker;
    
    // 积分选择弹窗
    public OptionPicker<Integer> moneyPicker;

    // 选择积分
    public Integer playerNum = 0;
    /**
     * Reward per person, where 0 means not yet chosen; the publish button refuses to continue
     * while it is 0.
     */
    public Integer coin = 0;
    /**
     * Product of playerNum and coin, set only by updateTotalCoin once both are non-zero; it is
     * compared with availableCoin before a new task is sent.
     */
    public Integer totalCoin = 0;
    /**
     * Balance taken from the last wallet result, or 0 when that wallet is null; it is shown in the
     * pay and recharge dialogs.
     */
    public Integer availableCoin = 0;

    // 配置信息
    public String content;
    /**
     * Set when publishing: ApiService.cityName when the city switch reports state 4, otherwise the
     * empty string.
     */
    public String cityName;
    /**
     * Sent as "2" when the private switch reports state 4, otherwise "1"; in edit mode a stored
     * publicStatus of 2 turns that switch on.
     */
    public String publicStatus;
    /**
     * Reward choices for the current type, copied from publishConfig by the type tile clicks;
     * while still null, showMoneyPicker fills it from the playCoin array resource.
     */
    public List<Integer> rewardCoins;

    // 弹窗
    public MainDialog mainDialog;
    /**
     * Created on first need and then reused; its listener is replaced on every showInviteDialog
     * call so that it carries the current taskId.
     */
    public PlayInviteDialog inviteDialog;
    public PublishPlayPayDialog payDialog;
    /**
     * Latest wallet result; showRechargeDialog does nothing until this is non-null.
     */
    public Wallet wallet;
    /**
     * Built once from the first wallet's order type; later calls only refresh the balance it
     * shows.
     */
    public RechargeListDialog rechargeDialog;

    // 当前发布是否是编辑
    public boolean isEdit;


    /**
     * Opens the screen for a new task; no "data" extra is passed, so onCreate leaves isEdit false.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PublishPlayActivity.class);
        activity.startActivityForResult(intent, 8);
    }

    /**
     * Opens the screen in edit mode: the bean goes into the "data" extra, which onCreate reads
     * back to prefill and lock the form.
     */
    public static void startForEdit(Fragment fragment, PlayListBean.ListBean bean) {
        Intent intent = new Intent(fragment.getContext(), PublishPlayActivity.class);
        intent.putExtra("data", bean);
        fragment.startActivityForResult(intent, 8);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_play);
        ButterKnife.bind(this);

        // A non-null "data" extra is what switches the whole screen into edit mode.
        listBean = getIntent().getParcelableExtra("data");
        isEdit = listBean != null;

        if (isEdit) {
            PlayListBean.ListBean.TaskInfoBean editTaskInfo = listBean.taskInfo;
            // The type comes from the stored task. When the config arrives, PublishConfigConsumer
            // clicks the matching tile, and because isEdit is true, resetTypeSelection keeps the
            // prefilled playerNum and coin.
            type = editTaskInfo.type;

            mTvContent.setText(editTaskInfo.content);
            mSvPrivate.setState(listBean.taskInfo.publicStatus == 2);
            mSvCity.setState(!TextUtils.isEmpty(listBean.taskInfo.cityName));
            // The type and reward tiles are disabled so an edit cannot change them; only content,
            // privacy and city reach submitEditPlay.
            mLlPhoto.setEnabled(false);
            mLlVoice.setEnabled(false);
            mLlVideo.setEnabled(false);
            mLlSingle.setEnabled(false);
            mLlNumber.setEnabled(false);
            playerNum = listBean.taskInfo.playerNum;
            coin = listBean.taskInfo.getCoin();
            mTvSingle.setText(coin.toString());
            mTvNumber.setText(playerNum.toString());
            // Both values come from the stored task, so for 3 people at 20 each the total of 60
            // shows at once.
            updateTotalCoin();

            mTvTitle.setText(R.string.publish_play_edit);
        } else {
            Analytics.onEvent("进入发布点玩页面", 12001);
            mTvTitle.setText(R.string.publish_play_title);
        }
        mTvRight.setText(R.string.publish_play_strategy);
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_212121));

        // The config and wallet requests start here; the highlight guide and the switch listeners
        // do not wait for them.
        fetchPlayConfig();
        setSwitchListeners();
        showHighlightGuide();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For an OK result, data is read without a null check, so
        // the returning screen must supply an intent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_CODE_CONTENT:
                // 内容
                String str = data.getStringExtra("content");
                mTvContent.setText(str);
                break;

            default:
                break;
        }
    }

    /**
     * Single click handler for the type tiles, the content field, both reward pickers, the publish
     * button, back, and the right title button, which opens a web page under BaseApi.RootUrl.
     */
    @OnClick({R.id.tv_content, R.id.ll_voice, R.id.ll_video, R.id.ll_photo, R.id.ll_single, R.id.ll_number, R.id.bt_next, R.id.iv_back, R.id.btn_right})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.btn_right:
                Analytics.onEvent("点击发布攻略", 12002);
                WebActivity.start3(this, BaseApi.RootUrl + "/activity/somePlay/man.html");
                break;

            // Each type tile sets type and clears all three tiles. With a loaded config it then
            // swaps rewardCoins and the content hint for that type, and finally marks its own
            // tile, icon and label as selected.
            case R.id.ll_photo:
                Analytics.onEvent("点击图片", 12005);
                type = 1;
                resetTypeSelection();
                if (publishConfig != null) {
                    rewardCoins = publishConfig.getImageRewardCoins();
                    mTvContent.setHint(publishConfig.getImageDefaultDesc());
                }
                mLlPhoto.setSelected(true);
                mIvPhoto.setSelected(true);
                mTvPhoto.setSelected(true);
                break;

            case R.id.ll_voice:
                Analytics.onEvent("点击语音", 12004);
                type = 2;
                resetTypeSelection();
                if (publishConfig != null) {
                    rewardCoins = publishConfig.getVoiceRewardCoins();
                    mTvContent.setHint(publishConfig.getVoiceDefaultDesc());
                }
                mLlVoice.setSelected(true);
                mIvVoice.setSelected(true);
                mTvVoice.setSelected(true);
                break;

            case R.id.ll_video:
                Analytics.onEvent("点击视频", 12003);
                type = 3;
                resetTypeSelection();
                if (publishConfig != null) {
                    rewardCoins = publishConfig.getVideoRewardCoins();
                    mTvContent.setHint(publishConfig.getVideoDefaultDesc());
                }
                mLlVideo.setSelected(true);
                mIvVideo.setSelected(true);
                mTvVideo.setSelected(true);
                break;

            case R.id.tv_content:
                Analytics.onEvent("点击选择点玩内容", 12006);
                // Without a config nothing opens. The list of descriptions and the screen title
                // follow the current type, and an unknown type returns without opening anything.
                if (publishConfig != null) {
                    ArrayList<String> resContent;
                    String title;
                    switch (type) {
                        case 1:
                            resContent = publishConfig.imageDescArr;
                            title = getString(R.string.picture);
                            break;
                        case 2:
                            resContent = publishConfig.voiceDescArr;
                            title = getString(R.string.audio);
                            break;
                        case 3:
                            resContent = publishConfig.videoDescArr;
                            title = getString(R.string.video);
                            break;
                        default:
                            return;
                    }
                    PlayContentActivity.launchForResult(this, resContent, title);
                }
                break;

            case R.id.ll_single:
                Analytics.onEvent("点击单人奖励", 12007);
                showMoneyPicker();
                break;

            case R.id.ll_number:
                Analytics.onEvent("点击奖励人数", 12008);
                showPeoplePicker();
                break;

            case R.id.bt_next:

                Analytics.onEvent("点击发布任务", 12011);

                // Empty content falls back to the hint, which the type tiles fill with the
                // config's default description for that type.
                content = mTvContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    content = mTvContent.getHint().toString();
                }

                // Both checks keep totalCoin current: updateTotalCoin only computes once both
                // picks are non-zero, and resetTypeSelection sets both back to 0.
                if (coin == 0) {
                    ToastHelper.showToastRes(this, R.string.publish_play_money_view_select);
                    return;
                }

                if (playerNum == 0) {
                    ToastHelper.showToastRes(this, R.string.publish_play_people_view_select);
                    return;
                }

                // 是否不公开
                publicStatus = mSvPrivate.getState() == 4 ? "2" : "1";
                // 是否同城
                cityName = mSvCity.getState() == 4 ? ApiService.cityName : "";

                // Edits are sent at once with no payment step. New tasks go through the pay dialog
                // first, using the totals as they stand now.
                if (isEdit) {
                    // 编辑任务
                    submitEditPlay();
                } else {
                    // 发起支付
                    showPayDialog(totalCoin, availableCoin);
                }
                break;
        }
    }

    /**
     * Clears the selected look of all three tiles. Outside edit mode it also drops both reward
     * picks and their texts, so changing the type forces the rewards to be chosen again from the
     * new type's list.
     */
    public final void resetTypeSelection() {
        mLlPhoto.setSelected(false);
        mIvPhoto.setSelected(false);
        mTvPhoto.setSelected(false);
        mLlVoice.setSelected(false);
        mIvVoice.setSelected(false);
        mTvVoice.setSelected(false);
        mLlVideo.setSelected(false);
        mIvVideo.setSelected(false);
        mTvVideo.setSelected(false);

        if (!isEdit) {
            playerNum = 0;
            coin = 0;
            mTvSingle.setText("");
            mTvCoin.setText("");
            mTvNumber.setText("");
        }
    }

    // 编辑任务
    public final void submitEditPlay() {
        // Sends only taskId, type, cityName, content and publicStatus, so an edit never resubmits
        // the reward values; the TreeMap orders the keys by String.compareTo. On success,
        // TaskInfoConsumer stores the returned task and shows the success dialog.
        showTip("");
        TreeMap<String, Object> paramMap = new TreeMap<>(String::compareTo);
        paramMap.put("taskId", listBean.taskInfo.id);
        paramMap.put("type", type);
        paramMap.put("cityName", cityName);
        paramMap.put("content", content);
        paramMap.put("publicStatus", publicStatus);

        Disposable disposable = ApiService.getInstance()
            .fetchTaskInfo(paramMap)
            .subscribe(new TaskInfoConsumer(this), new ErrorHandler("/n3/zvdp-gvlcd/cwbz") {
                @Override
                public void showError(ForestException exception) {
                    // On failure the tip is dismissed and the server message is shown, or a
                    // generic text when that message is empty.
                    dismissTipDialog();
                    String errorMsg = exception.getMessage();
                    ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(errorMsg) ?
                        getString(R.string.get_data_exception) :
                        errorMsg
                    );
                }
            });
        // The request is registered in the inherited disposable container, as every other request
        // here is.
        this.disposable.add(disposable);
    }

    /**
     * 展示人数选择器
     */
    public final void showPeoplePicker() {
        // The choices are fixed at 1 to 5, built once and reused; the listener is set again on
        // each show.
        if (peoplePicker == null) {
            List<Integer> ranges = new ArrayList<>();
            ranges.add(1);
            ranges.add(2);
            ranges.add(3);
            ranges.add(4);
            ranges.add(5);
            peoplePicker = new OptionPicker<>(this, ranges);
        }
        peoplePicker.setTitleRes(R.string.publish_play_people_view_select);
        peoplePicker.setOnOptionSelectedListener(this::onPlayerNumSelected);
        peoplePicker.show();
    }

    /**
     * Stores the chosen count, then recomputes the total, which stays unchanged until a coin is
     * also chosen.
     */
    private void onPlayerNumSelected(int position, Integer selectedNum) {
        playerNum = selectedNum;
        updateTotalCoin();
        mTvNumber.setText(selectedNum.toString());
    }

    /**
     * 展示单人奖励选择器
     */
    public final void showMoneyPicker() {
        // Fallback for when no type tile has supplied config reward coins yet: the playCoin
        // integer array is boxed into a list.
        if (rewardCoins == null) {
            int[] intArray = getResources().getIntArray(R.array.playCoin);
            Integer[] ranges = new Integer[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                ranges[i] = intArray[i];
            }
            rewardCoins = new ArrayList<>();
            Collections.addAll(rewardCoins, ranges);
        }
        // The picker is created once and afterwards only given the current rewardCoins, so it
        // follows type changes.
        if (moneyPicker == null) {
            moneyPicker = new OptionPicker<>(this, rewardCoins);
            moneyPicker.setTitleRes(R.string.publish_play_money_view_select);
        } else {
            moneyPicker.setOptions(rewardCoins);
        }
        moneyPicker.setOnOptionSelectedListener(this::onCoinSelected);
        moneyPicker.show();
    }

    /**
     * Stores the chosen reward and recomputes the total in the same way onPlayerNumSelected does.
     */
    private void onCoinSelected(int position, Integer selectedCoin) {
        coin = selectedCoin;
        updateTotalCoin();
        mTvSingle.setText(selectedCoin.toString());
    }


    /**
     * Example: playerNum 3 and coin 20 give totalCoin 60. If either is 0, the method returns and
     * totalCoin keeps its earlier value; the publish button's zero checks stop that old value from
     * being used.
     */
    public final void updateTotalCoin() {
        if (playerNum == 0 || coin == 0) return;
        totalCoin = playerNum * coin;
        mTvCoin.setText(String.valueOf(totalCoin));
    }

    // 首次进入时高亮展示奖励区域
    public final void showHighlightGuide() {
        // The stored flag is written before the guide is shown, so the guide appears only on the
        // first visit. It highlights the ll_reward area with an 8dp rounded shape over a
        // half-transparent black background.
        boolean showGuide = KvStore.getBoolean("isNewPublishPlay", false);
        if (showGuide) return;
        KvStore.putBoolean("isNewPublishPlay", true);
        View layout = LayoutInflater.from(this).inflate(R.layout.high_light_play_selecter, null);
        int radius = DisplayUtils.dp2px(8.0F);
        HighlightGuide.with(this)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.black_50))
            .addConfig(new GuideHighlight.Builder()
                .setAnchorId(R.id.ll_reward)
                .setLayout(layout)
                .setShape(new RoundedRect(radius, radius, 0))
                .setBounds(new Bounds(0, 0, 0, 0))
                .setPosition(2)
                .getConfig()
            )
            .show();
    }

    // 获取发布配置
    public final void fetchPlayConfig() {
        // PublishConfigConsumer handles the config result. The wallet is fetched alongside with
        // showPay false, so that result only fills wallet and availableCoin.
        showTip("");

        Disposable disposable = ApiService.getInstance()
            .fetchPublishConfig()
            .subscribe(new PublishConfigConsumer(this), new ErrorHandler("/n3/zvdp-gvlcd/yeijbdu-skftbg") {
                @Override
                public void showError(ForestException exception) {
                    dismissTipDialog();
                    String errorMsg = exception.getMessage();
                    ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(errorMsg) ?
                        getString(R.string.get_data_exception) :
                        errorMsg
                    );
                }
            });
        this.disposable.add(disposable);

        fetchWallet(false);
    }

    // 提交发布
    public final void submitPlay() {
        // Runs from the pay dialog's confirm. When the total exceeds the balance, for example 60
        // against 50, it opens recharge instead of sending. Otherwise the full parameter set goes
        // out, and FavoriteConsumer continues with the new task id.
        if (totalCoin > availableCoin) {
            ToastHelper.showShortToast(this, getString(R.string.coin_not_enough_tip));
            Analytics.onEvent("点玩-支付页面-点击确认-返回Y币不足提醒", 3614);
            showRechargeDialog();
            return;
        }
        showTip("");
        TreeMap<String, Object> paramMap = new TreeMap<>(String::compareTo);
        paramMap.put("type", type);
        paramMap.put("coin", coin);
        paramMap.put("cityName", cityName);
        paramMap.put("content", content);
        paramMap.put("publicStatus", publicStatus);
        paramMap.put("playerNum", playerNum);

        Disposable disposable = ApiService.getInstance()
            .fetchFavoriteList(paramMap)
            .subscribe(new FavoriteConsumer(this), new ErrorHandler("/n3/zvdp-gvlcd/yeijbdu") {
                @Override
                public void showError(ForestException exception) {
                    // 发布失败
                    dismissTipDialog();
                    String errorMsg = exception.getMessage();
                    ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(errorMsg) ?
                        getString(R.string.get_data_exception) :
                        errorMsg
                    );
                }
            });
        this.disposable.add(disposable);
    }

    /**
     * 获取推荐邀请的用户
     * @param taskId 任务id
     */
    public final void fetchRecommendUsers(int taskId) {
        // Filters by the publicStatus and cityName chosen at publish time; a failure skips the
        // invite step and shows the success dialog directly.
        Disposable disposable = ApiService.getInstance()
            .getRecommendUsers(publicStatus, cityName)
            .subscribe(recommendBean -> {
                onRecommendUsers(taskId, recommendBean);
            }, new ErrorHandler("/n3/zvdp-gvlcd/rcskllcfw-edcr") {
                @Override
                public void showError(ForestException exception) {
                    dismissTipDialog();
                    showPublishDialog();
                }
            });
        this.disposable.add(disposable);
    }

    /**
     * Target of the subscribe lambda, so the result is passed on together with the taskId captured
     * from the publish response.
     */
    private void onRecommendUsers(int taskId, PlayRecommendUserBean bean) throws Exception {
        showInviteDialog(bean, taskId);
    }

    public final void showInviteDialog(PlayRecommendUserBean bean, int taskId) {
        dismissTipDialog();
        // No recommended users means no invite step, and the flow goes straight to the success
        // dialog.
        if (bean == null || bean.users == null || bean.users.isEmpty()) {
            showPublishDialog();
            return;
        }
        // Made non-cancelable, so it closes only through its listener, which then shows the
        // success dialog.
        if (inviteDialog == null) {
            inviteDialog = new PlayInviteDialog(this);
            inviteDialog.setCancelable(false);
        }
        inviteDialog.setUsers(bean.users);
        // The listener is replaced on each call so that inviteUser receives the current taskId. An
        // empty userId only shows a toast and keeps the dialog open.
        inviteDialog.setListener(new PlayInviteDialog.InviteListener() {
            @Override
            public void onSelected(String userId) {
                if (TextUtils.isEmpty(userId)) {
                    ToastHelper.showShortToast(PublishPlayActivity.this, getString(R.string.select_invite_woman));
                } else {
                    // 邀请用户
                    inviteUser(userId, taskId);
                }
            }

            @Override
            public void onDismiss() {
                // 返回
                inviteDialog.dismiss();
                showPublishDialog();
            }
        });
        inviteDialog.show();
    }

    // 邀请
    public final void inviteUser(String userId, int taskId) {
        // Success and failure both close the invite dialog and show the success dialog, so a
        // failed invitation does not block the publish flow.
        showTip("");
        Disposable disposable = ApiService.getInstance()
            .submitFavoriteTask(userId, taskId)
            .subscribe(new Consumer<FavoriteBean>() {
                @Override
                public void accept(FavoriteBean favoriteBean) throws Exception {
                    dismissTipDialog();
                    inviteDialog.dismiss();
                    showPublishDialog();
                }
            }, new ErrorHandler("/n3/zvdp-gvlcd/bfnbzc") {
                @Override
                public void showError(ForestException exception) {
                    dismissTipDialog();
                    inviteDialog.dismiss();
                    showPublishDialog();
                }
            });
        this.disposable.add(disposable);
    }

    // 展示发布成功提示
    public final void showPublishDialog() {
        // Built once, with the title chosen from isEdit at that moment. The dialog can be
        // cancelled without leaving the screen, while its confirm returns taskInfo as the "data"
        // extra with RESULT_OK and finishes.
        if (mainDialog == null) {
            mainDialog = new MainDialog(this);
            if (isEdit) {
                mainDialog.showTitle(getString(R.string.play_mpdify_success));
            } else {
                mainDialog.showTitle(getString(R.string.play_publish_success));
            }
            mainDialog.showContent(getString(R.string.look_play_tip));
            mainDialog.setCancelVisible(false);
            mainDialog.setCancelable(true);
            mainDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int position) {
                    Intent intent = new Intent();
                    intent.putExtra("data", taskInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void cancel() {
                }
            });
        }
        mainDialog.show();
    }

    /**
     * 显示支付页面
     */
    public final void showPayDialog(Integer tCoin, Integer aCoin) {
        // Reused across calls; the amounts and the listener are refreshed each time, which lets
        // WalletConsumer reopen it with the new balance after a recharge. Back does nothing here.
        if (payDialog == null) {
            payDialog = new PublishPlayPayDialog(this);
        }
        payDialog.updateAmount(tCoin.toString(), aCoin.toString());
        payDialog.setListener(new PublishPlayPayDialog.PayActionListener() {
            @Override
            public void onBack() {
            }

            @Override
            public void onRecharge() {
                Analytics.onEvent("点击去充值", 12013);
                showRechargeDialog();
            }

            @Override
            public void onConfirm() {
                Analytics.onEvent("点击确认支付", 12012);
                // 发起任务
                submitPlay();
            }
        });
        payDialog.show();
    }

    public final void showRechargeDialog() {
        // Needs a loaded wallet for its order type, so without one the call does nothing; an
        // already visible dialog is not shown a second time.
        if (wallet == null) return;
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeListDialog(this, disposable, wallet.getOrderType(), wallet, this::onRechargeResult);
        }
        if (rechargeDialog.isShowing()) return;

        rechargeDialog.setBalance(availableCoin.toString());
        rechargeDialog.show();
    }


    /**
     * On success the wallet is fetched again with showPay true, so the pay dialog reopens with the
     * new balance. The cached user's currency is raised by count (100 plus 50 gives 150) and
     * written to both the store and the user cache. Other results are ignored.
     */
    private void onRechargeResult(int result, int count) {
        if (result == PayManager.resultSuccess) {
            Analytics.onEvent("点玩-支付页面-点击去充值-充值成功", 3612);
            fetchWallet(true);
            long uid = KvStore.getLong("uid", 0L);
            UserInfo userInfo = CityForestStore.getInstance().findUserInfo(uid);
            userInfo.setVirtualCurrency(userInfo.getVirtualCurrency() + count);
            CityForestStore.getInstance().updateUserInfo(userInfo);
            UserCacheManager.getInstance().getUserCache().update(userInfo);
        }
    }

    /**
     * 拉取钱包信息
     */
    public final void fetchWallet(boolean showPay) {
        // showPay decides whether the result reopens the pay dialog; a failure shows the server
        // message or a generic fetch-failure text.
        showTip("");
        Disposable disposable = ApiService.getInstance()
            .fetchIncomeWallet()
            .subscribe(new WalletConsumer(this, showPay), new ErrorHandler("/n3/edcr/skbf-ivjvfsc") {
                @Override
                public void showError(ForestException exception) {
                    dismissTipDialog();
                    String errorMsg = exception.getMessage();
                    ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(errorMsg) ?
                        getString(R.string.get_data_fail) :
                        errorMsg
                    );
                }
            });
        this.disposable.add(disposable);
    }

    // 私密与同城开关的埋点
    public final void setSwitchListeners() {
        // Each switch mirrors its new state with setChecked and logs isOpen as 1 or 0. The values
        // sent to the server are read from getState only when publishing.
        mSvPrivate.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onSwitchOff() {
                mSvPrivate.setChecked(false);
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("isOpen", 0);
                Analytics.onEventWithParams("点击私密点玩开关", 12009, params);
            }

            @Override
            public void onSwitchOn() {
                mSvPrivate.setChecked(true);
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("isOpen", 1);
                Analytics.onEventWithParams("点击私密点玩开关", 12009, params);
            }
        });
        mSvCity.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onSwitchOff() {
                mSvCity.setChecked(false);
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("isOpen", 0);
                Analytics.onEventWithParams("点击同城开关", 12010, params);
            }

            @Override
            public void onSwitchOn() {
                mSvCity.setChecked(true);
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("isOpen", 1);
                Analytics.onEventWithParams("点击同城开关", 12010, params);
            }
        });
    }

    /**
     * Wallet result handler. It holds the activity only through a WeakReference, so a late result
     * that arrives after the activity is collected is dropped.
     */
    public static class WalletConsumer implements Consumer<Wallet> {
        public WeakReference<PublishPlayActivity> activityRef;
        public boolean showPay;

        public WalletConsumer(PublishPlayActivity activity, boolean pay) {
            this.activityRef = new WeakReference<>(activity);
            this.showPay = pay;
        }

        @Override
        public void accept(Wallet wallet) {
            if (activityRef == null || activityRef.get() == null) return;
            PublishPlayActivity activity = activityRef.get();
            activity.dismissTipDialog();
            activity.wallet = wallet;
            // A null wallet counts as a balance of 0.
            activity.availableCoin = activity.wallet == null ? 0 : activity.wallet.getAvailable();
            if (showPay) {
                activity.showPayDialog(activity.totalCoin, activity.availableCoin);
            }
        }
    }

    /**
     * Stores the config, then replays a click on the current type's tile so that rewardCoins and
     * the hint come from the new config. callOnClick runs the listener even on the tiles disabled
     * in edit mode. Outside edit mode, this also clears any reward picks made before the config
     * arrived.
     */
    public static class PublishConfigConsumer implements Consumer<PublishConfigBean> {
        public WeakReference<PublishPlayActivity> activityRef;

        public PublishConfigConsumer(PublishPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(PublishConfigBean publishConfigBean) {
            if (activityRef == null || activityRef.get() == null) return;
            PublishPlayActivity activity = activityRef.get();
            activity.publishConfig = publishConfigBean;
            switch (activity.type) {
                case 1:
                    activity.mLlPhoto.callOnClick();
                    break;
                case 2:
                    activity.mLlVoice.callOnClick();
                    break;
                case 3:
                    activity.mLlVideo.callOnClick();
                    break;
            }
            activity.dismissTipDialog();
        }
    }

    /**
     * Edit result handler: it stores the returned task as taskInfo, which the success dialog hands
     * back to the caller.
     */
    public static class TaskInfoConsumer implements Consumer<PlayListBean.ListBean.TaskInfoBean> {
        public WeakReference<PublishPlayActivity> activityRef;

        public TaskInfoConsumer(PublishPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(PlayListBean.ListBean.TaskInfoBean taskInfoBean) throws Exception {
            if (activityRef == null || activityRef.get() == null) return;
            PublishPlayActivity activity = activityRef.get();
            activity.taskInfo = taskInfoBean;
            activity.showPublishDialog();
            activity.dismissTipDialog();
        }
    }

    /**
     * Publish result handler: it logs success and moves on to the invite step using the returned
     * taskId.
     */
    public static class FavoriteConsumer implements Consumer<FavoriteBean> {
        public WeakReference<PublishPlayActivity> activityRef;

        public FavoriteConsumer(PublishPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(FavoriteBean favoriteBean) {
            if (activityRef == null || activityRef.get() == null) return;
            PublishPlayActivity activity = activityRef.get();
            Analytics.onEvent("发布成功", 12014);
            activity.fetchRecommendUsers(favoriteBean.taskId);
        }
    }
}
