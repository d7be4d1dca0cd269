/*
 * Checks the gate that holds a registered user who has no verified invite code. isVerifyCode reads
 * the flag straight from the backend with the stored token, so each outcome is checked both on
 * screen and in the backend. The tests cover a blank, a wrong and the seeded code, then applying
 * for a free code through the apply dialog. The last test switches the registerPay config on,
 * which sends sign-in to RegisterPayActivity, and confirms that an unmade payment leaves the flag
 * at 0.
 */
package jobs;

import support.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.InvitationCodeActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.RegisterPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.ui.MemberCenterVipDialog;
import app.ui.MemberCenterWhyDialog;
import app.util.KvStore;
import backend.Jobs11Backend;

/** Job 6: a registered user without an invite code is held at the gate until a valid code (or a payment) lets them in. */
@RunWith(RobolectricTestRunner.class)
public class Job06InviteCodeGateTest {

    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    /**
     * Resolves a string resource through the application, so toasts can be compared without an
     * activity at hand.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Posts with the stored token and reads userInfo.isVerifyCode from the reply. If either key is
     * missing, the call fails with an exception instead of returning a value.
     */
    private static int isVerifyCode() {
        Map<?, ?> center = Jobs11.post("/n3/edcr/scfzcr", KvStore.getString("token"));
        return ((Number) ((Map<?, ?>) center.get("userInfo")).get("isVerifyCode")).intValue();
    }

    @Test
    public void aValidInviteCodeOpensTheHomeScreenAndWrongOnesAreRefused() {
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿杰", 0, "深圳市", false);
        InvitationCodeActivity gate = Jobs11.signIn(mobile, InvitationCodeActivity.class);
        EditText code = gate.findViewById(R.id.et_code);

        // Spaces alone count as an empty code, so the screen asks for one instead of sending it.
        code.setText("   ");
        click(gate, R.id.btn_confirm);
        assertEquals(str(R.string.please_enter_invite_code), AppTestSupport.toastText());

        code.setText("ZZZZZZ");
        click(gate, R.id.btn_confirm);
        await("refusal", () -> "邀请码无效".equals(AppTestSupport.toastText()), 10000);
        // After the refusal, the backend's flag is still 0.
        assertEquals(0, isVerifyCode());

        code.setText(BACKEND.store.seedInviteCode());
        click(gate, R.id.btn_confirm);
        awaitStarted(MainActivity.class, 10000);
        assertEquals(1, isVerifyCode());
    }

    @Test
    public void aFreeCodeAppliedForLetsTheUserIn() {
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿文", 0, "深圳市", false);
        InvitationCodeActivity gate = Jobs11.signIn(mobile, InvitationCodeActivity.class);

        // Asking for the code before applying for one only brings up a toast.
        click(gate, R.id.tv_get);
        await("no application yet", () -> "请先申请邀请码".equals(AppTestSupport.toastText()), 10000);

        click(gate, R.id.tv_apple);
        Dialog apply = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(apply.findViewById(R.id.confirm));
        // Confirming without a city is stopped locally with a toast.
        assertEquals(str(R.string.please_enter_your_city), AppTestSupport.toastText());
        ((EditText) apply.findViewById(R.id.et_city)).setText("深圳市");
        AppTestSupport.tap(apply.findViewById(R.id.tv_channel));
        AppTestSupport.tap(apply.findViewById(R.id.tv_1));
        // With a city and a channel filled in, confirming lets the user straight through to
        // MainActivity.
        AppTestSupport.tap(apply.findViewById(R.id.confirm));
        awaitStarted(MainActivity.class, 10000);
        assertEquals(1, isVerifyCode());
    }

    @Test
    public void payToRegisterStaysClosedWhenThePaymentIsNotMade() {
        // This config makes sign-in open RegisterPayActivity. The finally block sets it back to
        // "0" even when an assertion fails, so later tests still meet the invite-code gate.
        Jobs11Backend.setConfig(BACKEND, "registerPay", "1");
        try {
            String mobile = Jobs11.mobile();
            Jobs11.register(mobile, "阿明", 0, "深圳市", false);
            RegisterPayActivity pay = Jobs11.signIn(mobile, RegisterPayActivity.class);
            click(pay, R.id.tv_vip);
            assertTrue(ShadowDialog.getLatestDialog() instanceof MemberCenterVipDialog);
            ShadowDialog.getLatestDialog().dismiss();
            click(pay, R.id.tv_why);
            assertTrue(ShadowDialog.getLatestDialog() instanceof MemberCenterWhyDialog);
            ShadowDialog.getLatestDialog().dismiss();

            RecyclerView prices = pay.findViewById(R.id.rv_list);
            // The price rows load asynchronously, so the first row is tapped only once one exists.
            await("prices", () -> prices.getChildCount() > 0, 10000);
            AppTestSupport.tap(prices.getChildAt(0));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            RecyclerView ways = dialog.findViewById(R.id.rv_payment);
            await("pay ways", () -> ways.getAdapter().getItemCount() > 0, 10000);
            AppTestSupport.tap(dialog.findViewById(R.id.tv_pay_now));
            // The payment is never completed here, so the attempt ends in the pay_error toast and
            // the flag stays 0.
            await("payment answer", () -> str(R.string.pay_error).equals(AppTestSupport.toastText()), 10000);
            assertEquals(0, isVerifyCode());
        } finally {
            Jobs11Backend.setConfig(BACKEND, "registerPay", "0");
        }
    }
}
