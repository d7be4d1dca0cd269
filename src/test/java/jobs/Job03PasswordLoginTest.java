/*
 * Drives the password screen end to end under Robolectric. Each test first signs a number in by
 * SMS code and clears the stored login, so the app starts again signed out, and openPasswordScreen
 * then walks from the login screen to the password screen. The first test goes through the
 * forgotten-password screen: a code altered from the one the backend store holds is refused, the
 * real one resets the password, and the new password then logs in and leaves a token in KvStore.
 * The second test checks that a short password and a wrong password are both refused and no token
 * is stored.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PasswordLoginActivity;
import com.evvofen.yumeng.activity.ResetPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.KvStore;
import support.AppTestSupport;

/** Job 3: from the password screen, reset the password with an SMS code (a wrong code is refused), then log in with it there. */
@RunWith(RobolectricTestRunner.class)
public class Job03PasswordLoginTest {

    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    private static final String PHONE = "13800000301";

    @Test
    public void theResetPasswordSignsInOnThePasswordScreen() {
        // Signing in by code and then clearing the login info leaves the app signed out, which
        // openPasswordScreen needs because it waits for LoginActivity.
        AppTestSupport.loginByCode(PHONE);
        KvStore.clearLoginInfo();

        PasswordLoginActivity password = openPasswordScreen();
        AppTestSupport.click(password, R.id.tv_forget_password);
        ResetPwdActivity reset = AppTestSupport.awaitStarted(ResetPwdActivity.class, 10000);
        reset.mPhone.setText(PHONE);
        AppTestSupport.click(reset, R.id.fetch_code);
        // The code is read from the backend's store only after it shows up there, because the
        // fetch runs asynchronously.
        AppTestSupport.await("the SMS code", () -> AppTestSupport.BACKEND.store.smsCode(PHONE) != null, 10000);
        String code = AppTestSupport.BACKEND.store.smsCode(PHONE);
        reset.mPassword.setText("secret123");
        // Every occurrence of the first character is swapped for a different digit, so the sent
        // code never equals the real one. For example, "1234" has '1' first and becomes "2234",
        // and "5515" has '5' first and becomes "1111".
        reset.mVerificationCode.setText(code.replace(code.charAt(0), code.charAt(0) == '1' ? '2' : '1'));
        AppTestSupport.click(reset, R.id.btn_reset);
        AppTestSupport.await("the refusal", () -> reset.getString(R.string.modify_password_error1).equals(AppTestSupport.toastText()), 10000);
        // A refused code must leave the reset screen open, so the same screen can be reused for
        // the retry.
        assertFalse(reset.isFinishing());

        reset.mVerificationCode.setText(code);
        AppTestSupport.click(reset, R.id.btn_reset);
        // A successful reset finishes ResetPwdActivity, which leaves the earlier
        // PasswordLoginActivity held in password as the screen to log in from.
        AppTestSupport.await("the reset", reset::isFinishing, 10000);
        assertEquals(reset.getString(R.string.modify_password_success), AppTestSupport.toastText());

        password.mPassword.setText("secret123");
        // The agreement box is ticked before the login button is pressed.
        password.mLoginProtocol.mCBProtocol.performClick();
        AppTestSupport.click(password, R.id.login);

        AppTestSupport.awaitStarted(MainActivity.class, 10000);
        assertFalse(KvStore.getString("token").isEmpty());
    }

    @Test
    public void aShortOrAWrongPasswordIsRefused() {
        // openPasswordScreen still types PHONE into the login screen, so the attempts below are
        // made for that number, not for this one.
        AppTestSupport.loginByCode("13800000302");
        KvStore.clearLoginInfo();
        PasswordLoginActivity password = openPasswordScreen();

        password.mPassword.setText("123");
        AppTestSupport.click(password, R.id.login);
        // The three-character password draws password_error right away, even though the agreement
        // box has not been ticked yet.
        assertEquals(password.getString(R.string.password_error), AppTestSupport.toastText());

        password.mLoginProtocol.mCBProtocol.performClick();
        password.mPassword.setText("wrong-pass");
        AppTestSupport.click(password, R.id.login);
        AppTestSupport.await("the refusal", () -> "账号或密码错误".equals(AppTestSupport.toastText()), 10000);
        assertFalse(password.isFinishing());
        // clearLoginInfo emptied the token, and a refused login must not fill it again.
        assertTrue(KvStore.getString("token").isEmpty());
    }

    /** From the app's start: the login screen with the number typed, then "log in with password". */
    private static PasswordLoginActivity openPasswordScreen() {
        AppTestSupport.startApp();
        LoginActivity login = AppTestSupport.awaitStarted(LoginActivity.class, 10000);
        login.mPhone.setText(PHONE);
        AppTestSupport.click(login, R.id.ll_password);
        PasswordLoginActivity password = AppTestSupport.awaitStarted(PasswordLoginActivity.class, 10000);
        // Spaces are removed before comparing, so a number that the field shows in grouped form
        // still matches PHONE.
        assertEquals(PHONE, password.mPhone.getText().toString().replace(" ", ""));
        return password;
    }
}
