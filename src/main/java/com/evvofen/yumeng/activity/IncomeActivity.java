/*
 * Shows the user's wallet. On creation it fetches a Wallet from ApiService, and refreshViews
 * copies the withdrawable and non-withdrawable amounts, the income list and the bound withdrawal
 * account into the views. The wallet field is null until that fetch succeeds, so the withdraw and
 * account-row click handlers return early before then. Withdrawing and editing the bound account
 * open other screens for a result, and a RESULT_OK from either request code runs requestWallet
 * again so the figures and account are reloaded.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.citydb.CityForestStore;
import app.util.KvStore;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.FemaleWalletContentAdapter;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Locale;

/**
 * <pre>
 *     desc   : 个人钱包
 * </pre>
 */

public class IncomeActivity extends BaseActivity {

    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    @BindView(R.id.tv_availableCoin)
    public TextView mTvAvailableCoin;
    @BindView(R.id.tv_aliAccount)
    public TextView mTvAliAccount;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.tv_service)
    public TextView mTvService;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Last wallet returned by fetchWallet; it stays null until the first successful response and
     * is replaced wholesale on each later one.
     */
    public Wallet wallet;
    public FemaleWalletContentAdapter walletAdapter;

    /**
     * 请求个人钱包
     */
    public final void requestWallet() {
        // The loading tip is shown before subscribing and dismissed in both the success and the
        // error callback, so it does not stay up after the request ends.
        showTip(getString(R.string.data_loading));
        disposable.add(ApiService.getInstance().fetchWallet().subscribe(wallet -> {
            dismissTipDialog();
            this.wallet = wallet;
            refreshViews();
        }, new ErrorHandler("/n3/edcr/avjjcz") {
            @Override
            public void showError(ForestException ex) {
                dismissTipDialog();
            }
        }));
    }

    /**
     * 初始化
     */
    public final void initView() {
        mTvTitle.setText(getString(R.string.my_income));
        walletAdapter = new FemaleWalletContentAdapter();
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(walletAdapter);
        // Hides the customer-service entry when the cached profile of the stored uid (0 if none is
        // stored) reports getIsVerifyCode() equal to 0. INVISIBLE keeps the view's layout space.
        if (CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L)).getIsVerifyCode() == 0) {
            mTvService.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 is the withdraw screen and 10028 the bind-account screen, the same codes
        // passed to startActivityForResult in onViewClicked; cancelled results leave the wallet
        // untouched.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            requestWallet();

        }
        if (requestCode == 10028 && resultCode == RESULT_OK) {
            requestWallet();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);
        // The fetch starts before initView, which builds the walletAdapter that refreshViews later
        // fills.
        requestWallet();
        initView();
    }

    @OnClick({R.id.btn_left, R.id.ll_aliAccount, R.id.tv_service, R.id.btn_withdraw, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btn_withdraw:
                if (wallet == null) return;

                // Withdrawal needs account, full name and ID card all non-empty; if any is
                // missing, a toast asks for the account instead of opening the withdraw screen.
                if (TextUtils.isEmpty(wallet.getWithdrawBind().getAccount()) ||
                        TextUtils.isEmpty(wallet.getWithdrawBind().getFullName()) ||
                        TextUtils.isEmpty(wallet.getWithdrawBind().getIdCard())) {
                    ToastHelper.showShortToast(App.getInstance(), getString(R.string.please_enter_zhifubao_account));
                    return;
                }

                startActivityForResult(new Intent(this, WithdrawCashActivity.class), 99);
                break;
            case R.id.tv_service:{
                // Opens a P2P chat with the support account whose id is read from KvStore, falling
                // back to the default string when none is stored.
                String clientId = KvStore.getString("serviceId", "YOUR_SERVICE_ACCOUNT_ID");
                Intent intent = new Intent(IncomeActivity.this, ChatMessageActivity.class);
                intent.putExtra("uid", -4L);
                intent.putExtra("sessionId", clientId);
                intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                startActivity(intent);
            }
            break;
            case R.id.ll_aliAccount:
                if (wallet == null) return;

                Intent intent = new Intent(this, BindWithdrawActivity.class);
                // Each of the three fields is passed as an empty string when it is null or empty,
                // so BindWithdrawActivity receives non-null extras.
                intent.putExtra("withdraw_bind_account", TextUtils.isEmpty(wallet.getWithdrawBind().getAccount()) ? "" : wallet.getWithdrawBind().getAccount());
                intent.putExtra("withdraw_bind_name", TextUtils.isEmpty(wallet.getWithdrawBind().getFullName()) ? "" : wallet.getWithdrawBind().getFullName());
                intent.putExtra("withdraw_bind_card_id", !TextUtils.isEmpty(wallet.getWithdrawBind().getIdCard()) ? wallet.getWithdrawBind().getIdCard() : "");
                startActivityForResult(intent, 10028);
                break;
        }
    }

    public void updateAliAccount(String account, String name) {
        if (wallet == null) return;
        // Writes the new values into the cached wallet, so later clicks on withdraw or the account
        // row see them without refetching.
        wallet.getWithdrawBind().setAccount(account);
        wallet.getWithdrawBind().setFullName(name);
        // Shows the account with the name in brackets, e.g. account acct and name N give acct(N).
        String accountInfo = String.format(Locale.CHINESE, "%s(%s)", account, name);
        mTvAliAccount.setText(accountInfo);

    }

    /**
     * 刷新UI
     */
    public final void refreshViews() {
        // Requires a non-null wallet; it is only called from the fetch success path after the
        // field is set.
        mTvCoin.setText(String.valueOf(wallet.getEnableWithdraw()));
        mTvAvailableCoin.setText(String.valueOf(wallet.getUnableWithdraw()));
        walletAdapter.setNewData(wallet.getIncomeDesc());
        String account = wallet.getWithdrawBind().getAccount();
        // The bound account is shown only when all three withdrawal fields are filled, the same
        // rule the withdraw button checks; otherwise the prompt text is shown.
        if (TextUtils.isEmpty(account) ||
                TextUtils.isEmpty(wallet.getWithdrawBind().getFullName()) ||
                TextUtils.isEmpty(wallet.getWithdrawBind().getIdCard())) {
            mTvAliAccount.setText(getResources().getString(R.string.wallet_alipay_content));
        } else {
            updateAliAccount(account, wallet.getWithdrawBind().getFullName());

        }

    }

    /**
     * 开启Activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IncomeActivity.class);
        context.startActivity(intent);
    }
}
