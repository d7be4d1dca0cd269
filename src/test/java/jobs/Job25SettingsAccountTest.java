/*
 * Walks the settings screens: closing the account, clearing the picture cache, the push switches,
 * the about screen's update offer, and setting a password. Each test starts from Jobs13.me(0) and
 * opens settings from the Me page. It then checks the screen, the stored token or the backend's
 * state.
 */
package jobs;

import support.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AboutActivity;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.MessagePushActivity;
import com.evvofen.yumeng.activity.SetPasswordActivity;
import com.evvofen.yumeng.activity.SettingActivity;
import com.evvofen.yumeng.widget.UpdateVersionDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.KvStore;
import backend.Jobs13Backend;

@RunWith(RobolectricTestRunner.class)
public class Job25SettingsAccountTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    @Test
    public void unregisterClosesTheAccountAndReturnsToLogin() {
        MainActivity main = Jobs13.me(0);
        SettingActivity setting = Jobs13.open(main, R.id.layout_setting, SettingActivity.class);
        click(setting, R.id.btn_logoff);
        // The latest dialog is the unregister confirmation opened by the tap just before.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // the confirm dialog shows its title and message only, no unset tip
        assertEquals(setting.getString(R.string.unregister_tip), ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_tip).getVisibility());
        // Confirming signs out and closes the account: the login screen opens, the stored token is
        // null or empty, and the backend no longer has the uid.
        confirm.findViewById(R.id.confirm).performClick();
        awaitStarted(LoginActivity.class, 10000);
        assertTrue(KvStore.getString("token") == null || KvStore.getString("token").isEmpty());
        assertFalse(Jobs13Backend.exists(BACKEND, Jobs13.uid));
    }

    @Test
    public void theCacheClearsAndPushSwitchesStartOn() {
        MainActivity main = Jobs13.me(0);
        SettingActivity setting = Jobs13.open(main, R.id.layout_setting, SettingActivity.class);
        // The clear row is tapped at its screen position; the toast comes once clearing ends, so
        // it is awaited.
        AppTestSupport.tapOnScreen(setting.mLayoutClear);
        await("cache cleared", () -> setting.getString(R.string.cleared_picture_cache).equals(AppTestSupport.toastText()), 10000);
        MessagePushActivity push = Jobs13.open(setting, R.id.layout_message_push, MessagePushActivity.class);
        // The switch states load asynchronously, so the test polls until all three read checked.
        await("switches", () -> push.mLayoutRevenueAlert.isChecked() && push.mLayoutComment.isChecked()
                && push.mLayoutWechat.isChecked(), 10000);
        // a scroll that starts with the finger on a switch (down, then cancel) leaves it as it is
        View knob = push.mLayoutComment.switchView;
        // A down followed by a cancel, with the finger moved from y 1 to 40, stands for a scroll
        // taking over the gesture; it must not toggle the switch.
        long t = android.os.SystemClock.uptimeMillis();
        knob.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        knob.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_CANCEL, 1, 40, 0));
        // Idling the main looper runs anything the touch posted before the switch is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(push.mLayoutComment.isChecked());
    }

    @Test
    public void aboutOffersTheNewerReleaseTheStandInHas() {
        // The backend announces version 99.0 so the app sees a newer release; the finally block
        // clears it again so later tests see no update.
        Jobs13Backend.setLatestVersion(BACKEND, "99.0");
        try {
            MainActivity main = Jobs13.me(0);
            SettingActivity setting = Jobs13.open(main, R.id.layout_setting, SettingActivity.class);
            AboutActivity about = Jobs13.open(setting, R.id.layout_about, AboutActivity.class);
            // until the version answer arrives the row reports "up to date"
            await("update offer", () -> {
                click(about, R.id.fl_app_version);
                return ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog && ShadowDialog.getLatestDialog().isShowing();
            }, 10000);
            // The red dot on the version row marks that an update is on offer.
            assertEquals(View.VISIBLE, about.findViewById(R.id.iv_red_dot).getVisibility());
            // 更新 downloads the release to its end (the stand-in serves it)
            UpdateVersionDialog update = (UpdateVersionDialog) ShadowDialog.getLatestDialog();
            AppTestSupport.tapOnScreen(update.mBtUpdate);
            // The progress bar is hidden when the download ends, and the dialog is still open
            // afterwards.
            await("downloaded", () -> update.mPbProgressbar.getVisibility() == View.GONE, 10000);
            assertTrue(update.isShowing());
        } finally {
            Jobs13Backend.setLatestVersion(BACKEND, null);
        }
    }

    @Test
    public void passwordIsRefusedUnderSixCharactersThenSet() {
        MainActivity main = Jobs13.me(0);
        SettingActivity setting = Jobs13.open(main, R.id.layout_setting, SettingActivity.class);
        SetPasswordActivity set = Jobs13.open(setting, R.id.layout_password, SetPasswordActivity.class);
        ((EditText) set.findViewById(R.id.et_password)).setText("12345");
        ((EditText) set.findViewById(R.id.et_password_again)).setText("12345");
        // Five characters are refused with a toast before anything is sent; six, as in the next
        // attempt, pass.
        click(set, R.id.bt_comform);
        assertEquals("密码不能少于6位", AppTestSupport.toastText());

        ((EditText) set.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) set.findViewById(R.id.et_password_again)).setText("abc123");
        click(set, R.id.bt_comform);
        // The screen finishes once the backend has stored the password, which it returns exactly
        // as typed.
        await("closed", set::isFinishing, 10000);
        assertEquals("abc123", Jobs13Backend.password(BACKEND, Jobs13.uid));
        assertEquals("密码设置成功", AppTestSupport.toastText());
        // The result is handed to the settings screen by hand with request code 65; its password
        // row then reads the change-password label.
        setting.onActivityResult(65, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals("修改密码", setting.mLayoutPassword.labelView.getText().toString());
    }
}
