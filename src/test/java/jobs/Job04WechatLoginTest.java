package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.activity.PasswordLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.KvStore;
import support.AppTestSupport;

/** Job 4: log in with WeChat; WeChat is not installed here, so the app's own not-installed path. */
@RunWith(RobolectricTestRunner.class)
// The WeChat SDK's classes carry no stack map frames (fine on a device); instrumented, Robolectric writes them.
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class Job04WechatLoginTest {

    @Test
    public void withoutWechatBothWechatButtonsSaySoAndNothingStarts() {
        AppTestSupport.startApp();
        LoginActivity login = AppTestSupport.awaitStarted(LoginActivity.class, 10000);

        AppTestSupport.click(login, R.id.ll_wx);
        assertEquals(login.getString(R.string.uninstall_wx_tip), AppTestSupport.toastText());

        AppTestSupport.click(login, R.id.ll_password);
        PasswordLoginActivity password = AppTestSupport.awaitStarted(PasswordLoginActivity.class, 10000);
        AppTestSupport.click(password, R.id.ll_weChat);
        assertEquals(login.getString(R.string.uninstall_wx_tip), AppTestSupport.toastText());

        assertFalse(password.isFinishing());
        assertTrue(KvStore.getString("token").isEmpty());
    }
}
