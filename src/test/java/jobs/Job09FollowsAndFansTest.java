/*
 * Drives the app under Robolectric through two fan scenarios: Jobs11 seeds peers and backend
 * requests, the test signs in, then it taps through the Me tab and checks views, toasts and
 * backend state. The first test checks several things in turn. A same-gender row is refused, and
 * liking a fan back swaps the heart image and records her on the backend. Her goddess badge is
 * cleared when her row is rebound to another user, and only she appears under favourites. The
 * second test reads the Me tab's fan count, then reads it again after one fan sends a further
 * request and the app starts again.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FavoriteActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import support.AppTestSupport;

/** Job 9: "Me" tab → the users who like me (fans) → like one back → he is in "my favourites". */
@RunWith(RobolectricTestRunner.class)
public class Job09FollowsAndFansTest {

    /**
     * JUnit applies this public final rule field around every test; the rule itself comes from
     * AppTestSupport.closeScreens.
     */
    @org.junit.Rule
    public final org.junit.rules.TestRule closeScreens = AppTestSupport.closeScreens();

    /**
     * Resolves a string resource through the Robolectric application, so expected texts follow the
     * app's resources.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Polls for up to 10000 ms until a view showing the nickname exists in the activity's window,
     * then passes it to Jobs11.row. The one-element array carries the found view out of the
     * lambda, because a lambda cannot assign a local variable. Each call searches again, so a row
     * rebound since the last call is found afresh.
     */
    private static View awaitRow(FavoriteActivity list, String nickname) {
        View[] found = new View[1];
        await("row of " + nickname, () -> (found[0] = Jobs11.findText(list.getWindow().getDecorView(), nickname)) != null, 10000);
        return Jobs11.row(found[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the heart's pixels are compared
    public void aFanLikedBackShowsInMyFavourites() {
        // The same mobile is used both to register and to sign in below.
        String mobile = Jobs11.mobile();
        Jobs11.Peer me = Jobs11.register(mobile, "阿强", 0, "深圳市", true);
        Jobs11.Peer fan = Jobs11.peer("小雪", 1);
        Jobs11.Peer sameGender = Jobs11.peer("阿亮", 0);
        // Both peers send the same request naming my uid before sign-in, so both rows exist by the
        // time the list loads.
        fan.send("/n3/edcr/tvnkrbzc", "uid", me.uid);
        sameGender.send("/n3/edcr/tvnkrbzc", "uid", me.uid);
        // Only the first peer's backend record gets goddessStatus 1, so the badge check has one
        // flagged row and one unflagged row.
        backend.Jobs12Backend.info(fan.uid).put("goddessStatus", 1);

        MainActivity main = Jobs11.signIn(mobile, MainActivity.class);
        click(main, R.id.rb_user);
        // The user centre fills in asynchronously, so the test waits for a non-empty nickname
        // before tapping the fans entry.
        await("user center", () -> ((TextView) main.findViewById(R.id.nick_name)).getText().length() > 0, 10000);
        click(main, R.id.layout_fans);
        FavoriteActivity fans = awaitStarted(FavoriteActivity.class, 10000);
        // The same FavoriteActivity class serves both lists, and only the title string tells fans
        // from favourites.
        assertEquals(str(R.string.user_center_fans), ((TextView) fans.findViewById(R.id.txt_title)).getText().toString());

        // a row of my own gender is not opened
        AppTestSupport.tap(awaitRow(fans, "阿亮"));
        // This toast is the only evidence the same-gender row was refused.
        assertEquals(str(R.string.sorry_to_see_other_men_info), AppTestSupport.toastText());

        SVGAImageView heart = awaitRow(fans, "小雪").findViewById(R.id.iv_attention);
        // The heart is tapped at its position on screen rather than through a direct click call.
        AppTestSupport.tapOnScreen(heart);
        await("like back", () -> str(R.string.add_favorite_success).equals(AppTestSupport.toastText()), 10000);
        // sameAs compares size and every pixel, so the heart's drawable must match the decoded
        // mipmap icon exactly.
        assertTrue("the heart reads 已喜欢", ((BitmapDrawable) heart.getDrawable()).getBitmap().sameAs(
                BitmapFactory.decodeStream(heart.getResources().openRawResource(R.mipmap.icon_home_attention))));
        // The query with type 0 must return exactly one uid, hers; the same-gender peer must not
        // be in it.
        assertEquals(java.util.List.of(fan.uid), Jobs11.uids("/n3/edcr/tvnkrbzc-jbdz", "type", 0));
        // her row, goddess badge shown, recycled for 阿亮 shows no badge
        View row = awaitRow(fans, "小雪");
        assertTrue(row.findViewById(R.id.iv_item_goddess).isShown());
        RecyclerView list = (RecyclerView) row.getParent();
        // Rebinds her view holder at the same-gender peer's adapter position, as recycling would;
        // the badge must then be reset to GONE rather than left visible from her bind.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), list.getChildAdapterPosition(awaitRow(fans, "阿亮")));
        assertEquals(View.GONE, row.findViewById(R.id.iv_item_goddess).getVisibility());

        // The favourites entry is clicked on MainActivity directly, with the fans screen still
        // open.
        click(main, R.id.layout_favorite);
        FavoriteActivity mine = awaitStarted(FavoriteActivity.class, 10000);
        assertEquals(str(R.string.user_center_like), ((TextView) mine.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(awaitRow(mine, "小雪").isShown());
        // A null result means no view in the favourites window shows the same-gender nickname.
        assertNull(Jobs11.findText(mine.getWindow().getDecorView(), "阿亮"));
    }

    @Test
    public void theMeTabCountsThePeopleWhoLikeMe() {
        String mobile = Jobs11.mobile();
        Jobs11.Peer me = Jobs11.register(mobile, "阿明", 0, "深圳市", true);
        // All three peers are gender 1 and each sends the same request naming my uid, so the
        // expected count is 3.
        Jobs11.Peer[] fans = {Jobs11.peer("小兰", 1), Jobs11.peer("小玉", 1), Jobs11.peer("小梅", 1)};
        for (Jobs11.Peer fan : fans) {
            fan.send("/n3/edcr/tvnkrbzc", "uid", me.uid);
        }
        MainActivity main = Jobs11.signIn(mobile, MainActivity.class);
        AppTestSupport.tapOnScreen(main.findViewById(R.id.rb_user));
        TextView count = main.findViewById(R.id.tv_likeNum);
        // contentEquals compares the CharSequence directly without converting it to a String.
        await("喜欢我 3", () -> "3".contentEquals(count.getText()), 10000);

        // This request goes to a different path than the one above, and only its effect after a
        // restart is checked.
        fans[0].send("/n3/edcr/tvnkrbzc-wcj", "uid", me.uid);
        // the app opened again, the Me tab reads one less
        AppTestSupport.startApp();
        MainActivity again = awaitStarted(MainActivity.class, 10000);
        AppTestSupport.tapOnScreen(again.findViewById(R.id.rb_user));
        // The count is read from the new activity; the earlier TextView belongs to the first
        // MainActivity.
        TextView fewer = again.findViewById(R.id.tv_likeNum);
        await("喜欢我 2", () -> "2".contentEquals(fewer.getText()), 10000);
    }
}
