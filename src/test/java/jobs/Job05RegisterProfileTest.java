/*
 * Covers profile completion for a newly signed-in number. The first test fills in the profile
 * through AppTestSupport.completeProfile and checks the saved user in CityForestStore. It then
 * passes the invite-code gate with the backend's seeded code and steps through the home screen's
 * first-time guide. The second test presses Next with each field missing in turn, checking the
 * toast for avatar, nickname, age and gender, and confirms that nothing is saved and that the back
 * arrow returns to LoginActivity.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.InvitationCodeActivity;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PerfectInfoActivity;
import com.evvofen.yumeng.bean.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.citydb.CityForestStore;
import support.AppTestSupport;

/** Job 5: a new number completes its profile, then home shows its first-time guide. */
@RunWith(RobolectricTestRunner.class)
public class Job05RegisterProfileTest {

    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    @Test
    public void aNewUserCompletesTheProfileAndHomeShowsTheGuide() {
        // A number that has not signed in before must land on PerfectInfoActivity, otherwise this
        // cast throws a ClassCastException.
        PerfectInfoActivity perfect = (PerfectInfoActivity) AppTestSupport.signInByCode("13800000501");

        // The arguments are the nickname, the gender and the age as typed text. The returned
        // screen is whatever opens after the profile is saved.
        Activity next = AppTestSupport.completeProfile(perfect, "小雨", 1, "23");

        UserInfo me = CityForestStore.getInstance().findCurrentUser();
        assertEquals("小雨", me.getNickname());
        assertEquals(1, me.getGender());
        // The age typed as the text "23" is stored as the number 23.
        assertEquals(23, me.getAge());
        assertEquals(1, me.getIsComplete());
        assertTrue(me.getAvatar().contains("/thumbnail/avatar/"));

        // A new user still stands before the invite-code gate.
        InvitationCodeActivity gate = (InvitationCodeActivity) next;
        ((EditText) gate.findViewById(R.id.et_code)).setText(AppTestSupport.BACKEND.store.seedInviteCode());
        // The backend's seeded invite code opens the gate and leads on to MainActivity.
        AppTestSupport.click(gate, R.id.btn_confirm);
        MainActivity main = AppTestSupport.awaitStarted(MainActivity.class, 10000);

        // The first guide button reveals the second guide step, and pressing that step's button
        // removes the guide, so its button can no longer be found.
        AppTestSupport.click(main, R.id.tv_bt1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_2).getVisibility());
        AppTestSupport.click(main, R.id.tv_bt2);
        assertEquals(null, main.findViewById(R.id.tv_bt2));
    }

    @Test
    public void avatarNicknameAgeAndGenderAreAskedForInTurnAndBackLeavesForLogin() {
        PerfectInfoActivity perfect = (PerfectInfoActivity) AppTestSupport.signInByCode("13800000502");

        // Each press of Next names the first field that is still missing, in the order avatar,
        // nickname, age, gender.
        AppTestSupport.click(perfect, R.id.bt_next);
        assertEquals(perfect.getString(R.string.please_upload_headimg), AppTestSupport.toastText());

        AppTestSupport.pickAvatar(perfect);
        AppTestSupport.click(perfect, R.id.bt_next);
        assertEquals(perfect.getString(R.string.please_enter_nickname), AppTestSupport.toastText());

        perfect.mEtNickname.setText("阿木");
        AppTestSupport.click(perfect, R.id.bt_next);
        assertEquals(perfect.getString(R.string.perfect_info_age_hint), AppTestSupport.toastText());

        AppTestSupport.click(perfect, R.id.tv_age);
        // Confirming the age dialog without changing it is enough to set an age, since the next
        // toast asks for the gender.
        AppTestSupport.click(ShadowDialog.getLatestDialog(), R.id.btn_right);
        AppTestSupport.click(perfect, R.id.bt_next);
        assertEquals(perfect.getString(R.string.please_select_gender), AppTestSupport.toastText());

        // The refused attempts leave the button enabled, the screen open and the user's isComplete
        // flag at 0.
        assertTrue(perfect.mBtNext.isEnabled());
        assertFalse(perfect.isFinishing());
        assertEquals(0, CityForestStore.getInstance().findCurrentUser().getIsComplete());

        // The back arrow leaves for the login screen.
        AppTestSupport.click(perfect, R.id.iv_image);
        AppTestSupport.awaitStarted(LoginActivity.class, 10000);
    }
}
