/*
 * Exercises the home screen's city lists against the test backend. Each test places the phone,
 * registers a man and adds women through Jobs11, and the @After method clears the place again
 * after every test. The first test covers the greeting dialog, checking what it sent through the
 * NIM message service's recent contacts. It also covers the masked newest tab, the map paywall and
 * search by name. The others follow the nearby page (tabType 7) through the online and distance
 * filters, through both layout switches, and for a user who had already granted the location
 * permission.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.SearchActivity;
import com.evvofen.yumeng.bean.CityForestListBean;
import com.evvofen.yumeng.fragment.CityFragment;
import com.evvofen.yumeng.fragment.CityVpFragment;
import com.evvofen.yumeng.widget.HelloDialog;
import com.evvofen.yumeng.widget.MainThreeDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Jobs11Backend;
import backend.OtherUsers;
import support.AppTestSupport;

/**
 * Job 7: the home list shows the women nearby, the greeting dialog greets them in one tap (with the stand-in's
 * greeting texts), search finds one by name; the online and distance filters narrow the nearby list.
 */
@RunWith(RobolectricTestRunner.class)
public class Job07HomeListTest {

    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final TestRule closeScreens = support.AppTestSupport.closeScreens();

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Runs after every test, even a failed one, so a placed phone does not carry over into the
     * next test.
     */
    @After
    public void noPosition() {
        Jobs11.forgetPlace();
    }

