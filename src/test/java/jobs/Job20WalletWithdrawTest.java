/*
 * Drives a woman's wallet end to end under Robolectric. Each test starts from Jobs12.me(1), opens
 * the wallet screen and polls until its fragment has loaded the wallet from the test backend. It
 * then acts on real views and checks both the screen and the backend's stored rows. Child screens'
 * results don't reach the wallet by themselves, so each finished screen's result is handed back
 * with receiveResult. The two private helpers open the bind and withdraw screens, type the inputs
 * and press confirm, and leave the caller to await the outcome.
 */
package jobs;

import support.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.widget.EditText;

import com.evvofen.yumeng.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvofen.yumeng.activity.AccountDetailsActivity;
import com.evvofen.yumeng.activity.BindWithdrawActivity;
import com.evvofen.yumeng.activity.FaceAuthenticationActivity;
import com.evvofen.yumeng.activity.FemaleWalletActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.WithdrawCashActivity;
import com.evvofen.yumeng.bean.CoinBillBean;
import com.evvofen.yumeng.fragment.FemaleWalletFragment;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Jobs12Backend;
import backend.OtherUsers;

/**
 * Job 20: a woman's income comes in coins she may withdraw; she binds her Alipay account for withdrawals in her
 * wallet; withdrawing waits behind verification, and once verified she withdraws up to what she may.
 */
