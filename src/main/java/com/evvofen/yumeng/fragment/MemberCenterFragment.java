/*
 * Runs the membership purchase screen. The first inflateView call reads the launch arguments,
 * loads the stored user, sets up the price and privilege lists and requests prices, which
 * PriceCallback applies to the fragment. Picking a price fills selectedPrice and the pay labels,
 * and a pay button opens the pay dialog. Its confirm calls startPay, which builds an order for the
 * user, or for another uid once the help dialog sets helpUid, and hands it to PayManager.
 * onPayResult updates the user locally after a self purchase and shows a dialog that finishes the
 * host activity. ScrollListenerTouch shows the bottom bar that onScrollChanged hides.
 */
package com.evvofen.yumeng.fragment;

import app.api.ApiService;
import app.api.BaseApi;
import app.ui.callback.ResultCallback;
import config.UserConfig;
import app.citydb.CityForestStore;
import app.pay.PayManager;
import app.ui.ShareDialog;
import app.util.ChannelSwitches;
import app.util.DisplayUtils;
import app.util.KvStore;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.transition.ChangeBounds;
import android.transition.Explode;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.UserAgreementActivity;
import com.evvofen.yumeng.adapter.MemberPriceAdapter;
import com.evvofen.yumeng.adapter.PowerAdapter;
import com.evvofen.yumeng.bean.GlobalBean;
import com.evvofen.yumeng.bean.MemberPrice;
import com.evvofen.yumeng.bean.RequestOrder;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.HelpRechargeDialog;
import com.evvofen.yumeng.widget.HelpRechargeSuccessDialog;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.MemberCenterPayDialog;
import com.evvofen.yumeng.widget.SpacesItemDecoration;
import com.evvofen.yumeng.widget.VerifyDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedCorners;

import analytics.RechargeTracker;

/**
 * 会员中心
 */
public class MemberCenterFragment extends BaseFragment {
    /**
     * Cached so that inflateView inflates, binds and initialises only once; later calls reuse this
     * view and skip all setup.
     */
    public View rootView;

    @BindView(R.id.rv_power)
    public RecyclerView rvPower;
    @BindView(R.id.rv_price)
    public RecyclerView rvPrice;
    @BindView(R.id.tv_vip_content)
    public TextView tvVipContent;
    @BindView(R.id.fl_bottom)
    public RelativeLayout mFlBottom;
    @BindView(R.id.female_member_privilege)
    public LinearLayout mLlFemaleMemberPrivilege;
    @BindView(R.id.male_member_privilege)
    public LinearLayout mLlMaleMemberPrivilege;
    @BindView(R.id.tv_male_burn)
    public TextView mTvMaleBurn;
    @BindView(R.id.tv_female_burn)
    public TextView mTvFemaleBurn;
    @BindView(R.id.tv_male_burn_hint)
    public TextView mTvMaleBurnHint;
    @BindView(R.id.tv_female_burn_hint)
    public TextView mTvFemaleBurnHint;
    @BindView(R.id.tv_pay_now)
    public TextView mTtPayNow;
    @BindView(R.id.tv_pay_now_two)
    public TextView mTtPayNowTwo;
    @BindView(R.id.iv_glint)
    public ImageView mIvGlint;
    @BindView(R.id.iv_glint2)
    public ImageView mIvGlint2;
    @BindView(R.id.tv_activtiyContent)
    public TextView mTvActivtiyContent; //活动文字
    @BindView(R.id.tv_hour)
    public TextView mTvHour;//活动时
    @BindView(R.id.tv_minutes)
    public TextView mTvMinutes;//活动分
    @BindView(R.id.tv_seconds)
    public TextView mTvSeconds; //活动秒
    @BindView(R.id.ll_time)
    public LinearLayout mLlTime; //时间父布局
    @BindView(R.id.tv_vipContent)
    public TextView mTvVipContent;
    @BindView(R.id.tv_helpConfig)
    public TextView mTvHelpConfig; //帮助充值
    @BindView(R.id.scrollView)
    public NestedScrollView mScrollView;
    @BindView(R.id.tv_vipContentBottom)
    public TextView mTvVipContentBottom;
    @BindView(R.id.ll_times)
    public LinearLayout mLlTimes;

    /**
     * Entry-point code from the arguments, 1 when the key is missing from a bundle that exists; it
     * picks which events trackPayConfirm, trackPaySuccess and trackPayResult send.
     */
    public int eventCode;

    /**
     * Order type for help recharges, copied from helpConfig.orderType of a price reply; it stays 0
     * until a reply carries helpConfig.
     */
    public int buidType;
    /**
     * Order type for buying for oneself, copied from the type of each price reply.
     */
    public int priceType;

