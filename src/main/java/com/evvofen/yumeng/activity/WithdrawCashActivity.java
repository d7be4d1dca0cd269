/*
 * Lets the user turn part of a virtual-currency balance into a cash withdrawal, rebind the payout
 * account or unbind it. onCreate binds the views and starts loadWallet, whose result is stored in
 * `wallet` and `enableWithdraw` by onWalletLoaded and refreshWalletView. The click handler, the
 * amount watcher and checkAmount all read those two fields, so they depend on the wallet having
 * loaded first. Confirming submits the amount times the coin-to-cash rate, and on success
 * deductVirtualCurrency lowers the locally stored balance and shows a dialog whose dismissal ends
 * the activity with RESULT_OK. Every Rx subscription is added to the inherited `disposable`
 * container.
 */
package com.evvofen.yumeng.activity;

import app.util.KvStore;

import app.util.ToastHelper;

import errors.ErrorHandler;

import cache.UserCacheManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.UnbindPayWayDialog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Locale;

import io.reactivex.functions.Consumer;

import app.citydb.CityForestStore;

import app.api.ApiService;

import app.ui.callback.ResultCallback;

import analytics.Analytics;

public class WithdrawCashActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_total)
    public TextView mTvTotal;


    @BindView(R.id.et_money)
    public EditText mEtMoney;
    @BindView(R.id.bt_all)
    public Button mBtAll;
    @BindView(R.id.tv_fee)
    public TextView mTvFee;
    @BindView(R.id.tv_alipay)
    public TextView mTvAlipay;
    @BindView(R.id.confirm)
    public TextView mConfirm;
    @BindView(R.id.btn_right)
    public TextView btnRight;
    @BindView(R.id.tv_withdraw_tip)
    public TextView tvWithdrawTip;

    public MainDialog submitDialog;
    public UnbindPayWayDialog unbindDialog;

    /**
     * Null until the wallet fetch succeeds, which is why the bt_all and tv_change branches check
     * it before use.
     */
    public Wallet wallet;

    /**
     * Copied from the wallet in refreshWalletView and compared with amount × rate, so it is in the
     * same unit as the value sent to the server; it is 0 before the wallet loads.
     */
    public int enableWithdraw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        ButterKnife.bind(this);

        mTxtTitle.setText(getString(R.string.apply_withdraw));
        mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        mIvImage.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);
        btnRight.setText("解除绑定");

        // The fetch is asynchronous, so the watcher and filter below are in place before any
        // wallet data arrives.
        loadWallet();

        mEtMoney.addTextChangedListener(amountWatcher);

        // 限制输入框的小数位数
        InputFilter filter = new InputFilter() {
            // Limits the amount to one decimal digit. Once the text already has a digit after the
            // dot, an insert after the dot is shortened by that many characters. For example, typing "3" into
            // "12.5" gives subSequence(0, 0), which rejects the key. "12." still accepts one
            // digit, because split drops the trailing empty part.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is a deletion; returning null keeps the edit as typed.
                if ("".equals(source.toString())) {
                    return null;
                }
                String dValue = dest.toString();
                String[] splitArray = dValue.split("\\.");
                // Applies only when the text already has a dot and the cursor is after it, so
                // digits typed before the dot are never cut.
                if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
                    String dotValue = splitArray[1];
                    int diff = dotValue.length() + 1 - 1;
                    if (diff > 0) {
                        return source.subSequence(start, end - diff);
                    }
                }
                return null;
            }
        };

        // setFilters replaces every filter set on the field, including any length limit from the
        // layout.
        mEtMoney.setFilters(new InputFilter[]{filter});
    }

    @OnClick({R.id.iv_image, R.id.bt_all, R.id.tv_change, R.id.confirm, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.btn_right:
                showUnbindDialog();
                break;
            case R.id.bt_all:
                // Converts the withdrawable total into the entered unit, rounded down to one decimal.
                // For example, 1005 / 10 gives 100.5 and 100 / 3 gives 33.3.
                if (wallet == null) {
                    break;
                }
                BigDecimal temp = new BigDecimal(String.valueOf(enableWithdraw));
                BigDecimal final_temp = new BigDecimal(String.valueOf(wallet.getCoinToCashRate()));

                mEtMoney.setText(String.format(Locale.CHINESE, "%.1f", temp.divide(final_temp, 1, BigDecimal.ROUND_DOWN)));

                // 设置光标在最后
                mEtMoney.setSelection(mEtMoney.length());
                break;

            case R.id.confirm:

                // Records the confirm tap before validation, so rejected attempts are counted too.
                Analytics.onEvent("点击确定提取", 6531);

                String money = mEtMoney.getText().toString();
                if (!checkAmount(money)) {
                    return;
                }

                // The entered amount converted with the rate, e.g. "12.5" with rate 10 gives 125;
                // this float is both checked against the minimum and sent to the server.
                float plus_Money = Float.parseFloat(money) * wallet.getCoinToCashRate();
                // Default minimum used unless the wallet supplies its own limit.
                int forest_minimum_limit = 100;

                if (wallet != null) {
                    forest_minimum_limit = wallet.getCoinWithdrawLimit();
                }

                if (plus_Money < forest_minimum_limit) {
                    ToastHelper.showShortToast(App.getInstance(), String.format(Locale.CHINA, getString(R.string.once_withdraw_count_tip), forest_minimum_limit / wallet.getCoinToCashRate()));
                    return;
                }

                // The tip dialog opened here is dismissed by both the success path
                // (deductVirtualCurrency) and the error handler.
                showTip(null);

                disposable.add(ApiService.getInstance()
                        .submitWithdraw(plus_Money)
                        .subscribe(resultObject -> deductVirtualCurrency(money, resultObject),
                                new ErrorHandler("/n3/edcr/dcfjbfib-abzuwrva") {
                                    @Override
                                    public void showError(ForestException ex) {
                                        dismissTipDialog();
                                        // Falls back to a generic withdraw error string when the
                                        // exception carries no message.
                                        String errorMsg = TextUtils.isEmpty(ex.getMessage()) ?
                                                getString(R.string.withdraw_error) :
                                                ex.getMessage();
                                        ToastHelper.showShortToast(App.getInstance(), errorMsg);
                                    }
                                })
                );

                break;
            case R.id.tv_change:
                if (wallet == null) {
                    break;
                }
                // Passes the current binding to the bind screen, using empty strings in place of
                // empty or null values.
                Intent intent = new Intent(this, BindWithdrawActivity.class);
                intent.putExtra("withdraw_bind_account",
                        TextUtils.isEmpty(wallet.getWithdrawBind().getAccount()) ?
                                "" :
                                wallet.getWithdrawBind().getAccount());
                intent.putExtra("withdraw_bind_name",
                        TextUtils.isEmpty(wallet.getWithdrawBind().getFullName()) ?
                                "" :
                                wallet.getWithdrawBind().getFullName());
                intent.putExtra("withdraw_bind_card_id",
                        TextUtils.isEmpty(wallet.getWithdrawBind().getIdCard()) ?
                                "" :
                                wallet.getWithdrawBind().getIdCard());
                // The same request code is matched in onActivityResult to reload the wallet after
                // a rebind.
                startActivityForResult(intent, 10028);
                break;
            default:
        }
    }

    /**
     * Mirrors the server-side deduction in local data: the amount text times the rate is rounded
     * half-up to whole coins and subtracted from the stored user's balance. For example, "1.5"
     * with rate 3 gives 4.5, which rounds to 5 coins. The updated user is written to both the
     * store and the in-memory cache before the confirmation dialog appears.
     */
    private void deductVirtualCurrency(String tx_money, ResultObject resultObject) throws Exception {
        dismissTipDialog();

        // Falls back to uid 0 when no uid has been saved.
        long uid = KvStore.getLong("uid", 0L);

        // 扣除已提取的虚拟币并更新缓存
        UserInfo info = CityForestStore.getInstance().findUserInfo(uid);
        int currentCurrency = info.getVirtualCurrency();

        BigDecimal repay = new BigDecimal(tx_money);
        BigDecimal rate = new BigDecimal(String.valueOf(wallet.getCoinToCashRate()));
        repay = repay.multiply(rate);

        // Rounding to scale 0 first makes toString an integer string that parseInt accepts.
        currentCurrency -= Integer.parseInt(repay.setScale(0, BigDecimal.ROUND_HALF_UP).toString());

        info.setVirtualCurrency(currentCurrency);
        CityForestStore.getInstance().updateUserInfo(info);
        UserCacheManager.getInstance()
                .getUserInfoCache()
                .update(info);
        showSubmitDialog();

    }

    // 检测要输入的金额是否超过了最大限制
    public final boolean checkAmount(String string) {
        if (TextUtils.isEmpty(string)) {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.please_enter_withdraw_count));
            return false;
        }

        // 小计必须小于等于钱包总可提额
        try {
            if (Float.parseFloat(string) * wallet.getCoinToCashRate() > enableWithdraw) {
                ToastHelper.showShortToast(App.getInstance(), getString(R.string.withdraw_count_over_limit));
                mEtMoney.setText("");
                return false;
            }
        } catch (Exception e) {
            ToastHelper.showShortToast(App.getInstance(), getString(R.string.data_exception_tip));
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * The dialog is built once and reused; the isShowing check stops a second show while it is
     * already visible.
     */
    public final void showSubmitDialog() {
        if (submitDialog == null) {
            submitDialog = new MainDialog(this);
            submitDialog.showTitle(getString(R.string.apply_committed));
            submitDialog.showContent(getString(R.string.withdraw_apply_submitted));
            submitDialog.setOnDismissListener(this::onSubmitDismissed);
        }

        if (submitDialog.isShowing()) {
            return;
        }

        submitDialog.show();
    }

    /**
     * Runs on any dismissal, by button or back key, so the caller always gets RESULT_OK after a
     * successful submission.
     */
    private void onSubmitDismissed(DialogInterface dialog) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The dialog is reused, but its listener is set again on each show; any selected index starts
     * the unbind request and cancel does nothing.
     */
    public final void showUnbindDialog() {
        if (unbindDialog == null) {
            unbindDialog = new UnbindPayWayDialog(WithdrawCashActivity.this);
        }

        unbindDialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int index) {
                unbindPayWay();
            }

            @Override
            public void cancel() {

            }
        });

        unbindDialog.show();
    }


    /**
     * A successful unbind is handled by UnbindResultConsumer; on failure the tip dialog is
     * dismissed and the server message is shown.
     */
    public final void unbindPayWay() {
        io.reactivex.disposables.Disposable unbindDisposable = ApiService.getInstance()
                .unbindWithdraw()
                .subscribe(new UnbindResultConsumer(this),
                        new ErrorHandler("/n3/edcr/efibfw-edcr-vsskefz") {
                            @Override
                            public void showError(ForestException ex) {
                                dismissTipDialog();
                                ToastHelper.showShortToast(App.getInstance(), ex.getMessage());
                            }
                        });

        disposable.add(unbindDisposable);
    }

    /**
     * Static and holding only a weak reference, so the pending request does not keep a closed
     * activity in memory.
     */
    public static class UnbindResultConsumer implements Consumer<ResultObject> {
        public WeakReference<WithdrawCashActivity> activityRef;

        public UnbindResultConsumer(WithdrawCashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject o) {
            // If the activity has already been collected the result is ignored.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            WithdrawCashActivity activity = activityRef.get();
            activity.dismissTipDialog();

            // 解绑成功，关闭页面
            activity.setResult(RESULT_OK);
            activity.finish();

            // Uses the application context, so the toast still shows after the activity has
            // finished.
            ToastHelper.showCenterToast(App.getInstance(), "解绑成功");
        }
    }

    /**
     * Shows a loading tip that both outcomes dismiss; on error nothing else changes, so `wallet`
     * keeps its previous value (null on the first load).
     */
    public final void loadWallet() {
        showTip(getString(R.string.data_loading));

        io.reactivex.disposables.Disposable walletDisposable = ApiService.getInstance()
                .fetchWalletOther()
                .subscribe(this::onWalletLoaded,
                        new ErrorHandler("/n3/edcr/avjjcz") {
                            @Override
                            public void showError(ForestException ex) {
                                dismissTipDialog();
                            }
                        });

        disposable.add(walletDisposable);
    }

    /**
     * Stores the wallet before refreshing, because refreshWalletView reads the field rather than
     * taking a parameter.
     */
    private void onWalletLoaded(Wallet wallet) throws Exception {
        dismissTipDialog();
        this.wallet = wallet;
        refreshWalletView();
    }

    public final void refreshWalletView() {
        // Requires a non-null wallet and withdraw binding; it is called only after a successful
        // load.
        enableWithdraw = wallet.getEnableWithdraw();

        // Gives "account(name)", or "account()" when the name is empty, and an empty string when
        // no account is bound, in which case showWithdrawAccount leaves the label unchanged.
        String account = TextUtils.isEmpty(wallet.getWithdrawBind().getAccount()) ? "" :
                String.format(Locale.CHINESE, "%s(%s)", wallet.getWithdrawBind().getAccount(),
                        TextUtils.isEmpty(wallet.getWithdrawBind().getFullName()) ? "" : wallet.getWithdrawBind().getFullName());

        BigDecimal temp = new BigDecimal(String.valueOf(enableWithdraw));
        BigDecimal final_temp = new BigDecimal(String.valueOf(wallet.getCoinToCashRate()));

        // The total is shown in the entered unit, rounded half-up to one decimal.
        mTvTotal.setText(String.format(Locale.CHINESE, getString(R.string.withdraw_count_tip), temp.divide(final_temp, 1, BigDecimal.ROUND_HALF_UP)));

        // Restricts keys to digits and a dot only once the wallet is known; the decimal filter set
        // in onCreate still limits the fraction.
        mEtMoney.setKeyListener(DigitsKeyListener.getInstance("0123456789."));

        showWithdrawAccount(account);

        tvWithdrawTip.setText(wallet.getWithdrawDesc());
    }

    /**
     * An empty account leaves whatever text the label already had.
     */
    public final void showWithdrawAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        String wayFormat = String.format(Locale.CHINESE, getString(R.string.withdraw_account_tip), account);
        mTvAlipay.setText(wayFormat);
    }

    /**
     * Only afterTextChanged has work; it hands the final text to onAmountChanged.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onAmountChanged(s);
        }
    };

    /**
     * The "all" button is shown only while the field is empty, and mTvFee shows the amount divided
     * by the rate, e.g. "12.5" with rate 10 gives 1.25. Unparsable text such as ".", or a wallet
     * that has not loaded yet, throws inside the try and shows an input-error toast.
     */
    public final void onAmountChanged(Editable s) {
        if (s == null || s.length() == 0) {
            if (mBtAll.getVisibility() == View.INVISIBLE) {
                mBtAll.setVisibility(View.VISIBLE);
            }
            mTvFee.setText("");
        } else {
            if (mBtAll.getVisibility() == View.VISIBLE) {
                mBtAll.setVisibility(View.INVISIBLE);
            }
            try {
                mTvFee.setText(String.format(Locale.CHINESE, getString(R.string.withdraw_money_tip), Float.parseFloat(s.toString()) / wallet.getCoinToCashRate()));
            } catch (Exception e) {
                ToastHelper.showShortToast(App.getInstance(), getString(R.string.enter_error));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only after a successful rebind from the request started in the tv_change branch.
        if (requestCode == 10028 && resultCode == RESULT_OK) {
            // 重新绑定提现账号后刷新钱包信息
            loadWallet();
        }
    }
}
