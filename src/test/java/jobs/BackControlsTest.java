package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;
import static support.AppTestSupport.tapOnScreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AppraiseAddActivity;
import com.evvofen.yumeng.activity.BindPhoneActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.MessagePushActivity;
import com.evvofen.yumeng.activity.MyAlbumListActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.activity.SettingActivity;
import com.evvofen.yumeng.bean.HomeInfo;
import com.evvofen.yumeng.bean.UserInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.AppTestSupport;

/**
 * Jobs 4/25, 7, 13, 16, 23, 25: the back or close control at the top of the bind-phone, map, publish-play,
 * rating, album and push screens closes its screen when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class BackControlsTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    @After
    public void noPosition() {
        Jobs11.forgetPlace();
    }

    @Test
    public void eachBackOrCloseControlClosesItsScreen() {
        Jobs11.placePhone();
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿回", 0, "深圳市", true);
        Jobs11.peer("小回", 1);
        MainActivity main = Jobs11.home(mobile);
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);

        // the map of the home list, closed by its close control
        click(main, R.id.iv_map);
        DialogFragment map = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CityFragment");
        Dialog mapDialog = map.getDialog();
        tapOnScreen(mapDialog.findViewById(R.id.iv_close));
        assertFalse("the map closes", mapDialog.isShowing());

        // her profile: publish a play task (she has none), then go back
        AppTestSupport.tap(Jobs11.row(Jobs11.awaitText(main, "小回")));
        PersonalDetailsActivity profile = awaitStarted(PersonalDetailsActivity.class, 10000);
        await("profile", () -> profile.detail != null, 10000);
        closes(Job13PlayTaskTest.publishPlay(profile), R.id.iv_back);

        // rating her (the screen takes her profile's user and home info), then go back
        Intent rate = new Intent(profile, AppraiseAddActivity.class)
                .putExtra(UserInfo.class.getSimpleName(), profile.detail.getUserInfo())
                .putExtra(HomeInfo.class.getSimpleName(), profile.detail.getHomeInfo());
        closes(Robolectric.buildActivity(AppraiseAddActivity.class, rate).setup().get(), R.id.iv_back);

        // the "Me" tab: my album, and in the settings the push switches and the phone binding
        Jobs13.openMe(main);
        closes(Jobs12.open(main, R.id.tv_album_upload, MyAlbumListActivity.class), R.id.img_back);
        SettingActivity setting = Jobs13.open(main, R.id.layout_setting, SettingActivity.class);
        closes(Jobs13.open(setting, R.id.layout_message_push, MessagePushActivity.class), R.id.iv_back);
        click(setting, R.id.layout_phone);
        click(ShadowDialog.getLatestDialog(), R.id.confirm);
        closes(awaitStarted(BindPhoneActivity.class, 10000), R.id.iv_image);
    }

    private static void closes(Activity screen, int control) {
        assertFalse(screen.isFinishing());
        tapOnScreen(screen.findViewById(control));
        assertTrue(screen.getClass().getSimpleName() + " closes", screen.isFinishing());
    }
}
