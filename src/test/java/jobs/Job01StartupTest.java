package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AppLockActivity;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.SettingActivity;
import com.evvofen.yumeng.activity.SplashActivity;
import com.evvofen.yumeng.umeng.MipushClickActivity;
import com.evvofen.yumeng.widget.LockPatternView.PatternCell;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.util.KvStore;
import app.util.GesturePatternStore;
import support.AppTestSupport;

/** Job 1: start-up: consent, the route decision (login / home / app lock) and home's start-up calls. */
@RunWith(RobolectricTestRunner.class)
public class Job01StartupTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    @Before
    public void lockFileOfThisApp() {
        // The lock file's path is kept in a static: point it at this test's application.
        GesturePatternStore.gestureKeyFile = null;
    }

    @After
    public void noLockLeft() {
        // Removes any pattern a test saved, so that the next test's start-up is not sent to the
        // lock screen.
        new GesturePatternStore().clearPattern();
    }

    @Test
    public void consentIsStoredAndWithoutLoginTheLoginScreenOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.agreementDialog.isShowing());

        AppTestSupport.click(splash.agreementDialog, R.id.agree);

        // Agreeing writes the UserAgreement flag to KvStore, and the refusal test checks that the
        // same key stays false.
        assertTrue(KvStore.getBoolean("UserAgreement", false));
        assertTrue(splash.isFinishing() || !splash.agreementDialog.isShowing());
        AppTestSupport.awaitStarted(LoginActivity.class, 10000);
        // Back on the login screen leaves the app: the splash handed on and closed.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingConsentClosesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.click(splash.agreementDialog, R.id.disagree);

        assertTrue(splash.isFinishing());
        assertFalse(KvStore.getBoolean("UserAgreement", false));
        // A fresh splash screen shows the dialog again because nothing was stored.
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().agreementDialog.isShowing());
    }

    @Test
    public void signedInUserGoesHomeWhereTheStandInAnswersTheStartUpCalls() {
        AppTestSupport.loginByCode("13800000101");

        SplashActivity splash = AppTestSupport.startApp();
        // With a login in place, the splash creates no consent dialog at all.
        assertNull(splash.agreementDialog);
        MainActivity main = AppTestSupport.awaitStarted(MainActivity.class, 10000);

        // The centre tab comes from the stand-in's global tabs.
        AppTestSupport.await("middle tab", () -> "发布".equals(main.mTvCenter.getText().toString()), 10000);
        // The home tab's page is up.
        assertFalse(main.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void withAnAppLockTheUnlockScreenOpensAndOnlyThePatternLetsIn() {
        AppTestSupport.loginByCode("13800000102");
        // This pattern has four cells, as the wrong pattern below does, so only the cells differ.
        List<PatternCell> pattern = Arrays.asList(PatternCell.of(0, 0), PatternCell.of(0, 1), PatternCell.of(0, 2), PatternCell.of(1, 2));
        new GesturePatternStore().savePattern(pattern);

        AppTestSupport.startApp();
        AppLockActivity lock = AppTestSupport.awaitStarted(AppLockActivity.class, 10000);
        // The lock screen opens in unlock mode, which its title string shows.
        assertEquals(lock.getString(R.string.app_locked_password), lock.mTvTitle.getText().toString());

        lock.verifyPattern(Arrays.asList(PatternCell.of(2, 0), PatternCell.of(2, 1), PatternCell.of(2, 2), PatternCell.of(1, 1)));
        // A wrong pattern shows the error warning formatted with 4 and leaves the screen open.
        assertEquals(String.format(java.util.Locale.CHINESE, lock.getString(R.string.user_center_app_lock_warning_error), 4),
                lock.mWarning.getText().toString());
        assertFalse(lock.isFinishing());

        lock.verifyPattern(pattern);
        assertTrue(lock.isFinishing());
        AppTestSupport.awaitStarted(MainActivity.class, 10000);
    }

    @Test
    public void resettingToTheOldPatternWarnsThatItIsTheSameAndShowsNoSuccess() {
        List<PatternCell> pattern = Arrays.asList(PatternCell.of(0, 0), PatternCell.of(1, 1), PatternCell.of(2, 2), PatternCell.of(2, 1));
        SettingActivity setting = Jobs13.open(Jobs13.me(0), R.id.layout_setting, SettingActivity.class);
        AppLockActivity first = Jobs13.open(setting, R.id.layout_gesture_password, AppLockActivity.class);
        // Drawing the pattern twice from the settings sets it, and the success layout then shows.
        first.verifyPattern(pattern);
        first.verifyPattern(pattern);
        assertEquals(View.VISIBLE, first.mLlSuccess.getVisibility());

        AppLockActivity lock = Jobs13.open(setting, R.id.layout_gesture_password, AppLockActivity.class);
        // Reopened with a pattern saved, the screen takes the pattern, then its dialog is
        // confirmed and the same pattern is drawn as the new one.
        lock.verifyPattern(pattern);
        AppTestSupport.click(lock.mainTwoDialog, R.id.confirm);
        lock.verifyPattern(pattern);
        // Reusing the stored pattern gives the match warning instead of the success text, and the
        // success layout stays hidden.
        assertEquals(lock.getString(R.string.user_center_app_lock_warning_match), lock.mWarning.getText().toString());
        assertNotEquals(lock.getString(R.string.set_password_success), lock.mWarning.getText().toString());
        assertEquals(View.GONE, lock.mLlSuccess.getVisibility());
    }

    @Test
    public void forgettingThePatternSignsOutToTheLoginScreen() {
        AppTestSupport.loginByCode("13800000103");
        new GesturePatternStore().savePattern(Arrays.asList(PatternCell.of(0, 0), PatternCell.of(1, 1), PatternCell.of(2, 2), PatternCell.of(2, 1)));

        AppTestSupport.startApp();
        AppLockActivity lock = AppTestSupport.awaitStarted(AppLockActivity.class, 10000);
        // The cancel button carries the login-cancel label. Tapping it leads to the login screen,
        // and the removal of the stored pattern is polled for because it may land after that
        // screen starts.
        assertEquals(lock.getString(R.string.user_center_app_lock_login_cancel), lock.mBtnCancel.getText().toString());
        AppTestSupport.tapOnScreen(lock.mBtnCancel);
        AppTestSupport.awaitStarted(LoginActivity.class, 10000);
        AppTestSupport.await("signed out", () -> !new GesturePatternStore().hasPattern(), 10000);
    }

    @Test
    public void aTappedPushOpensLoginWhenSignedOutAndHomeWhenSignedIn() {
        Intent push = new Intent().putExtra("body", "{\"title\":\"hi\"}");
        // The push screen finishes at once and routes by sign-in state, to login while signed out.
        assertTrue(Robolectric.buildActivity(MipushClickActivity.class, push).setup().get().isFinishing());
        AppTestSupport.awaitStarted(LoginActivity.class, 10000);

        AppTestSupport.loginByCode("13800000103");
        // Once signed in, the same push leads to home.
        Robolectric.buildActivity(MipushClickActivity.class, push).setup();
        AppTestSupport.awaitStarted(MainActivity.class, 10000);
    }
}
