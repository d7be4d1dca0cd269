/*
 * Covers another user's profile as seen by a man without VIP, using backend lists read through
 * Jobs11 to confirm each action. The main test records a visit, stores a follow and keeps the
 * album locked. It checks that the chat unlock turns into a recharge when the wallet is empty and
 * that a block moves her from the followed list to the blacklist. drag sends a slow finger swipe,
 * which a test on a fixed-size screen uses to scroll her header away and open her second post. The
 * last test blocks her from the home screen's second tab and checks that her row is gone on
 * return.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.DynamicDetailActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.fragment.CityFragment;
import com.evvofen.yumeng.fragment.CityVpFragment;
import com.evvofen.yumeng.widget.MoreDialog;
import com.evvofen.yumeng.widget.PayDialog;
import com.evvofen.yumeng.widget.PersonalDetailPayDialog;
import com.evvofen.yumeng.widget.RechargeListDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.util.KvStore;

import support.AppTestSupport;

/**
 * Job 8: a profile opened from the home list counts as a visit; following stores the follow; chat stays behind
 * the unlock payment for a man without VIP; blacklisting stores the block and hides her from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class Job08ProfileTest {

    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    /**
     * Runs after every test, even a failed one, so a placed phone does not carry over into the
     * next test.
     */
    @After
    public void noPosition() {
        Jobs11.forgetPlace();
    }

    @Test
    public void visitFollowPaywallAndBlacklist() {
        Jobs11.placePhone();
        String mobile = Jobs11.mobile();
        // register returns a Peer for the signed-in man as well, and his uid is used to check the
        // visit.
        Jobs11.Peer me = Jobs11.register(mobile, "阿龙", 0, "深圳市", true);
        Jobs11.Peer her = Jobs11.peer("小玲", 1);
        // She sends a path built from her own uid, for example "photos/7-1.jpg" when her uid is 7.
        her.send("/n3/edcr/vjiel", "content", "photos/" + her.uid + "-1.jpg");

        PersonalDetailsActivity detail = Jobs11.profile(mobile, "小玲");
        // The visit is read from her side: her token's list must contain his uid.
        await("visit", () -> Jobs11.uidsOf(her.token, "/n3/edcr/nbdbzkr-jbdz").contains(me.uid), 10000);
        Jobs11.awaitText(detail, "小玲");
        // a new user's distance is shown
        assertFalse(detail.getString(R.string.distance_unknown).contentEquals(detail.distanceText.getText()));
        // the first profile of the day leaves most of the daily allowance: no "used up" prompt
        assertFalse(detail.lookCountDialog != null && detail.lookCountDialog.isShowing());

        AppTestSupport.tap(detail.findViewById(R.id.ll_like));
        // His follow list of type 0 must hold exactly her uid, not just contain it.
        await("follow", () -> Jobs11.uids("/n3/edcr/tvnkrbzc-jbdz", "type", 0).equals(List.of(her.uid)), 10000);

        // her album stays behind its unlock
        assertTrue(detail.findViewById(R.id.layout_album_mask).isShown());
        assertTrue(((TextView) detail.findViewById(R.id.bt_pay_album)).getText().toString().endsWith("解锁她的相册"));
        click(detail, R.id.bt_pay_album);
        Dialog album = ShadowDialog.getLatestDialog();
        assertTrue(album instanceof PersonalDetailPayDialog && album.isShowing());
        assertEquals("解锁TA的相册", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        album.dismiss();

        AppTestSupport.tapOnScreen(detail.findViewById(R.id.ll_chat));
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof PersonalDetailPayDialog && unlock.isShowing());
        // paying directly with coins: the wallet is empty, so the payment turns into a recharge and nothing unlocks
        AppTestSupport.tap(unlock.findViewById(R.id.confirm2));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayDialog && pay.isShowing());
        TextView payButton = pay.findViewById(R.id.confirm);
        // The pay button's text changes to the recharge string only once the empty wallet has been
        // loaded, so the test waits for that before tapping.
        await("wallet", () -> detail.getString(R.string.recharge).equals(payButton.getText().toString()), 10000);
        AppTestSupport.tap(payButton);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RechargeListDialog);
        // Asked about her with his token, the backend still reports isPopup 1, meaning nothing was
        // unlocked.
        Map<?, ?> popup = Jobs11.post("/n3/edcr/gcz-suvz-zblcd", KvStore.getString("token"), "buid", her.uid);
        assertEquals(1, ((Number) popup.get("isPopup")).intValue());
        // Dismissing every shown dialog clears the stacked pay dialogs before the menu is opened.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }

        click(detail, R.id.iv_more);
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof MoreDialog);
        AppTestSupport.tap(more.findViewById(R.id.black));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        await("blacklist", () -> Jobs11.uids("/n3/edcr/ijvsp-jbdz").contains(her.uid), 10000);
        // Blocking her also removes her from his type-1 list.
        assertFalse(Jobs11.uids("/n3/uklc/jbdz", "type", 1).contains(her.uid));
    }

    /** A finger's drag on the screen from (x, y0) to (x, y1), in ten moves 16 ms apart. */
    static void drag(Activity screen, float x, float y0, float y1) {
        // Every event shares the down time t, and event times step by 16 each. The y value moves a
        // tenth of the way per move. With y0 1200 and y1 300, the fifth move is at 1200 - 900 * 5
        // / 10 = 750.
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Advancing the main looper between moves gives the scrolling view real time gaps,
            // from which it can measure the speed of the swipe.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        // The finger lifts at t + 160, the time of the last move, and one more second lets the
        // scroll settle.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 160, MotionEvent.ACTION_UP, x, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void herSecondPostOpensFromHerProfile() {
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿明", 0, "深圳市", true);
        Jobs11.Peer her = Jobs11.peer("小溪", 1);
        her.send("/n3/yjvmv/wqfvlbs", "content", "一起看海", "commentStatus", "1");
        her.send("/n3/yjvmv/wqfvlbs", "content", "周末爬山", "commentStatus", "1");
        PersonalDetailsActivity detail = Jobs11.profile(mobile, "小溪");
        // Her two posts come back with the newest first, so index 1 holds the earlier one.
        await("her posts", () -> detail.dynamicAdapter.getData().size() == 2, 10000);
        assertEquals("周末爬山", detail.dynamicAdapter.getData().get(0).getPlazaInfo().getContent()); // newest first
        int second = detail.dynamicAdapter.getData().get(1).getPlazaInfo().getPlazaId();
        // her name stands on the first screen, above the 评价 / 私聊 bar
        int[] name = new int[2];
        int[] bar = new int[2];
        Jobs11.awaitText(detail, "小溪");
        detail.nickNameText.getLocationInWindow(name);
        detail.findViewById(R.id.layout_navi).getLocationInWindow(bar);
        // In window coordinates, the bottom of the name must not reach below the top of the bar.
        assertTrue("name at " + name[1] + ", bar at " + bar[1], detail.nickNameText.isShown() && name[1] + detail.nickNameText.getHeight() <= bar[1]);
        // a finger's drag up from the foot of the screen folds her header away and shows her posts
        drag(detail, 360, 1200, 300);
        // Index 1 is fetched only after the drag, once the header has folded away and the second
        // post's row is on screen.
        AppTestSupport.tapOnScreen(detail.mPmRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item));
        assertEquals(second, awaitStarted(DynamicDetailActivity.class, 10000).getIntent().getIntExtra("plazaId", 0));
    }

    @Test
    public void aUserBlacklistedFromTheSecondTabLeavesItsListOnBack() {
        Jobs11.placePhone();
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿杰", 0, "深圳市", true);
        Jobs11.Peer her = Jobs11.peer("小芸", 1);
        MainActivity main = Jobs11.home(mobile);
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        CityFragment city = Jobs12.fragment(main, CityFragment.class);
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tl_city_tabLayout);
        AppTestSupport.tap(tabs.getTabAt(1).view);
        // The second tab's page is the CityVpFragment whose tabType is 1.
        CityVpFragment second = (CityVpFragment) city.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CityVpFragment && ((CityVpFragment) f).tabType == 1).findFirst().get();
        // The adapter can still be null before the page loads, so the lookup waits for it.
        await("her row", () -> second.currentAdapter != null && indexOf(second, her.uid) >= 0, 10000);
        AppTestSupport.tap(Jobs11to15.row(second.prlList.getRecyclerView(), indexOf(second, her.uid)));
        PersonalDetailsActivity detail = awaitStarted(PersonalDetailsActivity.class, 10000);
        // The profile's data must have loaded before the menu is used.
        await("profile", () -> detail.detail != null, 10000);

        AppTestSupport.tapOnScreen(detail.findViewById(R.id.iv_more));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.black));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The wait also requires fromLikeMessage to be set on the profile screen, beside the block
        // showing up in the backend's blacklist.
        await("blacklist", () -> detail.fromLikeMessage && Jobs11.uids("/n3/edcr/ijvsp-jbdz").contains(her.uid), 10000);
        AppTestSupport.tapOnScreen(detail.findViewById(R.id.iv_back));
        // Going back must remove her row from the second tab's list.
        await("row removed", () -> indexOf(second, her.uid) < 0, 10000);
    }

    /**
     * Scans the adapter's rows in order, skipping any without a UserInfo. It returns the first row
     * whose uid matches, or -1 when none does.
     */
    private static int indexOf(CityVpFragment list, long uid) {
        for (int i = 0; i < list.currentAdapter.getData().size(); i++) {
            if (list.currentAdapter.getData().get(i).getUserInfo() != null && list.currentAdapter.getData().get(i).getUserInfo().getUid() == uid) {
                return i;
            }
        }
        return -1;
    }
}
