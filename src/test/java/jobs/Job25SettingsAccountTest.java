package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.app.Dialog;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.KvStore;
import backend.Jobs13Backend;

@RunWith(RobolectricTestRunner.class)
public class Job25SettingsAccountTest {

    @Test
    public void unregisterClosesTheAccountAndReturnsToLogin() {
        MainActivity main = Jobs13.me(0);
        SettingActivity setting = Jobs13.open(main, R.id.layout_setting, SettingActivity.class);
        click(setting, R.id.btn_logoff);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        awaitStarted(LoginActivity.class, 10000);
        assertTrue(KvStore.getString("token") == null || KvStore.getString("token").isEmpty());
        assertFalse(Jobs13Backend.exists(BACKEND, Jobs13.uid));
    }
}
