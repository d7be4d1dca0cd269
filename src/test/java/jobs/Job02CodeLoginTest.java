package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.CodeLoginActivity;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.bean.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.citydb.CityForestStore;
import backend.Jobs11Backend;
import backend.OtherUsers;
import app.util.KvStore;
import support.AppTestSupport;

/** Job 2: log in with phone + SMS code, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class Job02CodeLoginTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    @Test
    public void theSmsCodeSignsInAndTheSignedInUserIsKept() {
        AppTestSupport.loginByCode("13800000201");

        UserInfo me = CityForestStore.getInstance().findCurrentUser();
        assertEquals("13800000201", me.getAccount());
        // The saved uid must belong to the user the local store treats as current, and a token
        // must be saved as well.
        assertEquals(me.getUid(), KvStore.getLong("uid", 0));
        assertFalse(KvStore.getString("token").isEmpty());
        // The code was used up by the login.
        assertNull(AppTestSupport.BACKEND.store.smsCode("13800000201"));
    }

    @Test
    public void aWrongNumberOrAWrongCodeIsRefusedWithTheirMessages() {
        AppTestSupport.startApp();
        LoginActivity login = AppTestSupport.awaitStarted(LoginActivity.class, 10000);
        // Ticks the agreement box first, so 获取验证码 goes on to check the number instead of asking
        // for consent as it does in the links test.
        login.mLoginProtocol.mCBProtocol.performClick();
        // A ten-digit number starting with 2 is refused with the enter-correct-phone toast.
        login.mPhone.setText("2380000020");
        AppTestSupport.click(login, R.id.bt_code);
        assertEquals(login.getString(R.string.please_enter_correct_phone), AppTestSupport.toastText());

        login.mPhone.setText("13800000202");
        AppTestSupport.click(login, R.id.bt_code);
        CodeLoginActivity codeLogin = AppTestSupport.awaitStarted(CodeLoginActivity.class, 10000);
        String issued = AppTestSupport.BACKEND.store.smsCode("13800000202");
        assertNotNull(issued);
        // Enters a code that cannot be the issued one: for an issued 000000 it types 111111, and
        // otherwise 000000.
        codeLogin.mVerificationCode.setText(issued.equals("000000") ? "111111" : "000000");

        // Setting the text is the only input before the refusal dialog shows, and the screen stays
        // open with its login button enabled.
        AppTestSupport.await("the refusal", () -> AppTestSupport.dialogShows("验证码错误"), 10000);
        assertFalse(codeLogin.isFinishing());
        assertTrue(codeLogin.mBtLogin.isEnabled());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void eachLinkOfTheAgreementLinesOpensThePageItNames() {
        AppTestSupport.startApp();
        LoginActivity login = AppTestSupport.awaitStarted(LoginActivity.class, 10000);
        tapEachTitle(login, login.findViewById(R.id.tv_protocol_hint));
        // the box unticked, 获取验证码 asks for the agreement in a dialog with the same two links
        login.mPhone.setText("13800000204");
        AppTestSupport.tapOnScreen(login.findViewById(R.id.bt_code));
        assertTrue(login.agreementDialog.isShowing());
        tapEachTitle(login, login.agreementDialog.mTvTitle);
    }

    private static void tapEachTitle(LoginActivity login, android.widget.TextView line) {
        for (String title : new String[] {"用户协议", "隐私政策"}) {
            // Aims two characters into the title so the tap lands inside the link: a title
            // starting at offset 10 is tapped at offset 12.
            int at = line.getText().toString().indexOf(title) + 2;
            android.text.Layout layout = line.getLayout();
            int row = layout.getLineForOffset(at);
            // x is the character's horizontal position plus the left padding, and y is the middle
            // of its line plus the top padding.
            Jobs13.tapAt(line, line.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at),
                    line.getTotalPaddingTop() + (layout.getLineTop(row) + layout.getLineBottom(row)) / 2f);
            // Each tap must start a page whose title extra is the tapped title.
            android.content.Intent page = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
            assertEquals(title, page.getStringExtra("title"));
        }
    }

    @Test
    public void anAccountTheOperatorMarksForAFaceCheckIsAskedForItAtLogin() {
        long uid = OtherUsers.registered(AppTestSupport.BACKEND, "13800000203", 0, "阿杰");
        // The oneselfSwitch option, set on the stored user before login, makes the code login end
        // in the face-check dialog.
        Jobs11Backend.setOption(AppTestSupport.BACKEND, uid, "oneselfSwitch", 1);
        AppTestSupport.startApp();
        LoginActivity login = AppTestSupport.awaitStarted(LoginActivity.class, 10000);
        login.mLoginProtocol.mCBProtocol.performClick();
        login.mPhone.setText("13800000203");
        AppTestSupport.click(login, R.id.bt_code);
        CodeLoginActivity codeLogin = AppTestSupport.awaitStarted(CodeLoginActivity.class, 10000);
        codeLogin.mVerificationCode.setText(AppTestSupport.BACKEND.store.smsCode("13800000203"));
        AppTestSupport.await("face check", () -> codeLogin.verifyDialog != null && codeLogin.verifyDialog.isShowing(), 10000);
        assertTrue(AppTestSupport.dialogShows("登录需要进行人脸识别，点击确定开始"));
    }
}