@RunWith(RobolectricTestRunner.class)
public class Job20WalletWithdrawTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    @Test
    public void womanBindsHerAlipayAccountThenWithdrawAsksForVerification() {
        MainActivity main = Jobs12.me(1);
        FemaleWalletActivity walletScreen = Jobs12.open(main, R.id.layout_wallet, FemaleWalletActivity.class);
        FemaleWalletFragment wallet = Jobs12.fragment(walletScreen, FemaleWalletFragment.class);
        // The label is read only after wallet is non-null, so it reflects the loaded wallet, which
        // for an account not yet bound is the placeholder string.
        await("wallet", () -> wallet.wallet != null, 10000);
        assertEquals(walletScreen.getString(R.string.wallet_alipay_content), wallet.mTvAliAccount.getText().toString());

        // bindScreen only taps confirm; the bind screen finishes itself once the binding is
        // accepted, so isFinishing is the signal that the request went through.
        BindWithdrawActivity bind = bindScreen(walletScreen, "ann@example.com", "张安", "110105199003071239");
        await("bound", bind::isFinishing, 10000);
        assertEquals("绑定支付宝帐号成功", AppTestSupport.toastText());
        // The backend keeps the three typed fields exactly, under account, fullName and idCard.
        Map<String, Object> stored = Jobs12Backend.withdrawBind(Jobs12.uid());
        assertEquals("ann@example.com", stored.get("account"));
        assertEquals("张安", stored.get("fullName"));
        assertEquals("110105199003071239", stored.get("idCard"));

        // Forwarding the bind screen's result code and intent to the wallet is what gets its
        // account label refreshed to the account followed by the name in parentheses.
        shadowOf(walletScreen).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        await("account shown", () -> "ann@example.com(张安)".equals(wallet.mTvAliAccount.getText().toString()), 10000);

        // No face verification has been done in this test, so the withdraw button opens the
        // verification dialog and not the withdraw screen.
        click(walletScreen, R.id.btn_withdraw);
        assertTrue(wallet.verifyDialog.isShowing());
    }

    @Test
    public void coinsAMansUnlockPaysHerAreWithdrawableCoins() throws Exception {
        MainActivity main = Jobs12.me(1);
        // a man earns 20 coins with a novice task and pays them to unlock her contact
        long man = OtherUsers.registered(AppTestSupport.BACKEND, "13700129901", 0, "阿强");
        // The first call is the novice task that earns him 20 coins; the second pays all 20 to her
        // uid, and nothing else in this test gives her coins.
        OtherUsers.call(AppTestSupport.BACKEND, man, "/n3/zvdp/vavrw", "bigType", "1", "type", "1");
        OtherUsers.call(AppTestSupport.BACKEND, man, "/n3/yvqlcfz/dcfjbf-skbf-krwcr", "type", "66",
                "buid", String.valueOf(Jobs12.uid()), "amount", "20");

        FemaleWalletActivity walletScreen = Jobs12.open(main, R.id.layout_wallet, FemaleWalletActivity.class);
        FemaleWalletFragment wallet = Jobs12.fragment(walletScreen, FemaleWalletFragment.class);
        await("wallet", () -> wallet.wallet != null, 10000);
        // Both figures must be the full 20: coins received from an unlock count toward her
        // withdrawable amount as well as her available balance.
        assertEquals(20, wallet.wallet.getEnableWithdraw());
        assertEquals(20, wallet.wallet.getAvailableCoin());
    }

    @Test
    public void wrongIdCardNumberIsRefusedBeforeAnythingIsSent() {
        MainActivity main = Jobs12.me(1);
        FemaleWalletActivity walletScreen = Jobs12.open(main, R.id.layout_wallet, FemaleWalletActivity.class);
        FemaleWalletFragment wallet = Jobs12.fragment(walletScreen, FemaleWalletFragment.class);
        await("wallet", () -> wallet.wallet != null, 10000);

        // This ID number differs from the one accepted in the other tests only in its last digit,
        // and the screen rejects it with its own check.
        BindWithdrawActivity bind = bindScreen(walletScreen, "ann@example.com", "张安", "110105199003071230");
        assertEquals("请输入正确的身份证号", AppTestSupport.toastText());
        // A null stored binding shows no bind request reached the backend, and the screen staying
        // open shows the bind did not complete.
        assertNull(Jobs12Backend.withdrawBind(Jobs12.uid()));
        assertTrue(!bind.isFinishing());
    }

    @Test
    public void verifiedWomanWithdrawsPartOfHerIncomeButNotMoreThanIsLeft() throws Exception {
        MainActivity main = Jobs12.me(1);
        // Verification and review both pass before the wallet opens, so the withdraw button leads
        // through the verification result instead of the dialog seen in the first test.
        Jobs12.verifyPassingFaceCheck(main);
        Jobs12Backend.passReview(Jobs12.uid());
        // a man (his coins are this test's set-up) pays 300 coins to unlock her contact
        long man = OtherUsers.registered(AppTestSupport.BACKEND, "13700129902", 0, "阿明");
        // His 300 coins are set directly on the backend, and his avatar path is stored so that his
        // payment's bill row can show it later.
        OtherUsers.coins(AppTestSupport.BACKEND, man, 300);
        OtherUsers.call(AppTestSupport.BACKEND, man, "/n3/edcr/sklyjczc", "avatar", "avatar/" + man + ".jpg");
        OtherUsers.call(AppTestSupport.BACKEND, man, "/n3/yvqlcfz/dcfjbf-skbf-krwcr", "type", "66",
                "buid", String.valueOf(Jobs12.uid()), "amount", "300");

        FemaleWalletActivity walletScreen = Jobs12.open(main, R.id.layout_wallet, FemaleWalletActivity.class);
        FemaleWalletFragment wallet = Jobs12.fragment(walletScreen, FemaleWalletFragment.class);
        await("wallet", () -> wallet.wallet != null, 10000);
        BindWithdrawActivity bind = bindScreen(walletScreen, "ann@example.com", "张安", "110105199003071239");
        await("bound", bind::isFinishing, 10000);
        // Forwarded as in the first test, so the wallet holds the bound account before the
        // withdraw button is pressed.
        shadowOf(walletScreen).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());

        // withdrawing first shows her verification, which the review passed
        click(walletScreen, R.id.btn_withdraw);
        // The success title is read only once the result fragment and its title view exist,
        // because the face screen builds them asynchronously.
        FaceAuthenticationActivity face = awaitStarted(FaceAuthenticationActivity.class, 10000);
        await("verified", () -> face.resultFragment != null && face.resultFragment.mTvTitle != null, 10000);
        assertEquals(face.getString(R.string.verify_success), face.mTxtTitle.getText().toString());
        // The face screen's result code goes back to the wallet before the withdraw helper taps
        // the button again.
        shadowOf(walletScreen).receiveResult(face.getIntent(), shadowOf(face).getResultCode(), null);

        // Yuan convert at 10 coins each: 12 yuan takes 120 of her 300 coins, leaving 180 coins,
        // which is 18 yuan.
        WithdrawCashActivity withdraw = withdrawScreen(walletScreen, "12"); // 120 coins
        // Confirming on the withdraw screen opens a submit dialog first; only the dialog's own
        // confirm sends the withdrawal, after which the screen finishes.
        await("submitted", () -> withdraw.submitDialog != null && withdraw.submitDialog.isShowing(), 10000);
        click(withdraw.submitDialog, R.id.confirm);
        await("closed", withdraw::isFinishing, 10000);
        shadowOf(walletScreen).receiveResult(withdraw.getIntent(), shadowOf(withdraw).getResultCode(), null);
        // The wallet shows 180 once the withdraw screen's result is forwarded, and the backend
        // balance must agree with it.
        await("balance", () -> "180".equals(wallet.mTvAvailableCoin.getText().toString()), 10000);
        assertEquals(180, Jobs12Backend.coins(Jobs12.uid()));

        click(walletScreen, R.id.btn_right);
        AccountDetailsActivity bills = awaitStarted(AccountDetailsActivity.class, 10000);
        PullLoadMoreRecyclerView list = bills.findViewById(R.id.prl_list);
        BaseQuickAdapter<?, ?> billList = (BaseQuickAdapter<?, ?>) list.getRecyclerView().getAdapter();
        await("bill", () -> !billList.getData().isEmpty(), 10000);
        // Bill row 0 is the withdrawal, shown as a negative amount; row 1 is the man's 300-coin
        // payment.
        assertEquals("-120", ((CoinBillBean.DetailListBean) billList.getData().get(0)).getAmount());
        // his payment's row shows his avatar
        assertTrue(((CoinBillBean.DetailListBean) billList.getData().get(1)).getAvatar().endsWith("avatar/" + man + ".jpg"));

        // more than the 18 yuan left: the withdraw screen refuses it itself
        WithdrawCashActivity tooMuch = withdrawScreen(walletScreen, "18.5");
        // 18.5 yuan would be 185 coins against the 180 left, so the toast comes from the screen
        // and the backend balance stays 180.
        assertEquals(tooMuch.getString(R.string.withdraw_count_over_limit), AppTestSupport.toastText());
        assertEquals(180, Jobs12Backend.coins(Jobs12.uid()));
    }

    /** From the wallet to the withdraw screen, the amount (yuan) typed and confirmed. */
    private static WithdrawCashActivity withdrawScreen(FemaleWalletActivity walletScreen, String yuan) {
        // Verification must already have passed; otherwise the tap shows the verification dialog
        // and awaitStarted finds no withdraw screen.
        click(walletScreen, R.id.btn_withdraw);
        WithdrawCashActivity withdraw = awaitStarted(WithdrawCashActivity.class, 10000);
        // Typing waits until the withdraw screen has loaded its own wallet, so the confirm tap
        // acts on a loaded screen.
        await("withdrawable", () -> withdraw.wallet != null, 10000);
        withdraw.mEtMoney.setText(yuan);
        click(withdraw, R.id.confirm);
        return withdraw;
    }

    /**
     * Opens the bind screen from the wallet's account row, fills the account, name and ID number
     * fields, and presses confirm. It returns without waiting, so callers await either the screen
     * finishing or a toast.
     */
    private static BindWithdrawActivity bindScreen(FemaleWalletActivity walletScreen, String account, String name, String idCard) {
        click(walletScreen, R.id.ll_aliAccount);
        BindWithdrawActivity bind = awaitStarted(BindWithdrawActivity.class, 10000);
        ((EditText) bind.findViewById(R.id.et_account)).setText(account);
        ((EditText) bind.findViewById(R.id.et_name)).setText(name);
        ((EditText) bind.findViewById(R.id.et_card_id)).setText(idCard);
        click(bind, R.id.bt_bind_confirm);
        return bind;
    }
}
