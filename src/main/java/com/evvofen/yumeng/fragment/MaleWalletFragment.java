/*
 * Displays the user's wallet and a grid of coin recharge options, and starts payments through
 * PayManager. On first inflation it binds views, reads the current user from the local store, and
 * starts requests for the enabled pay channels and for the wallet, keeping each subscription in
 * disposables. The wallet response fills the balance labels, the coin list and the VIP and share
 * entries; the pay-way response decides which pay buttons appear and which channel code each one
 * sends. A coin tap records selectedCoinConfig, and a pay tap builds an order from it and the
 * loaded wallet. A successful payment, or a return from the member center, reloads the wallet
 * while keeping the current selection.
 */
package com.evvofen.yumeng.fragment;

import app.api.ApiService;
import app.citydb.CityForestStore;
import io.reactivex.disposables.Disposable;
import app.pay.PayManager;
import app.util.DisplayUtils;
import app.util.KvStore;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.IncomeActivity;
import com.evvofen.yumeng.activity.MaleWalletActivity;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.WebActivity;
import com.evvofen.yumeng.adapter.WalletCoinAdapter;
import com.evvofen.yumeng.bean.PayWaySwitchBean;
import com.evvofen.yumeng.bean.RequestOrder;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.widget.GridDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

import analytics.RechargeTracker;

import io.reactivex.Observable;

/**
 * 男士钱包模块
 */
