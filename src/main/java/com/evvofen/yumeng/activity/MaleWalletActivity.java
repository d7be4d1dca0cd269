/*
 * Shows a wallet screen. onCreate places a MaleWalletFragment in the layout and sets the title bar
 * texts, while updateWallet stores a wallet whose available cash decides whether the right button
 * shows a details label or a more icon. Clicking that button either opens account details directly
 * or shows a popup menu. The menu's balance-return option confirms in a dialog and then calls the
 * returnBalance API. On success the wallet is reloaded through the stored fragment; on failure a
 * toast shows the error message or a fallback string.
 */
package com.evvofen.yumeng.activity;

import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import app.im.helper.NimHelper;

import app.api.ApiService;

import app.ui.callback.ResultCallback;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.fragment.CityFragment;
import com.evvofen.yumeng.fragment.MaleWalletFragment;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.WalletMenuPopup;

import java.lang.ref.WeakReference;

/**
 * Desc: 钱包
 */
public class MaleWalletActivity extends BaseActivity {

  @BindView(R.id.btn_right)
  public TextView mTvRight;
  @BindView(R.id.tv_title)
  public TextView mTvTitle;
  /**
   * Null until updateWallet stores one; onViewClicked treats null like zero available cash.
   */
  public Wallet wallet;
  public MainDialog dialog;
  public WalletMenuPopup walletMenuPopup;
  public MaleWalletFragment walletFragment;
  public static int defaultEventCode = -1;

  public static void launch(Context context, int code) {
    // genderMode 1 opens this activity; any other value, such as 0 or 2, opens
    // FemaleWalletActivity with the same eventCode extra.
    Intent intent = new Intent(context, CityFragment.genderMode == 1 ? MaleWalletActivity.class : FemaleWalletActivity.class);
    intent.putExtra("eventCode", code);
    context.startActivity(intent);
  }

  public final void showBalanceReturnDialog() {
    // The dialog and its listener are built once and reused, so the content text keeps the cash
    // amount formatted on the first call.
    if (dialog == null) {
      dialog = new MainDialog(this);
      dialog.showTitle(getString(R.string.balance_return));
      dialog.showContent(String.format(getString(R.string.balance_return_count_tip), wallet.getAvailableCash()));
      dialog.setListener(new ResultCallback() {
        @Override
        public void onItemSelected(int index) {
          // The index is not checked, so any selection starts the balance return request.
          requestBalanceReturn();
        }

        @Override
        public void cancel() {

        }
      });
    }
    dialog.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_male_wallet);
    // Must run before the setText calls at the end, which use the bound title views.
    ButterKnife.bind(this);
    walletFragment = MaleWalletFragment.newInstance();
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // replace swaps whatever is in the fragment_wallet container for the new fragment; the
    // instance is kept so FavoriteCallback can reload it.
    fragmentTransaction.replace(R.id.fragment_wallet, walletFragment);
    fragmentTransaction.commit();
    mTvTitle.setText(R.string.user_center_wallet);
    mTvRight.setText(R.string.wallet_detail);
  }

  @Override
  public void onRestart() {
    super.onRestart();
  }

  @OnClick({R.id.iv_back, R.id.btn_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;

      case R.id.btn_right:
        // With positive cash the button shows the more icon and opens the menu; with no wallet or
        // zero cash it goes straight to account details. For example, a cash value of 0 skips the
        // menu.
        if (wallet != null && wallet.getAvailableCash() > 0) {
          showWalletMenu(view);
        } else {
          AccountDetailsActivity.start(this);
        }
        break;
    }
  }

  public final void requestBalanceReturn() {
    showTip("");
    // Success goes to FavoriteCallback, which holds the activity weakly; failures go to the
    // showError override below.
    Disposable disposable = ApiService.getInstance().returnBalance().subscribe(new FavoriteCallback(this), new ErrorHandler("/n3/edcr/ivjvfsc-dabzsu-skbf") {
      @Override
      public void showError(ForestException e) {
        dismissTipDialog();
        // A null or empty error message falls back to the return_error string.
        ToastHelper.showShortToast(MaleWalletActivity.this, TextUtils.isEmpty(e.getMessage()) ? getString(R.string.return_error) : e.getMessage());
      }
    });
    // Added to the inherited disposable container.
    this.disposable.add(disposable);
  }

  public static MaleWalletFragment getWalletFragment(MaleWalletActivity activity) {
    return activity.walletFragment;
  }

  /**
   * Static, so it holds no implicit reference to the activity. The WeakReference lets the activity
   * be collected while the request is pending, and accept does nothing if it already was.
   */
  public static class FavoriteCallback implements Consumer<FavoriteBean> {

    public WeakReference<MaleWalletActivity> activityRef;

    public FavoriteCallback(MaleWalletActivity activity) {
      activityRef = new WeakReference<MaleWalletActivity>(activity);
    }

    @Override
    public void accept(FavoriteBean favoriteBean) throws Exception {
      if (activityRef != null && activityRef.get() != null) {
        getWalletFragment(activityRef.get()).loadWallet(false);
      }
    }
  }

  public final void showWalletMenu(View view) {
    if (walletMenuPopup == null) {
      walletMenuPopup = new WalletMenuPopup(this);
      walletMenuPopup.setListener(new WalletMenuPopup.MenuListener() {
        @Override
        public void onAccountChange() {
          showBalanceReturnDialog();
        }

        @Override
        public void onAccountDetail() {
          AccountDetailsActivity.start(MaleWalletActivity.this);
        }
      });
    }
    // The popup is shown only while NimHelper.isActivityDestroyed reports false; the popup itself
    // is created once and reused.
    if (!NimHelper.isActivityDestroyed(this)) walletMenuPopup.showAsDropDown(view);
  }

  /**
   * 更新钱包余额
   */
  public void updateWallet(Wallet wallet) {
    this.wallet = wallet;
    // Positive cash swaps the label for the more icon, matching the menu branch in onViewClicked;
    // zero or negative cash restores the details text and removes the icon.
    if (wallet.getAvailableCash() > 0) {
      mTvRight.setText("");
      mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.btn_more, 0, 0, 0);
    } else {
      mTvRight.setText(R.string.wallet_detail);
      mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }
  }
}
