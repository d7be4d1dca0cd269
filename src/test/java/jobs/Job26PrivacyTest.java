/*
 * Drives the privacy screen, reached from home through settings, and checks each switch against
 * the user's record kept by the test backend. The first test reads that record through one map and
 * polls it after taps, so it relies on that map following the backend's later writes. The second
 * test prepares another user's record before she signs in. The closeScreens rule runs around every
 * test.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PrivacyActivity;
import com.evvofen.yumeng.activity.SettingActivity;
import com.evvofen.yumeng.widget.SwitchItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Jobs13Backend;
import backend.OtherUsers;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class Job26PrivacyTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    @Test
    public void showDistanceIsSavedAndHidingTheAccountStaysBehindVip() {
        MainActivity main = Jobs13.me(1);
        SettingActivity setting = Jobs13.open(main, R.id.layout_setting, SettingActivity.class);
        // The screens are reached the way a user goes: the home screen's settings row, then the
        // settings screen's privacy row.
        PrivacyActivity privacy = Jobs13.open(setting, R.id.layout_privacy, PrivacyActivity.class);
        Map<String, Object> info = Jobs13Backend.info(BACKEND, Jobs13.uid);
        // a new user's social accounts and verification video are shown: their hide switches are off
        assertFalse(((SwitchItem) privacy.findViewById(R.id.tb_hide_account)).isChecked());
        assertFalse(((SwitchItem) privacy.findViewById(R.id.tb_hide_verify_video)).isChecked());

        // distance shown (status 1) at first: the switch hides it
        Jobs13.tap(privacy.findViewById(R.id.tb_hide_distance).findViewById(R.id.switcher));
        // This is polled for up to ten seconds because the save is a request. 0 is the value after
        // hiding, and 1 is the shown state the test starts from. Comparing with a boxed Integer
        // also needs the stored value to be an Integer.
        await("location status saved", () -> Integer.valueOf(0).equals(info.get("locationStatus")), 10000);
        await("toast", () -> "设置成功".equals(AppTestSupport.toastText()), 5000);

        // a woman without VIP can't change the account switch: the VIP prompt shows, nothing is sent
        Jobs13.tap(privacy.findViewById(R.id.tb_hide_account).findViewById(R.id.switcher));
        // getLatestDialog gives the most recently created dialog or null, hence the null check
        // before isShowing.
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip != null && vip.isShowing());
        // The value is still 1, the starting value, which shows the account switch sent nothing.
        assertEquals(1, info.get("accountStatus"));
    }

    @Test
    public void aVerifiedWomansPaidViewingPromptNamesHerAlbum() throws Exception {
        String mobile = Jobs13.mobile();
        long her = Jobs13Backend.registered(BACKEND, mobile, 1, "小安");
        OtherUsers.call(BACKEND, her, "/n3/edcr/vjiel", "content", "p/1.jpg,p/2.jpg,p/3.jpg,p/4.jpg");
        // Her verifyStatus is written straight into her stored record before she signs in.
        Jobs13Backend.info(BACKEND, her).put("verifyStatus", 2);
        MainActivity main = Jobs13.openMe(AppTestSupport.loginByCode(mobile, 1));
        SettingActivity setting = Jobs13.open(main, R.id.layout_setting, SettingActivity.class);
        PrivacyActivity privacy = Jobs13.open(setting, R.id.layout_privacy, PrivacyActivity.class);
        AppTestSupport.tapOnScreen(((ViewGroup) privacy.findViewById(R.id.personal_select)).getChildAt(1)); // 付费查看
        await("prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertEquals("每位男士查看相册需要支付", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