public class MaleWalletFragment extends BaseFragment {
    @BindView(R.id.tv_service)
    public TextView mTvService;
    @BindView(2131297667)
    public TextView mTvMoney;
    @BindView(R.id.tv_coinContent)
    public TextView mTvCoinContent;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.iv_triangle)
    public ImageView mIvTriangle;
    @BindView(R.id.tv_availableCoinContent)
    public TextView mTvAvailableCoinContent;
    @BindView(R.id.rv_recharge)
    public RecyclerView mRvRecharge;
    @BindView(R.id.tv_vipContent)
    public TextView mTvVipContent;
    @BindView(R.id.fl_vip)
    public FrameLayout mFlVip;
    @BindView(R.id.tv_shareContent)
    public TextView mTvShareContent;
    @BindView(R.id.fl_share)
    public FrameLayout mFlShare;
    @BindView(R.id.tv_activity)
    public TextView mTvActivity;
    @BindView(R.id.ll_weChatPay)
    public LinearLayout mLlWeChatPay;
    @BindView(R.id.ll_aliPay)
    public LinearLayout mLlAliPay;
    /**
     * Null until the first wallet response arrives. requestPay reads its order type and
     * updateWalletView reads everything else from it.
     */
    public Wallet wallet;
    /**
     * The coin option the next payment is for. It is set to the first option on the initial load
     * and changed by coin taps; requestPay does nothing while it is null.
     */
    public Wallet.CoinPriceConfigBean selectedCoinConfig;
    public WalletCoinAdapter coinAdapter;//充值列表适配器
    public String shareSkipUrl;//分享链接
    public UserInfo userInfo;//用户信息实体类

    /**
     * Channel codes passed to PayManager.pay. These defaults hold until handlePayWaySwitch
     * replaces them; for example, an enabled yplWx entry sets weChatPayType to 5.
     */
    public int weChatPayType = 1;//微信充值渠道
    public int aliPayType = 0;//支付宝充值渠道


    public View rootView;

    public static MaleWalletFragment newInstance() {
        MaleWalletFragment fragment = new MaleWalletFragment();
        return fragment;
    }

    @Override
    public View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Order matters: initRecyclerView creates coinAdapter and loads userInfo. loadWallet needs
        // userInfo for its gender check, and initListeners needs coinAdapter for the click hook.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_male_wallet, null);
            ButterKnife.bind(this, rootView);
            initRecyclerView();
            loadPayWays();
            loadWallet(true);
            initListeners();
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 22 is the one used to open MemberCenterActivity, so returning from it with
        // RESULT_OK refreshes the balances. Passing false keeps the coin the user already picked.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            loadWallet(false);
        }
    }

    @Override
    public void initData() {

    }

    public final void initListeners() {
        coinAdapter.setOnItemClickListener(this::onCoinItemClick);
    }

    @OnClick({R.id.ll_checkIncome, R.id.tv_vip, R.id.tv_share, R.id.tv_service, R.id.ll_aliPay, R.id.ll_weChatPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_checkIncome:
                IncomeActivity.start(activity);
                break;
            case R.id.tv_vip:
                Intent intent = new Intent(activity, MemberCenterActivity.class);
                startActivityForResult(intent, 22);
                break;
            case R.id.tv_share:
                WebActivity.start3(activity, shareSkipUrl);
                break;
            case R.id.tv_service:
                // The service chat id comes from the key-value store, falling back to the given
                // default when the key is absent. The chat opens as a peer-to-peer session.
                String sessionId = KvStore.getString("serviceId", "YOUR_SERVICE_ACCOUNT_ID");
                Intent intent0 = new Intent(activity, ChatMessageActivity.class);
                intent0.putExtra("sessionId", sessionId);
                intent0.putExtra("uid", -4L);
                intent0.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                startActivity(intent0);
                break;
            case R.id.ll_aliPay://支付宝支付
                requestPay(aliPayType);
                break;
            case R.id.ll_weChatPay://微信支付
                requestPay(weChatPayType);
                break;
        }
    }

    private void onCoinItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the option that is already selected does nothing. Otherwise the adapter's
        // selectedPosition and selectedCoinConfig are updated together, and the whole grid redraws
        // so the old highlight clears.
        if (position != coinAdapter.selectedPosition) {
            selectedCoinConfig =
                    coinAdapter.getData().get(position);
            coinAdapter.selectedPosition = position;
            coinAdapter.notifyDataSetChanged();
        }
    }

    public final void requestPay(int payType) {
        // The click is tracked before the selection check, so it is recorded even when no coin
        // option is chosen and nothing is paid.
        RechargeTracker.onPayClick(userInfo.getUid());
        if (selectedCoinConfig == null)
            return;
        // The order type comes from the wallet, and the key (as text) and amount (the price) come
        // from the chosen option, so wallet must already be loaded here.
        RequestOrder itemOrder = new RequestOrder();
        itemOrder.setType(wallet.getOrderType());
        itemOrder.setKey(String.valueOf(selectedCoinConfig.getKey()));
        itemOrder.setAmount(selectedCoinConfig.getPrice());
        // Held in a local so the callback, which runs when the pay flow reports back, uses the
        // option actually paid for even if selectedCoinConfig changes in the meantime.
        Wallet.CoinPriceConfigBean payCoinConfig = selectedCoinConfig;
        PayManager.pay(activity, disposables, payType, itemOrder,
                (channel, resultCode, message) -> onPayResult(itemOrder, payCoinConfig, channel, resultCode, message));
    }

    private void onPayResult(RequestOrder order, Wallet.CoinPriceConfigBean payCoinConfig, int channel, int resultCode, String message) {
        // On success the amount is tracked and the wallet is reloaded with false, so
        // selectedCoinConfig is not reset to the first option.
        if (resultCode == PayManager.resultSuccess) {
            RechargeTracker.onPaySuccess(order.getAmount(), userInfo.getUid());
            loadWallet(false);
            // The toast count is read from the coin config that was selected when paying.
            ToastHelper.showSuccess(activity,
                    String.format(App.getInstance().getString(R.string.recharge_count_success_tip),
                    payCoinConfig.getNum()));
        } else if (resultCode == PayManager.resultCancel) {
            ToastHelper.show(activity, App.getInstance().getString(R.string.pay_cancel));
        } else {
            // Any other result shows the channel's message, or the generic pay_error text when
            // that message is null or empty.
            ToastHelper.show(activity, TextUtils.isEmpty(message) ? App.getInstance().getString(R.string.pay_error) : message);
        }
    }

    public final void initRecyclerView() {
        // Three columns. The decoration takes the same span count plus spacings of 8dp and 16dp
        // converted to pixels.
        mRvRecharge.setLayoutManager(new GridLayoutManager(activity, 3));
        coinAdapter = new WalletCoinAdapter();
        mRvRecharge.setAdapter(coinAdapter);

        mRvRecharge.addItemDecoration(new GridDecoration(3, DisplayUtils.dp2px(8), DisplayUtils.dp2px(16)));

        // The user is looked up by the uid saved in KvStore, or 0 if none is saved. userInfo is
        // then used by tracking, the gender checks and payment.
        userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        RechargeTracker.onEnterMemberCenter(userInfo.getUid());
        // An isVerifyCode of 0 makes the service entry INVISIBLE, which keeps its space in the
        // layout. Gender 1 removes the triangle with GONE.
        if (userInfo.getIsVerifyCode() == 0)
            mTvService.setVisibility(View.INVISIBLE);

        if (userInfo.getGender() == 1)
            mIvTriangle.setVisibility(View.GONE);
    }

    public final void loadPayWays() {
        Disposable disposable = ApiService.getInstance()
                .fetchPayWaySwitch()
                .subscribe(payWaySwitchBean -> handlePayWaySwitch(payWaySwitchBean), new ErrorHandler("/n3/yvqlcfz/yvq-avq-dabzsu") {
                    @Override
                    public void showError(ForestException e) {
                        // On failure only the loading indicator is dismissed. The pay buttons keep
                        // their current visibility and the channel defaults stay in place.
                        MaleWalletFragment.this.dismissLoading();
                    }
                });
        disposables.add(disposable);
    }

    private void handlePayWaySwitch(PayWaySwitchBean payWaySwitchBean) throws Exception {
        List<PayWaySwitchBean.PayTypeSwitchBean> list = payWaySwitchBean.getPayTypeSwitch();
        if (list != null) {
            for (PayWaySwitchBean.PayTypeSwitchBean typeBean : list) {
                // Only entries with switchX 1 count. Each known code shows its button and sets
                // that button's channel, and codes for the same button overwrite each other in
                // list order. For example, ap and ymd both on leaves aliPayType at 3. Unknown
                // codes are skipped, and buttons are never hidden here.
                if (typeBean.getSwitchX() == 1) {
                    if ("wp".equals(typeBean.getPayType())) {//微信支付
                        mLlWeChatPay.setVisibility(View.VISIBLE);
                        weChatPayType = 1;
                        continue;
                    }
                    if ("yplWx".equals(typeBean.getPayType())) {
                        mLlWeChatPay.setVisibility(View.VISIBLE);
                        weChatPayType = 5;
                        continue;
                    }
                    if ("ap".equals(typeBean.getPayType())) {    //支付宝支付
                        mLlAliPay.setVisibility(View.VISIBLE);
                        aliPayType = 0;
                        continue;
                    }
                    if ("yplAli".equals(typeBean.getPayType())) {
                        mLlAliPay.setVisibility(View.VISIBLE);
                        aliPayType = 4;
                        continue;
                    }
                    if ("ymd".equals(typeBean.getPayType())) {
                        mLlAliPay.setVisibility(View.VISIBLE);
                        aliPayType = 3;
                    }
                }
            }
        }
    }

    public void loadWallet(boolean selectDefault) {
        Observable<Wallet> d;
        // Gender 0 uses fetchWallet and any other value uses fetchWalletBalance. updateWalletView
        // branches on the same check to choose which fields to read.
        if (userInfo.getGender() == 0)
            d = ApiService.getInstance().fetchWallet();
        else
            d = ApiService.getInstance().fetchWalletBalance();
        Disposable disposable = d
                .subscribe(wallet -> onWalletLoaded(selectDefault, wallet), new ErrorHandler("/n3/edcr/avjjcz-lvf") {
                    @Override
                    public void showError(ForestException e) {
                    }
                });
        disposables.add(disposable);
    }

    private void onWalletLoaded(boolean selectDefault, Wallet wallet) throws Exception {
        MaleWalletFragment.this.wallet = wallet;
        updateWalletView(selectDefault);
    }

    public final void updateWalletView(boolean selectDefault) {
        // A hosting MaleWalletActivity is handed the same wallet so its own views stay in step.
        if (activity instanceof MaleWalletActivity) {
            ((MaleWalletActivity) activity).updateWallet(wallet);
        }

        List<Wallet.CoinPriceConfigBean> coinList = wallet.getCoinPriceConfig();
        // The first option is preselected only on the initial load, when selectDefault is true and
        // the list is non-empty. Reloads keep the earlier selectedCoinConfig.
        if (coinList != null && !coinList.isEmpty()) {
            if (selectDefault) {
                selectedCoinConfig = coinList.get(0);
            }
        }
        // The adapter receives the list even when it is null or empty.
        coinAdapter.setNewData(coinList);

        if (userInfo.getGender() == 0) {
            mTvMoney.setText(String.valueOf(wallet.getRechargeBalance()));
            mTvCoin.setText(String.valueOf(wallet.getIncomeBalance()));
        } else {
            // With cash above 0, mTvCoin shows the cash with its first character, the ¥ sign, at
            // 60% size (12.5 becomes ¥12.5), and the coin totals move to the other labels.
            // Otherwise coin counts fill both labels.
            if (wallet.getAvailableCash() > 0) {
                SpannableString sp = new SpannableString("¥" + wallet.getAvailableCash());
                sp.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvCoin.setText(sp);
                mTvCoinContent.setText(R.string.wallet_money);
                mTvMoney.setText(String.valueOf(wallet.getTotalCoin()));
                mTvAvailableCoinContent.setText(String.format(App.getInstance().getString(R.string.coin_can_withdraw_tip), wallet.getAvailableCoin()));
            } else {
                mTvCoin.setText(String.valueOf(wallet.getTotalCoin()));
                mTvCoinContent.setText(R.string.wallet_currency);
                mTvMoney.setText(String.valueOf(wallet.getAvailableCoin()));
                mTvAvailableCoinContent.setText(R.string.wallet_available);
            }
        }
        Wallet.ExtendEntranceBean extendEntranceBean = wallet.getExtendEntrance();
        if (extendEntranceBean != null) {
            // isGone1 turns false when the VIP entry is switched off, and isGone2 when the share
            // entry is off or absent. mTvActivity is hidden only when both are false: VIP switch 0
            // with share switch 0 hides it, while a missing VIP entry keeps isGone1 true and
            // mTvActivity visible.
            boolean isGone1 = true, isGone2 = true;
            Wallet.ExtendEntranceBean.VipEntranceBean vipEntranceBean = extendEntranceBean.getVipEntrance();
            if (vipEntranceBean != null) {
                if (vipEntranceBean.getSwitchX() != 1) {
                    isGone1 = false;
                    mFlVip.setVisibility(View.GONE);
                } else {
                    mFlVip.setVisibility(View.VISIBLE);
                    mTvVipContent.setText(vipEntranceBean.getContent());
                }
            }
            Wallet.ExtendEntranceBean.ShareEntranceBean shareEntranceBean = extendEntranceBean.getShareEntrance();
            if (shareEntranceBean != null) {
                if (shareEntranceBean.getSwitchX() == 1) {
                    // shareSkipUrl is set only while the share entry is on. tv_share clicks pass
                    // it to WebActivity.
                    shareSkipUrl = shareEntranceBean.getSkipUrl();
                    mFlShare.setVisibility(View.VISIBLE);
                    mTvShareContent.setText(shareEntranceBean.getContent());
                } else {
                    isGone2 = false;
                    mFlShare.setVisibility(View.GONE);
                }
            } else {
                isGone2 = false;
            }
            if (!isGone1 && !isGone2) {
                mTvActivity.setVisibility(View.GONE);
            } else {
                mTvActivity.setVisibility(View.VISIBLE);
            }
        }
    }
}
