/*
 * Hosts the wallet screen. onCreate stores the eventCode extra and puts a FemaleWalletFragment
 * into the container, and updateWallet records a Wallet and switches the right-hand button between
 * a more icon and a details label. Tapping that button opens a menu when available cash is
 * positive, or goes straight to account details otherwise. The menu's change entry shows a confirm
 * dialog whose selection calls loadWallet, which posts the return-balance request; on success a
 * weakly held callback asks the fragment to reload.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import io.reactivex.disposables.Disposable;
import app.im.helper.NimHelper;
import io.reactivex.functions.Consumer;
import app.ui.callback.ResultCallback;
import app.util.ToastHelper;
import errors.ErrorHandler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.fragment.FemaleWalletFragment;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.WalletMenuPopup;

import java.lang.ref.WeakReference;

public class FemaleWalletActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_right)
    public TextView mTvRight;

    /**
     * Kept so WalletRefreshCallback can make the fragment reload after a balance return.
     */
    public FemaleWalletFragment walletFragment;
    /**
     * Null until updateWallet runs, and the right button does nothing while it is null.
     */
    public Wallet wallet;

    /**
     * Both the dialog and the popup are built on first use and reused afterwards.
     */
    public MainDialog balanceDialog;
    public WalletMenuPopup menuPopup;

    /**
     * Static, so it holds the value from the most recently created instance; it defaults to 1 when
     * the intent carries no eventCode.
     */
    public static int eventCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FemaleWalletActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(com.evvofen.yumeng.R.layout.activity_female_wallet);
        ButterKnife.bind(this);

        eventCode = getIntent().getIntExtra("eventCode", 1);

        initView();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FemaleWalletActivity", "onCreate", false);
    }

    @OnClick({com.evvofen.yumeng.R.id.back_view, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.evvofen.yumeng.R.id.back_view:
                onBackPressed();
                break;
            case R.id.btn_right:
                if (wallet == null) {
                    break;
                }
                // Example: cash 0 goes straight to account details, while any positive amount
                // opens the menu, matching the icon or label set by updateWallet.
                if (wallet.getAvailableCash() > 0) {
                    showMenu(view);
                } else {
                    AccountDetailsActivity.start(this);
                }
                break;
            default:
                break;
        }
    }

    public final void initView() {
        mTvTitle.setText(com.evvofen.yumeng.R.string.user_center_wallet);

        walletFragment = FemaleWalletFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace rather than add, so the container holds only this fragment.
        ft.replace(R.id.fragment_wallet, walletFragment);
        ft.commit();
    }

    public final void loadWallet() {
        // The tip is dismissed by both the success callback and the error handler.
        showTip("");
        Disposable request = ApiService.getInstance()
                .returnBalance().subscribe(new WalletRefreshCallback(this),
                        new ErrorHandler("/n3/edcr/ivjvfsc-dabzsu-skbf") {
                            @Override
                            public void showError(ForestException exception) {
                                dismissTipDialog();
                                // An empty or null server message falls back to the return_error
                                // string.
                                ToastHelper.showShortToast(FemaleWalletActivity.this, TextUtils.isEmpty(exception.getMessage()) ? getString(com.evvofen.yumeng.R.string.return_error) : exception.getMessage());
                            }
                        });
        disposable.add(request);
    }

    public void updateWallet(Wallet wallet) {
        this.wallet = wallet;
        // Positive cash gives empty text with the more icon; otherwise the details label is set
        // and all drawables are cleared, so switching back removes the icon.
        if (wallet.getAvailableCash() > 0) {
            mTvRight.setText("");
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(com.evvofen.yumeng.R.mipmap.btn_more, 0, 0, 0);
        } else {
            mTvRight.setText(com.evvofen.yumeng.R.string.wallet_detail);
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public final void showMenu(View view) {
        if (menuPopup == null) {
            menuPopup = new WalletMenuPopup(this);
            menuPopup.setListener(new WalletMenuPopup.MenuListener() {

                @Override
                public void onAccountChange() {
                    showBalanceDialog();
                }

                @Override
                public void onAccountDetail() {
                    AccountDetailsActivity.start(FemaleWalletActivity.this);
                }
            });
        }
        // The popup is shown only while NimHelper does not report this activity as destroyed.
        if (!NimHelper.isActivityDestroyed(this)) {
            menuPopup.showAsDropDown(view);
        }
    }

    public final void showBalanceDialog() {
        // Built once. The cash amount is formatted into the content on every showing, so it
        // stays current.
        if (balanceDialog == null) {
            balanceDialog = new MainDialog(this);
            balanceDialog.showTitle(getString(com.evvofen.yumeng.R.string.balance_return));
            // Any selection id triggers loadWallet, and cancel leaves everything unchanged.
            balanceDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int id) {
                    loadWallet();
                }

                @Override
                public void cancel() {

                }
            });
        }
        // wallet is non-null here, because this path is reached only through the menu, which opens
        // only when wallet is set and has positive cash.
        balanceDialog.showContent(String.format(getString(com.evvofen.yumeng.R.string.balance_return_count_tip), wallet.getAvailableCash()));
        balanceDialog.show();
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FemaleWalletActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FemaleWalletActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FemaleWalletActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FemaleWalletActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FemaleWalletActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FemaleWalletActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FemaleWalletActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    // Holds the activity weakly so a pending request does not keep it alive.
    public static class WalletRefreshCallback implements Consumer<FavoriteBean> {

        public WeakReference<FemaleWalletActivity> activityRef;

        public WalletRefreshCallback(FemaleWalletActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(FavoriteBean response) throws Exception {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            FemaleWalletActivity activity = activityRef.get();
            activity.dismissTipDialog();
            // The response body is not read; the fragment is told to load the wallet again
            // instead.
            activity.walletFragment.loadWallet();
        }
    }
}
