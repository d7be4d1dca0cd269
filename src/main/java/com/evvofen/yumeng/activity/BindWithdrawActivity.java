/*
 * Collects an Alipay account, payee name and ID-card number, validates them and sends them to the
 * server through ApiService.verifyBankAccount. onCreate reads optional prefill values from the
 * launching Intent, and fillInputs copies the non-empty ones into the fields. A confirm click
 * checks the inputs in a fixed order and stops with a toast at the first failure. On success the
 * static BindCallback, which holds the activity only weakly, finishes it with RESULT_OK. On error
 * the ErrorHandler subclass shows the server's message or a fallback text.
 */
package com.evvofen.yumeng.activity;

import app.util.ToastHelper;

import app.util.StringUtils;

import errors.ErrorHandler;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.exception.ForestException;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

import app.api.ApiService;

/**
 * 绑定提现账号页面
 * 用户在此页面绑定支付宝账号信息
 */
public class BindWithdrawActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind through the generated binding, so these are null before bind
     * runs and again after unbind.
     */
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_card_id)
    public EditText etCardId;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;

    /**
     * Empty by default, but getStringExtra returns null for a missing extra, so these may become
     * null; fillInputs tolerates that because TextUtils.isEmpty treats null as empty.
     */
    public String prefillAccount = "";
    public String prefillName = "";
    public String prefillCardId = "";

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Gives this screen dark status-bar icons, fits the content to the system windows and
        // turns on the library's keyboard handling, and leaves navigation-bar styling off.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(3)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The true and false trace calls bracket the lifecycle body so the APM agent can time it.
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindWithdrawActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_withdraw);
        // Must run before any use of mTxtTitle or the EditTexts, which are null until the binding
        // assigns them.
        ButterKnife.bind(this);

        mTxtTitle.setText("绑定账号");

        if (getIntent() != null) {
            prefillAccount = getIntent().getStringExtra("withdraw_bind_account");
            prefillName = getIntent().getStringExtra("withdraw_bind_name");
            prefillCardId = getIntent().getStringExtra("withdraw_bind_card_id");
        }
        // Runs after the extras are read, so the fields show the caller's values, and any field
        // without a value is left as the layout defines it.
        fillInputs();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindWithdrawActivity", "onCreate", false);
    }

    @OnClick({
            R.id.iv_image,
            R.id.bt_bind_confirm
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.bt_bind_confirm:
                // Text is taken as typed, without trimming, so a field holding only spaces counts
                // as non-empty.
                String account = etAccount.getText().toString();
                String name = etName.getText().toString();
                String cardId = etCardId.getText().toString();
                // The checks run in order (account, name, ID presence, ID format) and return at
                // the first failure; for example, an empty name plus a malformed ID shows only the
                // name toast.
                if (TextUtils.isEmpty(account)) {
                    ToastHelper.showShortToast(App.getInstance(), "请输入支付宝帐号");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastHelper.showShortToast(App.getInstance(), "请输入收款人真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(cardId)) {
                    ToastHelper.showShortToast(App.getInstance(), "请输入收款人身份证号");
                    return;
                }
                // The format check comes after the empty check, so isValidIdCard never receives an
                // empty string here.
                if (!StringUtils.isValidIdCard(cardId)) {
                    ToastHelper.showShortToast(App.getInstance(), "请输入正确的身份证号");
                    return;
                }
                bindAlipayAccount(account, name, cardId);
                break;
        }
    }

    public final void fillInputs() {
        if (!TextUtils.isEmpty(prefillAccount)) {
            etAccount.setText(prefillAccount);
        }
        if (!TextUtils.isEmpty(prefillName)) {
            etName.setText(prefillName);
        }
        if (!TextUtils.isEmpty(prefillCardId)) {
            etCardId.setText(prefillCardId);
        }
    }

    /**
     * 绑定支付宝账号
     */
    public final void bindAlipayAccount(String alipayAccount, String alipayName, String idCard) {
        // Subscribes with BindCallback for a successful result and an ErrorHandler subclass for
        // failures.
        Disposable disposable = ApiService.getInstance().verifyBankAccount(alipayAccount, alipayName, idCard)
                .subscribe(new BindCallback(this, alipayAccount, alipayName, idCard), new ErrorHandler("/n3/edcr/vjbyvq-vsskefz") {
                    @Override
                    public void showError(ForestException e) {
                        // Falls back to a fixed failure text when the exception carries a null or
                        // empty message.
                        ToastHelper.showShortToast(App.getInstance(), TextUtils.isEmpty(e.getMessage()) ? "绑定支付宝帐号失败" : e.getMessage());
                    }
                });
        // Tracked in the inherited compositeDisposable along with the activity's other
        // subscriptions.
        compositeDisposable.add(disposable);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindWithdrawActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindWithdrawActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindWithdrawActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindWithdrawActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindWithdrawActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindWithdrawActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.BindWithdrawActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Static and weakly referencing the activity, so a pending request does not keep a closed
     * activity alive.
     */
    public static class BindCallback implements Consumer<ResultObject> {
        public WeakReference<BindWithdrawActivity> activityRef;
        public String account;
        public String name;
        public String cardId;

        public BindCallback(BindWithdrawActivity activity, String account, String name, String cardId) {
            this.activityRef = new WeakReference<>(activity);
            this.account = account;
            this.name = name;
            this.cardId = cardId;
        }

        @Override
        public void accept(ResultObject result) {
            // If the activity has already been collected, the result is dropped: nothing finishes
            // and no toast is shown.
            if (activityRef != null && activityRef.get() != null) {
                BindWithdrawActivity.onBindSuccess(activityRef.get(), account, name, cardId);
                // Uses the application context, so the toast can still show while the activity
                // finishes.
                ToastHelper.showShortToast(App.getInstance(), "绑定支付宝帐号成功");
            }
        }
    }

    public static void onBindSuccess(BindWithdrawActivity activity, String account, String name, String cardId) {
        activity.finishWithResult(account, name, cardId);
    }

    /**
     * Sets only RESULT_OK with no data Intent, so the caller learns that binding succeeded but
     * does not receive the bound values.
     */
    public final void finishWithResult(String account, String name, String cardId) {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
