/*
 * Shows the current user's wallet. On first inflation it binds views, requests the balance, sets
 * up the description list and reads the cached user profile. The balance arrives through the
 * subscription in onWalletLoaded, which stores it in the wallet field and calls refreshWalletUi to
 * fill the balance texts, the list, the withdrawal account line and the share entrance. The click
 * handlers read that same wallet field, so the account and withdraw actions do nothing until a
 * load has succeeded. Successful results from the bind and withdraw screens trigger a reload, and
 * result 373 re-reads the profile whose verify status gates withdrawal.
 */
package com.evvofen.yumeng.fragment;

import app.util.ToastHelper;
import app.util.KvStore;

import io.reactivex.disposables.Disposable;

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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BindWithdrawActivity;
import com.evvofen.yumeng.activity.FemaleWalletActivity;
import com.evvofen.yumeng.activity.NewShareActivity;
import com.evvofen.yumeng.activity.WebActivity;
import com.evvofen.yumeng.activity.WithdrawCashActivity;
import com.evvofen.yumeng.adapter.FemaleWalletContentAdapter;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Locale;

import app.citydb.CityForestStore;

import app.api.ApiService;

/**
 *
 * 交友女版
 */
public class FemaleWalletFragment extends BaseFragment {

    /**
     * View fields are assigned by FemaleWalletFragment_ViewBinding when ButterKnife.bind runs in
     * inflateView, and set back to null by its unbind.
     */
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.tv_coinContent)
    public TextView mTvCoinContent;
    @BindView(R.id.tv_availableCoin)
    public TextView mTvAvailableCoin;
    @BindView(R.id.tv_availableCoinContent)
    public TextView mTvAvailableCoinContent;
    @BindView(R.id.tv_aliAccount)
    public TextView mTvAliAccount;
    @BindView(R.id.fl_share)
    public FrameLayout mFlShare;
    @BindView(R.id.tv_shareContent)
    public TextView mTvShareContent;
    @BindView(R.id.tv_activity)
    public TextView mTvActivity;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.fl_circle_share)
    public FrameLayout flCircleShare;
    @BindView(R.id.tv_circle_shareContent)
    public TextView tvCircleShareContent;

    /**
     * Cached so later calls to inflateView return the same view tree and skip binding, loading and
     * adapter setup.
     */
    public View rootView;

    /**
     * Null until the first successful balance request; onViewClicked and updateAlipayAccount
     * return early while it is null.
     */
    public Wallet wallet;
    public FemaleWalletContentAdapter contentAdapter;
    /**
     * Set only when refreshWalletUi finds the share entrance switch equal to 1, and passed to
     * WebActivity on a tv_share click, so it stays null before that.
     */
    public String shareSkipUrl;

    /**
     * Looked up in the local store by the saved uid, or by 0 when none is saved; its verify status
     * decides whether a withdraw click opens the verify dialog.
     */
    public UserInfo userInfo;

    public static FemaleWalletFragment newInstance(){
        FemaleWalletFragment walletFragment = new FemaleWalletFragment();
        return walletFragment;
    }

    /**
     * Built lazily by showVerifyDialog and reused on later shows.
     */
    public VerifyDialog verifyDialog;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The whole block runs once per fragment instance, so the network request and adapter
        // setup are not repeated when the view is requested again.
        if(rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_female_wallet, null);
            ButterKnife.bind(this, rootView);
            loadWallet();
            initContent();
            userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0));
        }
        return rootView;
    }

    /**
     * Shows a loading indicator and subscribes to the balance request. Success goes to
     * onWalletLoaded; failure only hides the indicator and keeps whatever wallet was loaded
     * before.
     */
    public void loadWallet() {
        showLoading(App.getInstance().getString(R.string.data_loading));
        Disposable disposable = ApiService.getInstance().fetchWalletBalance().subscribe(
                this::onWalletLoaded,
                new ErrorHandler("/n3/edcr/avjjcz") {
                    @Override
                    public void showError(ForestException apiError) {
                        dismissLoading();
                    }
                }
        );
        // Keeps the subscription in the shared disposables collection rather than dropping it.
        disposables.add(disposable);
    }

    /**
     * Hides the loading indicator first, so both outcomes of loadWallet end the loading state,
     * then stores the result before redrawing from it.
     */
    private void onWalletLoaded(Wallet wallet) throws Exception {
        dismissLoading();
        this.wallet = wallet;
        refreshWalletUi();
    }


    /**
     * Shows the friend-circle share banner only when the stored flag is true, with the stored text
     * or a default string. It then attaches an empty adapter that refreshWalletUi fills later.
     */
    public final void initContent() {
        boolean isShareFriendCircle = KvStore.getBoolean("is_need_share_friend_circle", false);
        if (isShareFriendCircle) {
            flCircleShare.setVisibility(View.VISIBLE);
            String txtCircleShare = KvStore.getString("share_friend_circle_txt", App.getInstance().getString(R.string.share_circle_get_vip));
            tvCircleShareContent.setText(txtCircleShare);
        } else {
            flCircleShare.setVisibility(View.GONE);
        }

        contentAdapter = new FemaleWalletContentAdapter();
        mRvContent.setLayoutManager(new LinearLayoutManager(activity));
        mRvContent.setAdapter(contentAdapter);

    }

    @Override
    public void initData() {

    }

    /**
     * Handles the five views wired in FemaleWalletFragment_ViewBinding.
     */
    @OnClick({R.id.ll_aliAccount, R.id.tv_service, R.id.tv_share, R.id.btn_withdraw, R.id.tv_circle_share})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_aliAccount:
                if (wallet == null) return;
                intent = new Intent(getActivity(), BindWithdrawActivity.class);
                // TextUtils.isEmpty treats null as empty, so missing values are sent as empty
                // strings and the bind screen always receives all three extras.
                intent.putExtra("withdraw_bind_account", TextUtils.isEmpty(wallet.getWithdrawBind().getAccount()) ? "" : wallet.getWithdrawBind().getAccount());
                intent.putExtra("withdraw_bind_name", TextUtils.isEmpty(wallet.getWithdrawBind().getFullName()) ? "" : wallet.getWithdrawBind().getFullName());
                intent.putExtra("withdraw_bind_card_id", TextUtils.isEmpty(wallet.getWithdrawBind().getIdCard()) ? "" : wallet.getWithdrawBind().getIdCard());
                // Request code 10028 makes onActivityResult reload the wallet once binding
                // succeeds.
                startActivityForResult(intent, 10028);
                break;
            case R.id.tv_service:
                // Falls back to a fixed session id when no service id is stored.
                String p2pServiceSessionId = KvStore.getString("serviceId", "cbc17b437ec4f5cb9b8f81e489862a7f");
                intent = new Intent(activity, ChatMessageActivity.class);
                intent.putExtra("sessionId", p2pServiceSessionId);
                intent.putExtra("uid", -4L);
                intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                startActivity(intent);
                break;

            case R.id.tv_share:
                WebActivity.start3(activity, shareSkipUrl);
                break;
                // 提现
            case R.id.btn_withdraw:
                if (wallet == null) return;
                // Withdrawal needs verify status 2; any other value shows the verify dialog
                // instead.
                if (userInfo.getVerifyStatus() != 2) {
                    showVerifyDialog();
                    return;
                }
                // All three bind fields must be non-empty. Otherwise a toast asks for the account
                // and no screen opens.
                if (TextUtils.isEmpty(wallet.getWithdrawBind().getAccount()) ||
                        TextUtils.isEmpty(wallet.getWithdrawBind().getFullName()) ||
                        TextUtils.isEmpty(wallet.getWithdrawBind().getIdCard())) {
                    ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.please_enter_zhifubao_account));
                    return;
                }
                intent = new Intent(activity, WithdrawCashActivity.class);
                // Request code 99 reloads the balance after a successful withdrawal.
                startActivityForResult(intent, 99);
                break;

            case R.id.tv_circle_share:
                intent = new Intent(activity, NewShareActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 提现成功
            case 99:
                loadWallet();
                break;
            case 373:
                // Re-reads the cached profile so that a changed verify status applies to the next
                // withdraw click.
                userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0));
                break;
            case 10028:
                loadWallet();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the dialog once and shows the same instance on later calls.
     */
    public final void showVerifyDialog() {
        if (verifyDialog == null) {
            verifyDialog = new VerifyDialog(this, 0);
        }
        verifyDialog.show();
    }

    /**
     * Writes the new values into the in-memory bind data and shows them as account(name), leaving
     * the ID card untouched; account acct and name Name display as acct(Name).
     */
    public void updateAlipayAccount(String account, String fullName) {
        if(wallet == null) return;
        wallet.getWithdrawBind().setAccount(account);
        wallet.getWithdrawBind().setFullName(fullName);
        String show = String.format(Locale.CHINESE, "%s(%s)", account, fullName);
        mTvAliAccount.setText(show);
    }

    /**
     * Needs a non-null wallet and is called only from onWalletLoaded. It first hands the wallet to
     * the host when the host is a FemaleWalletActivity, then redraws every wallet-driven view.
     */
    public final void refreshWalletUi() {
        // wallet页面数据 传递给FemaleWalletActivity
        if (activity instanceof FemaleWalletActivity) {
            FemaleWalletActivity activity = (FemaleWalletActivity) this.activity;
            activity.updateWallet(wallet);
        }

        // With cash above 0, the main figure is cash and the second line shows total coins, with
        // the withdrawable coin count in its tip. Otherwise the main figure is total coins and the
        // second line shows available coins. For example, cash 12 shows as ¥12.
        if (wallet.getAvailableCash() > 0) {
            SpannableString ss = new SpannableString("¥" + wallet.getAvailableCash());
            // Span 0 to 1 covers only the leading ¥ sign, which is drawn at 0.6 of the text size.
            ss.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvCoin.setText(ss);
            mTvCoinContent.setText(R.string.wallet_money);
            mTvAvailableCoin.setText(String.valueOf(wallet.getTotalCoin()));
            mTvAvailableCoinContent.setText(String.format(App.getInstance().getString(R.string.coin_can_withdraw_tip),
                    wallet.getAvailableCoin()));
        }else {
            mTvCoin.setText(String.valueOf(wallet.getTotalCoin()));
            mTvCoinContent.setText(R.string.wallet_currency);
            mTvAvailableCoin.setText(String.valueOf(wallet.getAvailableCoin()));
            mTvAvailableCoinContent.setText(R.string.wallet_available);
        }

        contentAdapter.setNewData(wallet.getNewPageDesc());

        String account = wallet.getWithdrawBind().getAccount();
        // If any of account, name or ID card is empty, the line shows the prompt text instead of
        // the account.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(wallet.getWithdrawBind().getFullName()) || TextUtils.isEmpty(wallet.getWithdrawBind().getIdCard())) {
            mTvAliAccount.setText(getResources().getString(R.string.wallet_alipay_content));
        }else {
            updateAlipayAccount(account, wallet.getWithdrawBind().getFullName());
        }
        //显示扩展入口
        Wallet.ExtendEntranceBean extendEntranceBean = wallet.getExtendEntrance();
        // Records whether the share entrance is shown so that mTvActivity follows it.
        boolean isShow = false;
        if (extendEntranceBean != null) {
            Wallet.ExtendEntranceBean.ShareEntranceBean shareEntranceBean = extendEntranceBean.getShareEntrance();
            // If shareEntrance is null, mFlShare keeps its visibility and mTvActivity is hidden.
            // If the extend entrance itself is null, neither view changes.
            if (shareEntranceBean != null) {
                if (shareEntranceBean.getSwitchX() == 1) {
                    shareSkipUrl = shareEntranceBean.getSkipUrl();
                    mFlShare.setVisibility(View.VISIBLE);
                    mTvShareContent.setText(shareEntranceBean.getContent());
                    isShow = true;
                } else {
                    mFlShare.setVisibility(View.GONE);
                }
            }
            mTvActivity.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }

}
