/*
 * Lets the user choose a coin reward for a play request and pay it from their wallet balance.
 * Intent extras fill the header, and a wallet fetch sets the shared `wallet` and `balance` fields,
 * with `balance` staying "0" until the fetch returns. Picking a reward stores it and opens the pay
 * dialog. Confirming compares the reward with the balance and opens the recharge dialog when the
 * balance is too small. A successful recharge refetches the wallet, reopens the pay dialog and
 * adds the amount to the locally stored user info. A one-time highlight guide leads the user into
 * the reward picker.
 */
package com.evvofen.yumeng.activity;

import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.OptionPicker;
import com.evvofen.yumeng.widget.PublishPlayPayDialog;
import com.evvofen.yumeng.widget.RechargeListDialog;

import cache.UserCacheManager;

import app.api.ApiService;

import app.citydb.CityForestStore;

import app.pay.PayManager;

import guide.HighlightGuide;

import ui.animation.GuideHighlight;
import ui.animation.Bounds;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

import analytics.Analytics;

public class PublishPlayMoneyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private int userId;
    private int playType;
    private String content;
    private String time;
    /**
     * JSON array of reward strings from the "list" extra; when it is empty the picker falls back
     * to the `R.array.playCoin` resource.
     */
    private String rewardListJson;
    private OptionPicker<String> rewardPicker;
    private PublishPlayPayDialog payDialog;
    /**
     * Stays null until a picker choice, and the send button refuses to continue while it is empty.
     */
    private String selectedReward;
    private RechargeListDialog rechargeDialog;
    /**
     * Null until the first wallet fetch returns; the recharge dialog cannot open before then.
     */
    private Wallet wallet;
    private String balance = "0";
    private String avatarUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_play_money);
        ButterKnife.bind(this);
        // Must run before `showHighlightGuide`, whose text is formatted with `time` read here.
        readIntentData();
        showHighlightGuide();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        avatarUrl = intent.getStringExtra("url");
        userId = intent.getIntExtra("uid", 0);
        playType = intent.getIntExtra("type", 0);
        content = intent.getStringExtra("content");
        time = intent.getStringExtra("time");
        rewardListJson = intent.getStringExtra("list");

        mTvTitle.setText(R.string.publish_play_title);
        mTvContent.setText(getString(R.string.publish_play_money_hint, time));
        Glide.with(this)
                .load(avatarUrl)
                .apply(ImageLoader.defaultAvatarOptions())
                .into(mIvAvatar);

        // Fetches the balance without opening the pay dialog; passing true is kept for the reload
        // after a recharge.
        loadWallet(false);
    }

    // The highlight guide is shown only once.
    private void showHighlightGuide() {
        // The flag is written before the guide is shown, so the guide never appears again even if
        // the user leaves without tapping it.
        if (KvStore.getBoolean("isPublishPlayMoney", false)) return;
        KvStore.putBoolean("isPublishPlayMoney", true);
        View highlightView = LayoutInflater.from(this).inflate(R.layout.high_light_play_money_selecter, null);
        TextView tv = highlightView.findViewById(R.id.tv_content);
        tv.setText(getString(R.string.publish_play_money_hint, time));
        HighlightGuide.with(this)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.black_50))
                .addHighlight(new GuideHighlight.Builder().repeatCount(R.id.v_high_light)
                        .target(highlightView)
                        .margins(new Bounds(0, 0, -DisplayUtils.dp2px(6.0F), 0))
                        .duration(3).getConfig())
                .setOnClickListener(this::onGuideClick)
                .show();
    }

    private void onGuideClick(View view) {
        showRewardPicker();
    }

    @OnClick({R.id.ll_back, R.id.bt_send, R.id.ll_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.bt_send:
                // A reward must be picked first, since the pay dialog and the balance check both
                // use it.
                if (TextUtils.isEmpty(selectedReward)) {
                    ToastHelper.showShortToast(this, getString(R.string.please_select_reward));
                    return;
                }
                showPayDialog(selectedReward, balance);
                break;
            case R.id.ll_select:
                Analytics.onEvent("点玩-设置奖励页-点击设置奖励", 3603);
                showRewardPicker();
                break;
        }
    }

    private void showRewardPicker() {
        // The picker is built once and reused; `show` is skipped while it is already visible so a
        // second tap does nothing.
        if (rewardPicker != null) {
            if (!rewardPicker.isShowing()) rewardPicker.show();
            return;
        }
        if (TextUtils.isEmpty(rewardListJson)) {
            rewardPicker = new OptionPicker<>(this, getResources().getStringArray(R.array.playCoin));
        } else {
            // For example, a list of "[\"10\",\"20\"]" yields the two options "10" and "20".
            rewardPicker = new OptionPicker<>(this, JSON.parseArray(rewardListJson, String.class));
        }
        rewardPicker.setTitleRes(R.string.publish_play_money_view_select);
        rewardPicker.setOnOptionSelectedListener(this::onRewardSelected);
        rewardPicker.show();
    }

    private void onRewardSelected(int pos, String reward) {
        selectedReward = reward;
        // Clears the placeholder hint and enlarges the text so the chosen amount replaces it.
        mTvMoney.setHint("");
        mTvMoney.setText(selectedReward);
        mTvMoney.setTextSize(28);
        showPayDialog(selectedReward, balance);
        Analytics.onEvent("点玩-设置奖励弹窗-点击确认", 3604);
    }

    private void showPayDialog(String reward, String balance) {
        if (payDialog == null) {
            payDialog = new PublishPlayPayDialog(this);
        }
        payDialog.updateAmount(reward, balance);
        // The listener is replaced on every call, so the single reused dialog always routes to
        // these callbacks; Back returns to the reward picker.
        payDialog.setListener(new PublishPlayPayDialog.PayActionListener() {
            @Override
            public void onRecharge() {
                Analytics.onEvent("点玩-支付页面-点击去充值", 3611);
                showRechargeDialog();
            }

            @Override
            public void onConfirm() {
                checkCoinEnough();
            }

            @Override
            public void onBack() {
                showRewardPicker();
            }
        });
        payDialog.show();
    }

    private void showRechargeDialog() {
        // Ignored until the wallet has loaded, because the dialog needs the wallet and its order
        // type.
        if (wallet == null) return;
        if (rechargeDialog == null) {
            // Built once with the first wallet; later openings only refresh the balance through
            // `setBalance`.
            rechargeDialog = new RechargeListDialog(this, disposable, wallet.getOrderType()
                    , wallet, this::onRechargeSuccess);
        }
        if (rechargeDialog.isShowing()) return;
        rechargeDialog.setBalance(balance);
        rechargeDialog.show();
    }

    private void onRechargeSuccess(int payStatus, int amount) {
        // Only a successful payment is handled, and any other status is ignored.
        if (payStatus == PayManager.resultSuccess){
            Analytics.onEvent("点玩-支付页面-点击去充值-充值成功", 3612);
            // Passing true makes the wallet callback reopen the pay dialog with the refreshed
            // balance.
            loadWallet(true);
            UserInfo userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
            // Adds the recharged amount to the stored user's coins, for example 50 + 100 = 150,
            // and writes the result to both the store and the user cache.
            userInfo.setVirtualCurrency(userInfo.getVirtualCurrency() + amount);
            CityForestStore.getInstance().updateUserInfo(userInfo);
            UserCacheManager.getInstance().getUserCache().update(userInfo);
        }
    }

    private void checkCoinEnough() {
        // Both strings must hold integers; with reward "30" and balance "20", 30 > 20 shows the
        // shortage toast and opens recharge, while equal amounts pass.
        if (Integer.parseInt(selectedReward) > Integer.parseInt(balance)) {
            ToastHelper.showShortToast(this, getString(R.string.coin_not_enough_tip));
            Analytics.onEvent("点玩-支付页面-点击确认-返回Y币不足提醒", 3614);
            showRechargeDialog();
        } else {
            showTip("");
        }
    }

    private void loadWallet(boolean showPayDialog) {
        // The tip shown here is dismissed in both the success callback and the error handler.
        showTip("");
        disposable.add(
                ApiService.getInstance()
                        .fetchIncomeWallet()
                        .subscribe(new WalletCallback(this, showPayDialog), new ErrorHandler("/n3/edcr/skbf-ivjvfsc") {
                            @Override
                            public void showError(ForestException e) {
                                PublishPlayMoneyActivity.this.dismissTipDialog();
                                // Falls back to the generic `get_data_fail` text when the
                                // exception carries no message, and uses the application context
                                // for the toast.
                                ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(e.getMessage()) ? PublishPlayMoneyActivity.this.getString(R.string.get_data_fail) : e.getMessage());
                            }
                        }));
    }

    /**
     * Holds the activity through a `WeakReference` so a pending request does not keep it alive;
     * results are dropped once the activity is gone.
     */
    private static class WalletCallback implements Consumer<Wallet> {

        private WeakReference<PublishPlayMoneyActivity> activityRef;
        private boolean showPayDialog;

        public WalletCallback(PublishPlayMoneyActivity activity, boolean showPayDialog) {
            this.activityRef = new WeakReference<>(activity);
            this.showPayDialog = showPayDialog;
        }

        @Override
        public void accept(Wallet wallet) {
            if (activityRef == null || activityRef.get() == null) return;
            PublishPlayMoneyActivity activity = activityRef.get();
            activity.dismissTipDialog();
            activity.wallet = wallet;
            // A null wallet yields a balance of "0"; otherwise the available amount is turned into
            // a string for `checkCoinEnough`.
            activity.balance = String.valueOf(wallet == null ? 0 : wallet.getAvailable());
            if (showPayDialog) {
                activity.showPayDialog(activity.selectedReward, activity.balance);
            }
        }
    }
}