    /**
     * From the arguments, default 0; only trackPaySuccess reads it, to choose extra success
     * events.
     */
    public int rechargeCode;
    public VerifyDialog verifyDialog;
    public MemberCenterPayDialog payDialog;
    /**
     * Stored as a long in the arguments and narrowed to int; used as the order buid for self
     * purchases and attached to analytics events.
     */
    public int buidCode;
    public HelpRechargeDialog helpRechargeDialog;
    /**
     * Replaced by every price reply and handed to the share dialog on invite; null before the
     * first reply.
     */
    public GlobalBean.ShareConfigBean shareConfig;
    public ShareDialog shareDialog;
    public Unbinder unbinder;
    /**
     * Loaded once in initContent and changed in place after a successful self purchase, then
     * written back to the store and cache.
     */
    public UserInfo userInfo;
    public MemberPriceAdapter priceAdapter;
    /**
     * 帮助充值的用户 id，为 0 时给自己充值
     */
    public long helpUid;

    /**
     * 倒计时
     */
    public CountDownTimer countDownTimer;
    /**
     * Null until the adapter reports a choice; the pay buttons return early while it is null, and
     * startPay, the tracking methods and the success dialog read it assuming it is set.
     */
    public MemberPrice.ListBean selectedPrice;

    /**
     * 记录进入页面停留时间
     */
    public long enterTime =0L;