    @Test
    public void homeListGreetingAndSearch() {
        Jobs11.placePhone();
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿飞", 0, "深圳市", true);
        Jobs11.Peer her = Jobs11.peer("小美", 1);

        // Signing in this way leaves the greeting dialog on top, and the test waits for it.
        MainActivity main = Jobs11.home(mobile);
        await("greeting dialog", () -> ShadowDialog.getLatestDialog() instanceof HelloDialog, 10000);
        Dialog hello = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(hello.findViewById(R.id.confirm));
        assertEquals(str(R.string.send_msg_success), AppTestSupport.toastText());
        // The recent-contacts query answers through a callback. A failure or exception leaves the
        // list empty, so the wait for greetings then times out.
        List<String> greeted = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                for (RecentContact c : contacts) {
                    greeted.add(c.getContactId() + ":" + c.getContent());
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable e) {
            }
        });
        await("greetings sent", () -> !greeted.isEmpty(), 10000);
        List<String> texts = Jobs11Backend.greetings(AppTestSupport.BACKEND);
        // Each entry has the form "contactId:content", and everything after the first colon must
        // be one of the backend's greeting texts. For example, "42:hi" is checked as "hi". The
        // list itself is the failure message.
        assertTrue(greeted.toString(), greeted.stream().allMatch(g -> texts.contains(g.substring(g.indexOf(':') + 1))));

        assertTrue(Jobs11.awaitText(main, "小美").isShown());
        // her row is on screen, not clipped away behind the home page's fixed views
        android.graphics.Rect onScreen = new android.graphics.Rect();
        // The row's visible rectangle must exist and have a nonzero height, which isShown alone
        // does not prove.
        assertTrue(Jobs11.row(Jobs11.awaitText(main, "小美")).getGlobalVisibleRect(onScreen) && onScreen.height() > 0);

        // the newest tab hides names and profiles from men without VIP
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tl_city_tabLayout);
        // Tab index 2 shows names as "****" to this user, and tapping such a row opens
        // VisitorDialog instead of a profile.
        AppTestSupport.tap(tabs.getTabAt(2).view);
        AppTestSupport.tap(Jobs11.row(Jobs11.awaitText(main, "****")));
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof com.evvofen.yumeng.widget.VisitorDialog && vip.isShowing());
        vip.dismiss();
        AppTestSupport.tap(tabs.getTabAt(0).view);

        // roaming to another place on the map stays a VIP/coin feature
        click(main, R.id.iv_map);
        // The map opens as a DialogFragment registered under the tag "CityFragment". Its confirm
        // button is pressed in the map's own dialog.
        androidx.fragment.app.DialogFragment map = (androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("CityFragment");
        AppTestSupport.tap(map.getDialog().findViewById(R.id.tv_confirm));
        await("map paywall", () -> ShadowDialog.getLatestDialog() instanceof MainThreeDialog, 10000);
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertTrue(paywall.isShowing());
        assertEquals(str(R.string.test_count_over), ((TextView) paywall.findViewById(R.id.tv_title)).getText().toString());
        paywall.dismiss();
        map.dismiss();

        // An empty search is refused with a toast, and searching for the peer's nickname then
        // shows her.
        AppTestSupport.tapOnScreen(main.findViewById(R.id.iv_search));
        SearchActivity search = awaitStarted(SearchActivity.class, 10000);
        click(search, R.id.iv_search);
        assertEquals(str(R.string.input_name_to_search), AppTestSupport.toastText());
        ((EditText) search.findViewById(R.id.cet_search_content)).setText(her.nickname);
        click(search, R.id.iv_search);
        assertTrue(Jobs11.awaitText(search, "小美").isShown());
    }

    @Test
    public void onlineAndDistanceFiltersNarrowTheNearbyList() throws Exception {
        Jobs11.placePhone();
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿杰", 0, "深圳市", true);
        Jobs11.peer("小芳", 1);
        // The peer is moved to other coordinates, away from those used for 小静 below, so that the
        // distance filter can drop her.
        Jobs11.peer("小北", 1).send("/n3/edcr/eywvzc", "latitude", "39.90", "longitude", "116.40");
        // This user is made through OtherUsers instead of Jobs11.peer. The online filter must
        // leave her out.
        long offline = OtherUsers.registered(AppTestSupport.BACKEND, Jobs11.mobile(), 1, "小静");
        OtherUsers.call(AppTestSupport.BACKEND, offline, "/n3/edcr/eywvzc", "latitude", "22.54", "longitude", "114.05");

        MainActivity main = Jobs11.home(mobile);
        CityFragment city = Jobs12.fragment(main, CityFragment.class);
        CityVpFragment nearby = (CityVpFragment) city.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CityVpFragment && ((CityVpFragment) f).tabType == 7).findFirst().get();
        await("nearby list", () -> names(nearby).containsAll(List.of("小芳", "小北", "小静")), 10000);
        AppTestSupport.tapOnScreen(city.getView().findViewById(R.id.iv_menu));
        AppTestSupport.tapOnScreen(city.homeMenuPopup.mFlOnline);
        // After the first menu choice, 小芳 stays and 小静 is gone.
        await("online only", () -> names(nearby).contains("小芳") && !names(nearby).contains("小静"), 10000);
        AppTestSupport.tapOnScreen(city.getView().findViewById(R.id.iv_menu));
        AppTestSupport.tapOnScreen(city.homeMenuPopup.mLlDistance);
        // The second choice brings back 小静 and drops the far-off 小北, so the distance filter has
        // replaced the online one.
        await("within reach", () -> names(nearby).contains("小静") && !names(nearby).contains("小北"), 10000);
    }

    @Test
    public void afterASwitchOfTheLayoutTheNearbyPageShowsItsUsersAgain() {
        Jobs11.placePhone();
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿伟", 0, "深圳市", true);
        // far away, so the other tests' women nearby stay first
        Jobs11.peer("小兰", 1).send("/n3/edcr/eywvzc", "latitude", "39.90", "longitude", "116.40");

        MainActivity main = Jobs11.home(mobile);
        // Every dialog shown at sign-in is dismissed first, so the taps reach the list.
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        CityFragment city = Jobs12.fragment(main, CityFragment.class);
        // Here the nearby page is taken as the first entry of city.fragments.
        CityVpFragment nearby = (CityVpFragment) city.fragments.get(0);
        await("nearby list", () -> names(nearby).contains("小兰"), 10000);
        List<String> users = names(nearby);
        // Each tap of the layout button switches the layout: first to a grid, then back to a list.
        // After each switch, the same names must return in the same order, and the first one must
        // be drawn again.
        for (Class<?> layout : List.of(GridLayoutManager.class, LinearLayoutManager.class)) {
            AppTestSupport.tapOnScreen(city.getView().findViewById(R.id.iv_list));
            assertEquals(layout, nearby.prlList.getLayoutManager().getClass());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the phone's next position fix
            await("the users' rows again", () -> names(nearby).equals(users)
                    && Jobs11.findText(nearby.getView(), users.get(0)) != null, 10000);
        }
    }

    @Test
    public void aUserWhoAllowedTheLocationBeforeSeesTheUsersNearby() {
        Jobs11.placePhone();
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿明", 0, "深圳市", true);
        Jobs11.peer("小雪", 1);
        // a user who allowed the location on an earlier run signs in again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.core.PermissionType.LOCATION.permissions);
        MainActivity main = Jobs11.signIn(mobile, MainActivity.class);
        assertTrue(Jobs11.awaitText(main, "小雪").isShown());
    }

    /**
     * A row without a UserInfo adds "" instead of being skipped, so each position in the result
     * matches the adapter's row.
     */
    private static List<String> names(CityVpFragment list) {
        List<String> names = new ArrayList<>();
        for (CityForestListBean row : list.currentAdapter.getData()) {
            names.add(row.getUserInfo() == null ? "" : row.getUserInfo().getNickname());
        }
        return names;
    }
}
