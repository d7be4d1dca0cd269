package jobs;

import support.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.toastText;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;
import static support.AppTestSupport.loginByCode;

import android.app.Dialog;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.activity.PublishPlayActivity;
import com.evvofen.yumeng.widget.PublishPlayPayDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.OtherUsers;

/**
 * Job 13: a man taps "play" on a woman's profile, has no task yet, publishes one (reward, players)
 * and meets the payment: with no coins the app asks him to recharge and nothing is published.
 */
@RunWith(RobolectricTestRunner.class)
public class Job13PlayTaskTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    static PublishPlayActivity openPublishPlay(String herMobile, String myMobile) throws Exception {
        Job11DatingPostsTest.post(herMobile, 1, "今晚有空");
        MainActivity main = loginByCode(myMobile);
        tap(Job11DatingPostsTest.row(Job11DatingPostsTest.openSquare(main), "今晚有空").findViewById(R.id.iv_itemone_userIcon));
        PersonalDetailsActivity profile = awaitStarted(PersonalDetailsActivity.class, 10000);
        await("profile", () -> profile.detail != null, 10000);
        click(profile, R.id.iv_play);
        await("publish first", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null, 10000);
        click(ShadowDialog.getLatestDialog(), R.id.confirm);
        return awaitStarted(PublishPlayActivity.class, 10000);
    }

    @Test
    public void publishingATaskWithoutCoinsAsksToRecharge() throws Exception {
        PublishPlayActivity publish = openPublishPlay("13813130001", "13813130002");
        int before = OtherUsers.tasks(BACKEND).size();
        click(publish, R.id.ll_single);
        publish.moneyPicker.onRightClick();
        click(publish, R.id.ll_number);
        publish.peoplePicker.onRightClick();
        assertTrue(publish.totalCoin > 0);

        click(publish, R.id.bt_next);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PublishPlayPayDialog && pay.isShowing());
        click(pay, R.id.confirm);
        assertEquals(publish.getString(R.string.coin_not_enough_tip), toastText());
        assertEquals(before, OtherUsers.tasks(BACKEND).size());
    }

    @Test
    public void aTaskNeedsARewardFirst() throws Exception {
        PublishPlayActivity publish = openPublishPlay("13813130003", "13813130004");
        click(publish, R.id.bt_next);
        assertEquals(publish.getString(R.string.publish_play_money_view_select), toastText());
    }
}
