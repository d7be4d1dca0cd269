/*
 * Shows a membership purchase screen. Price options are loaded from the server into a vertical
 * list, a horizontal banner scrolls on its own, and the app takes payment for the option the user
 * taps. Tapping a price row fills in and shows payDialog, and the dialog's confirm callback runs
 * startPay. startPay builds an order from selectedPrice and memberType and passes it to
 * PayManager. On success the current user is marked VIP and verified, saved back to the store, and
 * a success dialog leads on to MainActivity. The banner scroll runnable is posted in onResume and
 * removed in onStop, and network subscriptions are collected in the inherited disposable
 * container.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import app.citydb.CityForestStore;
import io.reactivex.disposables.Disposable;
import app.pay.PayManager;
import app.ui.MemberCenterVipDialog;
import app.ui.MemberCenterWhyDialog;
import app.ui.callback.ResultCallback;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.RegisterPayAdapter;
import com.evvofen.yumeng.adapter.RegisterPayBannerAdapter;
import com.evvofen.yumeng.bean.MemberPrice;
import com.evvofen.yumeng.bean.RequestOrder;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.RegisterPayDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import config.UserConfig;

import java.util.List;
import java.util.Random;

import analytics.Analytics;
import analytics.AnalyticsUser;

//注册支付页
public class RegisterPayActivity extends BaseActivity {

    @BindView(R.id.rv_banner)
    public RecyclerView mRvBanner;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;

    /**
     * Current user, read from the store in onCreate. Its uid tags every analytics call here, and
     * the same object is changed in place after a successful payment.
     */
    public UserInfo userInfo;
    public RegisterPayAdapter adapter;
    /**
     * Membership type from the last price response. It is copied into every order, so it stays 0
     * until prices have loaded.
     */
    public int memberType;
    public RegisterPayDialog payDialog;
    /**
     * Price row the user last tapped. In this class payDialog is only shown after this is set, so
     * startPay and showPaySuccessDialog can read it from the dialog path.
     */
    public MemberPrice.ListBean selectedPrice;
    /**
     * Both info dialogs are created on first use and the same instance is reused after that.
     */
    public MemberCenterVipDialog vipDialog;
    public MemberCenterWhyDialog whyDialog;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_23252D)
                .init();
    }


    /**
     * Each dialog is built on its first tap, and later taps show the same instance again.
     */
    @OnClick({R.id.tv_vip, R.id.tv_why})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vip: {
                if (vipDialog == null) {
                    vipDialog = new MemberCenterVipDialog(this);
                }
                vipDialog.show();
                break;
            }
            case R.id.tv_why: {
                if (whyDialog == null) {
                    whyDialog = new MemberCenterWhyDialog(this);
                }
                whyDialog.show();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.RegisterPayActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_pay);
        ButterKnife.bind(this);
        // The list adapter must exist before loadPrices runs, because onPriceLoaded pushes the
        // response into this adapter.
        adapter = new RegisterPayAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);

        mRvBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvBanner.setAdapter(new RegisterPayBannerAdapter(this));

        // This callback is the only caller of startPay in this class. The payment method chosen in
        // the dialog is read later through getSelectedIndex.
        payDialog = new RegisterPayDialog(this, () -> {
            startPay();
        });
        userInfo = CityForestStore.getInstance().findCurrentUser();

        AnalyticsUser.setUserId(userInfo.getUid());

        // The shown count is random each time the screen is created. nextInt(4000) gives 0 to
        // 3999, so count falls in 6000 to 9999; for example a draw of 2345 gives 8345.
        Random rand = new Random();
        int count = rand.nextInt(4000) + 6000;
        mTvNumber.setText(String.format(getString(R.string.godness_count_tip), count));

        // Prices arrive asynchronously, so the list stays empty until onPriceLoaded runs.
        loadPrices();
        initAdapterListener();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.RegisterPayActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.RegisterPayActivity", "onResume", true);
        super.onResume();
        // Removing before posting keeps only one scroll chain alive if onResume runs again without
        // onStop in between. Two chains would each repost and double the scroll speed.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, 45);
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.RegisterPayActivity", "onResume", false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the self-reposting scroll loop while the screen is not visible.
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.RegisterPayActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.RegisterPayActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.RegisterPayActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.RegisterPayActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.RegisterPayActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    // 处理点击支付
    public final void startPay() {
        // Records the confirm event, then builds a single-membership order: buid 0, the loaded
        // memberType, and the key and cash price of selectedPrice. PayManager gets the payment
        // method index from payDialog and the activity's disposable container, and it reports back
        // through onPayResult.
        AnalyticsUser.trackConfirm(userInfo.getUid());

        RequestOrder requestOrder = new RequestOrder();
        requestOrder.setTitle(getString(R.string.buy_vip));
        requestOrder.setBuid(0);
        requestOrder.setType(memberType);
        requestOrder.setKey(selectedPrice.getKey());
        requestOrder.setAmount(selectedPrice.getCashPrice());
        int index = payDialog.getSelectedIndex();
        PayManager.pay(this, disposable, index, requestOrder, (payKey, resultCode, tradeNO) -> {
            onPayResult(requestOrder, payKey, resultCode, tradeNO);
        });
    }

    // 处理支付结果
    private void onPayResult(RequestOrder requestOrder, int payKey, int resultCode, String tradeNO) {
        // Only resultSuccess counts as paid. Every other result code shows the same error toast
        // and changes no state.
        if (resultCode == PayManager.resultSuccess) {
            AnalyticsUser.recordPayment(requestOrder.getAmount(), userInfo.getUid());
            // Process-wide flags are updated before the user is saved, so any code that reads them
            // afterwards sees the paid state.
            Analytics.status = 1;
            UserConfig.needVerifyCode = false;
            // Marks the in-memory user as both VIP and verified, then writes it back to the store.
            if (userInfo != null) {
                userInfo.setIsVip(1);
                userInfo.setIsVerifyCode(1);
                CityForestStore.getInstance().updateUserInfo(userInfo);
            }
            showPaySuccessDialog();
        } else {
            ToastHelper.showShortToast(this, getString(R.string.pay_error));
        }
    }

    // 支付完成
    public final void showPaySuccessDialog() {
        // The success dialog hides its cancel button. Both callbacks do the same thing: they open
        // MainActivity, then call App.finishActivitiesExcept with this activity and MainActivity.
        MainDialog dialog = new MainDialog(this);
        dialog.setCancelVisible(false);
        dialog.showTitle(getString(R.string.member_pay_success_title));
        // The content text is formatted with the title of the purchased option.
        dialog.showContent(getString(R.string.member_pay_success_content, selectedPrice.getTitle()));
        dialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int index) {
                startActivity(new Intent(RegisterPayActivity.this, MainActivity.class));
                App.finishActivitiesExcept(RegisterPayActivity.this, MainActivity.class);
            }

            @Override
            public void cancel() {
                startActivity(new Intent(RegisterPayActivity.this, MainActivity.class));
                App.finishActivitiesExcept(RegisterPayActivity.this, MainActivity.class);
            }
        });
        dialog.show();
    }

    // list item点击处理
    public final void initAdapterListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onPriceItemClick(adapter, view, position);
        });
    }

    private void onPriceItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Redraws the list only when the highlighted row changes. Tapping the same row again still
        // reopens the payment dialog with that row's price.
        if (this.adapter.selectedPosition != position) {
            this.adapter.selectedPosition = position;
            this.adapter.notifyDataSetChanged();
        }
        // position indexes the adapter's data directly, so the list and selectedPrice always refer
        // to the same row.
        selectedPrice = this.adapter.getData().get(position);
        payDialog.setPayInfo(selectedPrice.getTitle(), selectedPrice.getCashPrice());
        payDialog.show();
    }

    public final void loadPrices() {
        // On failure the error handler only dismisses the tip dialog, so the list stays as it was.
        // The subscription is stored in the inherited disposable container.
        Disposable d = ApiService.getInstance().fetchMemberPrice()
                .subscribe(memberPrice -> {
                            onPriceLoaded(memberPrice);
                        }, new ErrorHandler("/n3/edcr/lclicr-scfzcr") {
                            @Override
                            public void showError(ForestException e) {
                                dismissTipDialog();
                            }
                        }
                );
        disposable.add(d);
    }

    private void onPriceLoaded(MemberPrice memberPrice) throws Exception {
        // Each response replaces memberType, and setNewData swaps the whole row list for the
        // returned one.
        memberType = memberPrice.getType();
        List<MemberPrice.ListBean> existedList = memberPrice.getList();
        adapter.setNewData(existedList);
    }

    // 滚动轮播图
    public Handler handler = new Handler();

    /**
     * Moves the banner 3 px sideways, then reposts itself 45 ms later, which is about 67 px per
     * second. The loop runs on the handler's thread, the main thread for this field's
     * initialisation, until onStop removes it.
     */
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            mRvBanner.scrollBy(3, 0);
            handler.postDelayed(scrollRunnable, 45);
        }
    };

}