    /**
     * ButterKnife.bind must run before initContent, because initContent uses the bound views;
     * enterTime is taken here, so trackStayTime measures from the first inflation.
     */
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_member_center, null);
            unbinder = ButterKnife.bind(this, rootView );
            enterTime = System.currentTimeMillis();
            initContent();
            initData();
            initScrollListener();
        }
        return rootView;
    }

    /**
     * Any scroll change hides the bottom bar, and each finger release starts the delayed check in
     * ScrollListenerTouch that may show it again.
     */
    public final void initScrollListener() {
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged( v, scrollX, scrollY, oldScrollX, oldScrollY );
        });
        mScrollView.setOnTouchListener( new ScrollListenerTouch(this) );
    }

    /**
     * Direction and distance are ignored. Once both views are GONE, setVisibilityAnimated returns
     * early, so further scroll events do nothing until the touch listener shows them again.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        setVisibilityAnimated( mFlBottom, View.GONE, R.anim.anim_exit_from_bottom );
        setVisibilityAnimated( mTvVipContentBottom, View.GONE, R.anim.anim_exit_from_bottom );
    }

    /**
     * 显示活动倒计时
     * @param secondsTotal
     */
    public void showCountdown(long secondsTotal) {
        // Hours are not wrapped at 24. Example: 3725 s gives secondsDiv 62, hour 1, minute 2 and
        // second 5, shown as 01:02:05; 90000 s shows hour 25.
        long hour,minute,second,secondsDiv;
        secondsDiv = secondsTotal /60;
        hour = secondsDiv / 60;
        minute = secondsDiv % 60;
        second = secondsTotal % 60;
        mTvHour.setText( formatTwoDigits(hour));
        mTvMinutes.setText( formatTwoDigits( minute) );
        mTvSeconds.setText( formatTwoDigits( second ) );
    }

    /**
     * Only values below 10 get one leading zero: 7 gives "07", 12 stays "12", 125 stays "125".
     */
    public final String formatTwoDigits(long hour) {
        String h = hour < 10 ? "0" : "";
        h = h + hour;
        return h;
    }

    /**
     * Cancels any earlier timer so that only one countdown writes to the time views, then ticks
     * once per second.
     */
    public final void startCountdown(long miliesTotal) {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The extra 6000 ms makes the display start about six seconds above miliesTotal and delays
        // onFinish by the same amount. Each tick rounds to the nearest second: 59600 ms remaining
        // gives 60 and shows 00:01:00.
        countDownTimer = new CountDownTimer( miliesTotal + 6000, 1000 ) {
            @Override
            public void onTick(long millisUntilFinished) {
                showCountdown( Math.round( millisUntilFinished / 1000d ) );
            }
            @Override
            public void onFinish() {
                // The reload can start a new countdown through PriceCallback if the new reply
                // still has a future end time.
                loadMemberPrice();
                 mLlTime.setVisibility( View.GONE );
            }
        };
        countDownTimer.start();
    }

    public final void initContent() {
        Bundle bundle = getArguments();
        // With no arguments the three codes keep their field default of 0, not the 1 that getInt
        // would supply for a missing eventCode.
        if (bundle != null) {
            eventCode = bundle.getInt( "eventCode", 1 );
            rechargeCode = bundle.getInt( "rechargeCode", 0 );
            buidCode = (int) bundle.getLong( "buidCode", 0 );
        }

        // The indicator stays up until PriceCallback.accept or the error handler in
        // loadMemberPrice dismisses it.
        showLoading("");

        payDialog = new MemberCenterPayDialog( activity, () -> startPay());
        analytics.Analytics.trackEventWithCodes("进入会员中心", 6501, eventCode,buidCode);
        long uid = KvStore.getLong("uid", 0);
        // Looks up the user by the uid in KvStore (0 if absent). The code below calls methods on
        // the result without a null check, so a stored user record is required for this screen.
        userInfo = CityForestStore.getInstance().findUserInfo(uid);
        RechargeTracker.onEnterMemberCenter(userInfo.getUid());
        // The adapter reports the chosen price through onPriceSelected, which is the only place
        // selectedPrice is set.
        priceAdapter = new MemberPriceAdapter(activity, price -> onPriceSelected(price));
        rvPrice.setAdapter(priceAdapter);
        rvPrice.setLayoutManager(new LinearLayoutManager( activity , RecyclerView.HORIZONTAL,false));
        rvPrice.addItemDecoration(new SpacesItemDecoration( DisplayUtils.dp2px(8.0f),0 ));

        if(userInfo.getGender() == 0 ){
            mLlMaleMemberPrivilege.setVisibility( View.GONE );
            mLlFemaleMemberPrivilege.setVisibility( View.GONE );
        }else{
            mLlFemaleMemberPrivilege.setVisibility( View.GONE );
            mLlMaleMemberPrivilege.setVisibility( View.GONE );
        }
        rvPower.setLayoutManager(new LinearLayoutManager( activity ));
        rvPower.setAdapter(new PowerAdapter( activity, userInfo.getGender() ));
        // The price reply arrives later through PriceCallback; until then selectedPrice is null
        // and the pay buttons do nothing.
        loadMemberPrice();

        Glide.with(activity).load(R.mipmap.member_center_glint).apply(RequestOptions.bitmapTransform(new RoundedCorners( 49 ))).into(mIvGlint);
        Glide.with(activity).load(R.mipmap.member_center_glint).apply(RequestOptions.bitmapTransform(new RoundedCorners( 49 ))).into(mIvGlint2);
        setupAgreementText();
    }

    /**
     * 设置点击查看会员协议
     */
    public final void setupAgreementText() {
        // Both spans start at index 9 of this literal, so changing the text also requires moving
        // that offset.
        final String protocolText = "成为会员即表示同意遇朦会员协议";
        SpannableString spannableString = new SpannableString(protocolText);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow_DCB17E)),
                9, protocolText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A click opens the agreement screen with the URL stored under "urlMember", or with
        // BaseApi.baseUrl plus a fixed path when that key is absent; updateDrawState forces the
        // underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                analytics.Analytics.trackEvent("Vip协议查看",1329);
                Intent userProtocolIntent = new Intent(getActivity(), UserAgreementActivity.class);
                String url = KvStore.getString("urlMember",BaseApi.baseUrl+ "privacy/yumeng/member.html");
                userProtocolIntent.putExtra("protocol", url);
                userProtocolIntent.putExtra("title", "会员协议");
                startActivity(userProtocolIntent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, 9, protocolText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvVipContent.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive clicks.
        tvVipContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /********************************event****************event**********event******************/

    @OnClick({R.id.tv_pay_now,R.id.tv_pay_now_two, R.id.tv_helpConfig})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_now:
            case R.id.tv_pay_now_two:
                RechargeTracker.onPayClick( userInfo.getUid() );
                // Reset so that startPay builds a self-purchase order even if an earlier help flow
                // left a uid here.
                helpUid = 0;
                // Only users with gender 1 must reach verifyStatus 2 before paying; others skip
                // this check.
                if (userInfo.getGender() == 1) {
                    if (userInfo.getVerifyStatus() != 2) {//未通过实名验证，先做验证
                        showVerifyDialog();
                        return;
                    }
                }
                if (selectedPrice == null) {//价格无的话直接返回
                    return;
                }
                // Self-purchase mode; confirming in the dialog leads to startPay.
                payDialog.showWithHelp( false );
                break;

            case R.id.tv_helpConfig:
                // Help recharge is offered only when isVip is not 0; other users get a toast and
                // nothing else happens.
                if (userInfo.getIsVip() == 0) {
                    ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.only_vip_can_use_func));
                    return;
                }
                // Cleared here and set again only when the help dialog's onRecharge supplies a
                // target uid.
                helpUid = 0;
                showHelpRechargeDialog();
                break;
        }
    }


    /********************************显示对话框**************************************/
    public final void showVerifyDialog() {
        // Does nothing while detached; the dialog is created once and reused.
        if (getActivity() == null) {
            return;
        }
        if (verifyDialog == null) {
            verifyDialog = new VerifyDialog(this, 1);
        }
        verifyDialog.show();
    }

    public final void showHelpRechargeDialog() {
        // Created once. onRecharge stores the target uid before opening the pay dialog in help
        // mode, so startPay then builds the order for that uid.
        if (helpRechargeDialog == null) {
            helpRechargeDialog = new HelpRechargeDialog(activity);
            helpRechargeDialog.setListener(new HelpRechargeDialog.RechargeListener() {
                @Override
                public void onRecharge(long uid) {
                    helpUid = uid;
                    payDialog.showWithHelp( true );
                }

                @Override
                public void onInvite() {
                    showShareDialog();
                }
            });
        }
        helpRechargeDialog.show();
    }

    /**
     * 显示分享对话框
     */
    public final void showShareDialog() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is reused, but the config is applied again on every show because each price
        // reload can replace shareConfig.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity());
        }
        shareDialog.applyConfigPlain( shareConfig );
        shareDialog.show();
    }



    /********************************data******************************/
    @Override
    public void initData() {
        // When ChannelSwitches.alwaysTrue() returns true, all four burn labels and hints are
        // hidden.
        if (ChannelSwitches.alwaysTrue()) {
            mTvMaleBurn.setVisibility(View.GONE);
            mTvFemaleBurn.setVisibility(View.GONE);
            mTvMaleBurnHint.setVisibility(View.GONE);
            mTvFemaleBurnHint.setVisibility(View.GONE);
        }
    }

    public final void loadMemberPrice() {
        // Success goes to PriceCallback, which holds the fragment only weakly. Failure only
        // dismisses the loading indicator and leaves the current list as it was.
        io.reactivex.disposables.Disposable disposable = ApiService.getInstance().fetchMemberPrice().subscribe(new PriceCallback( this ), new ErrorHandler("/n3/edcr/lclicr-scfzcr") {
            @Override
            public void showError(ForestException e) {
                dismissLoading();
            }
        });
        // Kept in the shared disposables collection along with the pay requests.
        disposables.add(disposable);
    }

    /**
     * Stores the choice, writes the same label to both pay buttons, then updates the pay dialog
     * and the description text.
     */
    private void onPriceSelected(MemberPrice.ListBean price) {
        selectedPrice = price;
        int money = price.getCashPrice();
        // Built as money_unit + cashPrice + receive; for a price of 30 that is the unit, "30",
        // then the receive text.
        SpannableString spannedText = new SpannableString(App.getInstance().getString(R.string.money_unit) + money + App.getInstance().getString(R.string.receive));
        // Covers only index 0, so just the first character of money_unit is drawn at 70% size.
        spannedText.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTtPayNow.setText(spannedText);
        mTtPayNowTwo.setText( spannedText );
        payDialog.setPayMoney(money);
        // Passes whether the wallet covers the price: a wallet of 25.5 with a price of 30 gives
        // false.
        payDialog.setPaymentEnabled(userInfo.getWallet() >= money);
        updateVipContent(selectedPrice.getRechargeButtonBottomDesc());
    }

    public final void updateVipContent(String rechargeButtonBottomDesc) {
        // Non-empty text goes into both views and the upper one is shown. Empty or null text hides
        // the upper one and blanks the lower one, whose visibility the scroll logic controls.
        if (!TextUtils.isEmpty( rechargeButtonBottomDesc )) {
            mTvVipContent.setText( rechargeButtonBottomDesc );
            mTvVipContent.setVisibility(View.VISIBLE);
            mTvVipContentBottom.setText( rechargeButtonBottomDesc );
        }else{
            mTvVipContentBottom.setText( "" );
            mTvVipContent.setVisibility(View.GONE);
        }
    }

    /**
     * 开始付款
     */
    public final void startPay() {
        // Tracking runs before the order is built, so confirm events are sent even if payment
        // later fails or is cancelled.
        trackPayConfirm();
        RequestOrder order = new RequestOrder();
        order.setTitle(App.getInstance().getString(R.string.buy_vip));
        // helpUid 0 means a self purchase using buidCode and priceType; otherwise the helped uid,
        // narrowed to int, and buidType from the help config are used.
        if (helpUid == 0) {
            order.setBuid(buidCode);
            order.setType(priceType);
        } else {//如果是帮助充值
            order.setBuid((int) helpUid);
            order.setType( buidType );
        }
        // Key and amount always come from selectedPrice, in both modes, so a price must already be
        // selected.
        order.setKey(selectedPrice.getKey());
        order.setAmount(selectedPrice.getCashPrice());
        int type = payDialog.getSelectedPayType();
        // The pay type is read from the dialog at confirm time, and the lambda passes that type
        // and the order on to onPayResult.
        PayManager.pay(activity, disposables, type, order, (finalCodeType, resultNumer, resultMsg) -> {
            onPayResult( order, type, finalCodeType, resultNumer, resultMsg );
        } );
    }


    /**
     * 支付返回
     * @param order
     * @param type
     * @param finalCodeType
     * @param resultNumer
     * @param resultMsg
     */
    private void onPayResult(RequestOrder order, int type, int finalCodeType, int resultNumer, String resultMsg) {
        // The result is tracked first for every outcome.
        trackPayResult( resultNumer );
        if (resultNumer == PayManager.resultSuccess) {
            // A help recharge only shows its own success dialog; the current user's local data is
            // left unchanged.
            if (helpUid != 0) {//帮助充值成功
                new HelpRechargeSuccessDialog( activity ).show();
            } else {
               RechargeTracker.onPaySuccess( order.getAmount(), userInfo.getUid());
                analytics.Analytics.trackEventWithCodes("支付成功", 6550, eventCode, buidCode);
                trackPaySuccess();
                analytics.Analytics.payFlag = 1;
                //余额支付时扣除本地余额
                if( type == 2 ){
                    float myWallet = userInfo.getWallet()- order.getAmount();
                    userInfo.setWallet( myWallet );
                }
                // Set locally so that later reads from CityForestStore and the user cache see the
                // new VIP state.
                userInfo.setIsVip( 1 );
                UserConfig.vipTipShown = false;
                userInfo.setIsVerifyCode( 1 );
                CityForestStore.getInstance().updateUserInfo( userInfo );
                cache.UserCacheManager.getInstance().getCache().save( userInfo );
                // The callback can arrive after the fragment has been removed; in that case no
                // dialog is shown.
                if (isAdded()) {
                    showPaySuccessDialog();
                }
            }
        } else if (resultNumer == PayManager.resultCancel) {
            ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.pay_cancel));
        } else {
            ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.pay_error));
        }
    }

    /**
     * 充值成功提示
     */
    public final void showPaySuccessDialog() {
        // A single-button dialog, since cancel is hidden, whose content includes the selected
        // price's title. Choosing the item returns RESULT_OK with the updated user under "data"
        // and finishes the host activity.
        MainDialog dialog = new MainDialog( activity );
        dialog.setCancelVisible( false );
        dialog.showTitle( App.getInstance().getString( R.string.member_pay_success_title) );
        dialog.showContent( App.getInstance().getString( R.string.member_pay_success_content, selectedPrice.getTitle()));
        dialog.setListener(new ResultCallback() {
            @Override
            public void cancel() {
            }

            @Override
            public void onItemSelected(int index) {
                Intent intent = new Intent();
                intent.putExtra("data", userInfo);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        // When rvPrice is bound the dialog is shown 150 ms later via a post on it; otherwise it is
        // shown at once.
        if (rvPrice != null) {
            rvPrice.postDelayed(() -> {
                if (dialog != null) {
                    dialog.show();
                }
            }, 150);
        } else {
            dialog.show();
        }
    }

    public final void applyVipBanner(MemberPrice memberPrice) {
        // The banner is forwarded only when it is present and the host is MemberCenterActivity;
        // any other host ignores it.
        if (memberPrice.getVipBanner() != null && activity instanceof MemberCenterActivity) {
            ((MemberCenterActivity) activity).setVipBannerContent(memberPrice.getVipBanner());
        }
    }

    /********************************统计******************************/
    public final void trackPayConfirm() {
        // Switching on a null key throws, so selectedPrice and its key must be set. Keys not
        // listed send no event.
        switch (selectedPrice.getKey()) {
            case "sevenDay":
                analytics.Analytics.trackEventWithCodes("点击立即开通", 6511, eventCode, buidCode);
                break;
            case "halfMonth":
                analytics.Analytics.trackEventWithCodes("点击立即开通", 6512, eventCode, buidCode);
                break;
            case "oneMonth":
                analytics.Analytics.trackEventWithCodes("点击立即开通", 6513, eventCode, buidCode);
                break;
            case "threeMonth":
                analytics.Analytics.trackEventWithCodes("点击立即开通", 6514, eventCode, buidCode);
                break;
            case "sixMonth":
                analytics.Analytics.trackEventWithCodes("点击立即开通", 6515, eventCode, buidCode);
                break;
        }
        // A second event pair is sent only for the listed entry codes.
        switch (eventCode) {
            case 2://阅后即焚
                analytics.Analytics.trackEvent("阅后即焚-确认支付", 80203);
                analytics.Analytics.reportSimpleEvent(activity, "fire_pay_view_pay_confirm");
                break;
            case 7:
                analytics.Analytics.trackEvent("用户详情-确认支付vip", 80404);
                analytics.Analytics.reportSimpleEvent(activity, "detail_pay_view_pay_vip_confirm");
                break;
            case 10://发布动态
                analytics.Analytics.trackEvent("发布动态-确认支付", 80504);
                analytics.Analytics.reportSimpleEvent(activity, "publish_dynamic_pay_view_pay_confirm");
                break;
            case 21:
                analytics.Analytics.trackEvent("谁看过我-确认支付", 80107);
                analytics.Analytics.reportSimpleEvent(activity, "visitor_pay_view_pay_confirm");
                break;
            case 52:
                analytics.Analytics.trackEvent("谁看过我-条目-确认支付", 80103);
                analytics.Analytics.reportSimpleEvent(activity, "visitor_item_pay_view_pay_confirm");
                break;
            case 50:
                analytics.Analytics.trackEvent("地图找人-确认支付", 80003);
                analytics.Analytics.reportSimpleEvent(activity, "map_pay_view_pay_confirm");
                break;
            case 51:
                analytics.Analytics.trackEvent("聊天回复第4条-确认支付", 80303);
                analytics.Analytics.reportSimpleEvent(activity, "chat_pay_view_pay_confirm");
                break;
        }
    }

    public final void trackPaySuccess() {
        if (userInfo != null) {//进入VIP中心开通VIP成功 /男性 vip新用户开通成功/vip老用户开通成功
            // Only this block needs userInfo; each event name picks its new or existing variant by
            // isNew == 1.
            analytics.Analytics.reportSimpleEvent(App.getInstance(), userInfo.getIsNew() == 1 ? "today_new_male_recharge_number" : "today_male_recharge_number");
            analytics.Analytics.reportSimpleEvent(App.getInstance(), "today_male_recharge_total");
            // Only the listed recharge codes add an event; any other code, including the default
            // 0, adds none.
            switch (rechargeCode) {
                case 65:
                    analytics.Analytics.reportSimpleEvent(activity, userInfo.getIsNew()  == 1 ? "new_male_detail_private_recharge_success" : "male_detail_private_recharge_success");
                    break;
                case 66:
                    analytics.Analytics.reportSimpleEvent(activity, userInfo.getIsNew()  == 1 ? "new_male_detail_account_recharge_success" : "male_detail_account_recharge_success");
                    break;
                case 67:
                    analytics.Analytics.reportSimpleEvent(activity, userInfo.getIsNew()  == 1 ? "new_male_detail_album_recharge_success" : "male_detail_album_recharge_success");
                    break;
                case 88:
                    analytics.Analytics.reportSimpleEvent(activity, userInfo.getIsNew()  == 1 ? "new_male_publish_dynamic_recharge_success" : "male_publish_dynamic_recharge_success");
                    break;
                case 89:
                    analytics.Analytics.reportSimpleEvent(activity,userInfo.getIsNew()  == 1 ? "new_male_publish_appointment_recharge_success": "male_publish_appointment_recharge_success" );
                    break;
                case 96:
                    analytics.Analytics.reportSimpleEvent(activity,userInfo.getIsNew()  == 1 ? "new_male_sign_up_recharge_success" : "male_sign_up_recharge_success" );
                    break;
            }
            // Stays empty for keys not listed, such as "sevenDay", so the reported member value is
            // then "".
            String text="";
            switch ( selectedPrice.getKey() ){
                case "halfMonth": //半个月
                    text = "半个月";
                    analytics.Analytics.reportSimpleEvent(activity,userInfo.getIsNew()  == 1 ? "new_male_recharge_half_a_months_success" : "male_recharge_half_a_months_success" );
                    break;
                case "oneMonth": //一个月
                    text = "一个月";
                    analytics.Analytics.reportSimpleEvent(activity,userInfo.getIsNew()  == 1 ? "new_male_recharge_one_months_success":"male_recharge_one_months_success");
                    break;
                case "threeMonth": //三个月
                    text = "三个月";
                    analytics.Analytics.reportSimpleEvent(activity,userInfo.getIsNew()  == 1 ? "new_male_recharge_three_months_success" : "male_recharge_three_months_success" );
                    break;
                case "sixMonth": //半年
                    text = "六个月";
                    analytics.Analytics.reportSimpleEvent(activity,userInfo.getIsNew()  == 1 ? "new_male_recharge_six months_success":"male_recharge_six months_success");
                    break;
            }
            Map<String,Object> map = new HashMap <>(  );
            map.put( "member", text );
            //支付成功后上报开通的会员时长
            analytics.Analytics.reportEvent(activity , userInfo.getIsNew() == 1 ? "new_male_enter_member_center_pay_success" : "male_enter_member_center_pay_success", map);
        }

        // Runs even when userInfo is null; entry codes not listed send nothing.
        switch (eventCode) {
            case 1:
                analytics.Analytics.reportSimpleEvent(activity, "user_center_member_recharge_success");
                break;
            case 5:
            case 8:
            case 9:
            case 10:
                analytics.Analytics.reportSimpleEvent(activity, "community_recharge_success");
                break;
            case 7:
                analytics.Analytics.reportSimpleEvent(activity, "user_detail_banner_recharge_success");
                break;
            case 21:
            case 52:
                analytics.Analytics.reportSimpleEvent(activity, "user_center_visitor_recharge_success");
                break;
            case 22:
                analytics.Analytics.reportSimpleEvent(activity, "home_list_banner_recharge_success");
                break;
            case 23:
                analytics.Analytics.reportSimpleEvent(activity, "home_suspension_banner_recharge_success");
                break;
        }
    }

    public final void trackPayResult(int resultNumer) {
        // The result code is the only parameter, and only the listed entry codes send it.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("result", resultNumer);
        switch (eventCode) {
            case 2:
                analytics.Analytics.trackEventWithMap("阅后即焚-支付成功/支付失败", 80204, params);
                analytics.Analytics.reportEvent(activity, "fire_pay_view_pay_result", params);
                break;
            case 7:
                analytics.Analytics.trackEventWithMap("用户详情-支付vip成功/支付失败", 80405, params);
                analytics.Analytics.reportEvent(activity, "detail_pay_view_pay_vip_result", params);
                break;
            case 10:
                analytics.Analytics.trackEventWithMap("发布动态-支付成功/支付失败", 80505, params);
                analytics.Analytics.reportEvent(activity, "publish_dynamic_pay_view_pay_result", params);
                break;
            case 21:
                analytics.Analytics.trackEventWithMap("谁看过我-支付成功/支付失败", 80008, params);
                analytics.Analytics.reportEvent(activity, "visitor_pay_view_pay_result", params);
                break;
            case 52:
                analytics.Analytics.trackEventWithMap("谁看过我-条目-支付成功/支付失败", 80104, params);
                analytics.Analytics.reportEvent(activity, "visitor_item_pay_view_pay_result", params);
                break;
            case 50:
                analytics.Analytics.trackEventWithMap("地图找人-支付成功/支付失败", 80004, params);
                analytics.Analytics.reportEvent(activity, "map_pay_view_pay_result", params);
                break;
            case 51:
                analytics.Analytics.trackEventWithMap("聊天回复第4条-支付成功/支付失败", 80304, params);
                analytics.Analytics.reportEvent(activity, "chat_pay_view_pay_result", params);
                break;
        }
    }

    /**
     * 展示动画
     * @param view
     * @param visibility
     * @param animationId
     */
    public final void setVisibilityAnimated(View view,int visibility,@AnimRes int animationId){
        // Returns early for a null view or one already at the target visibility.
        if(view==null){
            return;
        }
        if(view.getVisibility()==visibility){
            return;
        }
        // A GONE view is made VISIBLE first so that an enter animation can be seen.
        if(view.getVisibility()==View.GONE){
            view.setVisibility( View.VISIBLE );
        }
        // Stops any animation still running on the view before the new one starts.
        view.clearAnimation();
        Animation anim   = AnimationUtils.loadAnimation( activity, animationId );
        view.startAnimation( anim );
        anim.setAnimationListener( new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The target visibility is applied only when the animation ends, so during an exit
                // animation the view stays VISIBLE.
                view.setVisibility( visibility );
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        } );
    }

    @Override
    public void onDestroyView() {
        // Stay time is recorded before teardown.
        trackStayTime(); //统计页面逗留时间
        // Cancelled so that onFinish cannot reload prices or touch mLlTime after the views are
        // unbound.
        if( countDownTimer != null ){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    public final void trackStayTime() {
        TreeMap <String,Object > map = new TreeMap <>(  );
        long now = System.currentTimeMillis();
        // Whole seconds, truncated: 65900 ms gives 65.
        long key = (now - enterTime)/1000;
        map.put("stay_time", key);
        analytics.Analytics.trackEventWithMap("会员页停留", 7303, map);
    }

    /**
     * The buidType argument is stored under "buidCode"; initContent reads it back into buidCode,
     * not into the buidType field.
     */
    public static MemberCenterFragment newInstance(int eventCode, int rechargeCode, long buidType) {
        MemberCenterFragment fragment = new MemberCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("eventCode",eventCode);
        bundle.putInt("rechargeCode",rechargeCode);
        bundle.putLong("buidCode",buidType);
        fragment.setArguments( bundle );
        return fragment;
    }


    /**
     * 处理会员价格数据
     */
    public static class PriceCallback implements io.reactivex.functions.Consumer<MemberPrice> {

        /**
         * A cleared reference makes accept do nothing, so a late reply is dropped once the
         * fragment is gone.
         */
        public  WeakReference<MemberCenterFragment> fragmentRef;

        public PriceCallback(MemberCenterFragment member){
            fragmentRef = new WeakReference<>(member);
        }
        @Override
        public void accept(final MemberPrice memberPrice) {
            if(fragmentRef != null && fragmentRef.get() != null){
                final MemberCenterFragment fragment =  fragmentRef.get();
                fragment.dismissLoading();
                // priceType is replaced on every reply; buidType changes only when helpConfig is
                // present and otherwise keeps its previous value.
                fragment.priceType = memberPrice.getType();
                fragment.applyVipBanner(memberPrice);
                if( memberPrice.helpConfig != null ){
                    int switchBtn = memberPrice.helpConfig.switchX;
                    fragment.buidType = memberPrice.helpConfig.orderType;
                }
                fragment.shareConfig = memberPrice.shareConfig;
                boolean hasDiscount = false;
                // Any item whose original monthly average differs from its current one sets the
                // flag; for example 30 against 25 gives true and the adapter receives 1. An absent
                // list throws here.
                for (MemberPrice.ListBean price : memberPrice.getList()) {
                    if (price.getOrigin_average_month_cash() != price.getAverage_month_cash()) {
                        hasDiscount = true;
                        break;
                    }
                }
                fragment.priceAdapter.setData(memberPrice.getList(), fragment.userInfo.getIsVip() == 1, hasDiscount?1:0);
                // Posted so that the scroll runs after the current pass, once the adapter holds
                // the new items.
                fragment.rvPrice.post(() ->{
                    fragment.rvPrice.scrollToPosition(fragment.priceAdapter.getRecommendedPosition() );
                });
                // Explode animates the items inside rvPrice, while ChangeBounds animates size
                // changes in its parent.
                TransitionManager.beginDelayedTransition(fragment.rvPrice,new Explode());
                TransitionManager.beginDelayedTransition((ViewGroup)fragment.rvPrice.getParent(),new ChangeBounds());

                MemberPrice.ActivityBean activtiy = memberPrice.getActivity(); //活动
                // A non-empty content shows the text and the time row whether or not the offer is
                // time-limited.
                if ( activtiy != null ) {
                    String content = activtiy.getContent();
                    if( !TextUtils.isEmpty( content ) ){
                        fragment.mTvActivtiyContent.setText( content );
                        fragment.mLlTime.setVisibility( View.VISIBLE );
                    }
                    int limit_time = activtiy.is_limit_time();//有限时间段
                    if( limit_time == 1 ){
                        // endTime is in seconds and is scaled to ms. An end 1000 s ahead gives
                        // about 1000000 ms, passed to startCountdown; an end already past starts
                        // no countdown.
                        long dis = activtiy.getEndTime()*1000L - System.currentTimeMillis();
                        if(dis > 0){
                            fragment.mLlTime.setBackgroundResource( R.mipmap.member_center_time_bg );
                            fragment.mLlTime.setVisibility( View.VISIBLE );
                            fragment.mLlTimes.setVisibility( View.VISIBLE );
                            fragment.startCountdown( dis );
                        }
                    }else{
                        if( !TextUtils.isEmpty( content ) ) {
                            fragment.mLlTime.setBackgroundResource( R.mipmap.member_center_time_bg_short );
                        }
                    }
                }
            }
        }
    }


}
