/*
 * Exercises the dating posts on the square. post registers a user and publishes content through
 * OtherUsers. openSquare switches MainActivity to the square and waits until its DynamicFragment
 * holds data. row finds a post's view by exact content. The tests like a post and then meet the
 * VIP dialog on commenting, are refused commenting on a same-gender post, read a comment and its
 * reply in the detail screen, and open the pager from a photo. Job13 reuses post, openSquare and
 * row.
 */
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


import android.view.View;
import android.widget.TextView;


import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.DynamicDetailActivity;
import com.evvofen.yumeng.activity.DynamicListActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.fragment.DynamicDetailFragment;
import com.evvofen.yumeng.fragment.DynamicFragment;
import com.evvofen.yumeng.fragment.PiazzaFragment;
import com.evvofen.yumeng.widget.PersonalDetailPayDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.OtherUsers;

/** Job 11: a man browses the dating posts on the square, likes one, meets the VIP gate to comment and reads the comments of one. */
@RunWith(RobolectricTestRunner.class)
public class Job11DatingPostsTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    /**
     * Registers a user with nickname "p" plus the mobile from index 7 on, so "13811110001" gives
     * "p0001". It then publishes the content with commentStatus "1" and returns the uid so callers
     * can act as that user. A mobile of seven characters or fewer makes substring throw.
     */
    static long post(String mobile, int gender, String content) throws Exception {
        long uid = OtherUsers.registered(BACKEND, mobile, gender, "p" + mobile.substring(7));
        OtherUsers.call(BACKEND, uid, "/n3/yjvmv/wqfvlbs", "content", content, "commentStatus", "1");
        return uid;
    }

    static DynamicFragment openSquare(MainActivity main) {
        click(main, R.id.rb_appointment);
        // The square's fragment comes from the view swapper's adapter, not from the fragment
        // manager.
        PiazzaFragment piazza = main.viewSwapper.getAdapter().getPiazzaFragment();
        // Fragment, adapter and non-empty data are all waited on, since each can appear at a
        // different time.
        await("square posts", () -> piazza.dynamicFragment != null && piazza.dynamicFragment.adapter != null
                && !piazza.dynamicFragment.adapter.getData().isEmpty(), 10000);
        return piazza.dynamicFragment;
    }

    /**
     * Scans the adapter data in order and maps the first exact content match to its RecyclerView
     * row through Jobs11to15.row. If nothing matches it throws AssertionError, naming the content
     * in the failure.
     */
    static View row(DynamicFragment list, String content) {
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if (content.equals(list.adapter.getData().get(i).getPlazaInfo().getContent())) {
                return Jobs11to15.row(list.mPrlAppointmentList.getRecyclerView(), i);
            }
        }
        throw new AssertionError("no post " + content);
    }

    @Test
    public void likeAPostThenCommentingAsksForVip() throws Exception {
        post("13811110001", 1, "周末一起看电影");
        MainActivity main = loginByCode("13811110002");
        DynamicFragment list = openSquare(main);
        View row = row(list, "周末一起看电影");

        tap(row.findViewById(R.id.rl_itemThree_give));
        TextView likes = row.findViewById(R.id.tv_itemThree_give);
        // Likes start at zero here, so the counter must read exactly 1 after one tap.
        await("like", () -> "1".equals(likes.getText().toString()), 10000);
        // Takes the backend's newest post as the last in its list; this holds because this test
        // published just one.
        Map<String, Object> stored = OtherUsers.posts(BACKEND).get(OtherUsers.posts(BACKEND).size() - 1);
        assertEquals(1, ((List<?>) stored.get("likes")).size());

        // Commenting from this account must end in a PersonalDetailPayDialog that is showing.
        tap(row.findViewById(R.id.rl_itemThree_discuss));
        await("vip prompt", () -> ShadowDialog.getLatestDialog() instanceof PersonalDetailPayDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
    }

    @Test
    public void aManCannotCommentOnAnotherMansDate() throws Exception {
        // The poster is gender 0.
        post("13811110003", 0, "找个饭搭子");
        MainActivity main = loginByCode("13811110004");
        View row = row(openSquare(main), "找个饭搭子");
        tap(row.findViewById(R.id.rl_itemThree_discuss));
        // The toast is read immediately after the tap with no wait, so the refusal must be shown
        // synchronously.
        assertEquals(main.getString(R.string.cannot_comment_other_man), toastText());
    }

    @Test
    public void thePostsDetailShowsACommentAndAReplyToIt() throws Exception {
        long her = post("13811110005", 1, "一起去爬山");
        long him = OtherUsers.registered(BACKEND, "13811110006", 0, "阿强");
        // The post id is read from the newest backend post, the one created by the line above.
        String id = String.valueOf(OtherUsers.posts(BACKEND).get(OtherUsers.posts(BACKEND).size() - 1).get("plazaId"));
        OtherUsers.call(BACKEND, him, "/n3/yjvmv/skllcfz", "plazaId", id, "content", "我也想去");
        // Her comment names his uid, and the detail row must then end with his nickname, a colon
        // and her text.
        OtherUsers.call(BACKEND, her, "/n3/yjvmv/skllcfz", "plazaId", id, "content", "好呀", "uid", String.valueOf(him));
        MainActivity main = loginByCode("13811110007");
        AppTestSupport.tapOnScreen(row(openSquare(main), "一起去爬山").findViewById(R.id.ll_item));
        DynamicDetailActivity detail = awaitStarted(DynamicDetailActivity.class, 10000);
        // Exactly two entries are expected: the comment and the reply.
        await("comments", () -> detail.discussAdapter != null && detail.discussAdapter.getData().size() == 2, 10000);
        TextView comment = Jobs11to15.row(detail.reCommentList, 0).findViewById(R.id.tv_comment_content);
        TextView reply = Jobs11to15.row(detail.reCommentList, 1).findViewById(R.id.tv_comment_content);
        assertEquals("我也想去", comment.getText().toString());
        assertTrue(reply.getText().toString().endsWith("阿强: 好呀"));
    }

    @Test
    public void aTapOnAPostsPhotoOpensThePostInThePager() throws Exception {
        long her = OtherUsers.registered(BACKEND, "13811110008", 1, "小雨");
        // imgList is sent as a single comma-separated string of two paths built from her uid.
        OtherUsers.call(BACKEND, her, "/n3/yjvmv/wqfvlbs", "content", "海边看日落", "commentStatus", "1",
                "imgList", "photos/" + her + "-1.jpg,photos/" + her + "-2.jpg");
        MainActivity main = loginByCode("13811110009");
        AppTestSupport.tapOnScreen(row(openSquare(main), "海边看日落").findViewById(R.id.iv_photo2));
        DynamicListActivity pager = awaitStarted(DynamicListActivity.class, 10000);
        // Passes once any fragment in the pager is a DynamicDetailFragment whose content view
        // exists and whose text field equals the post's content.
        await("post page", () -> pager.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DynamicDetailFragment
                && ((DynamicDetailFragment) f).etvDynamicContent != null && "海边看日落".equals(((DynamicDetailFragment) f).etvDynamicContent.text)), 10000);
    }
}
