/*
 * Covers ratings between users: a woman appeals a rating she received, a man rates a woman with
 * one of the offered tags, and a man who already rated her is told so. Setup goes through
 * Jobs13Backend and Jobs11. Results are read back from the backend's stored appeals or from a
 * profile call.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AppealActivity;
import com.evvofen.yumeng.activity.AppealListActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.bean.respond.DetailBean;
import com.evvofen.yumeng.widget.AppraiseDialog;
import com.evvofen.yumeng.widget.MyAppraiseDialog;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.Jobs13Backend;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class Job23AppealRatingTest {

    @Rule
    public final TestRule closeScreens = support.AppTestSupport.closeScreens();

    @Test
    public void aRatingReceivedIsAppealedWithAReason() {
        // The rater is registered before she signs in, so his id is known when the appeal's aid is
        // checked at the end.
        long rater = Jobs13Backend.registered(BACKEND, Jobs13.mobile(), 0, "评价人");
        MainActivity main = Jobs13.signIn(1);
        // meanwhile the other user rates her
        Jobs13Backend.rate(BACKEND, rater, Jobs13.uid, List.of("不守时"));
        Jobs13.openMe(main);
        // the Me tab's 我的评价 row (scrolled to, as a user does) shows her ratings, as the settings' row does
        View row = main.findViewById(R.id.layout_appraise);
        AppTestSupport.scrollToAndTap(row);
        // The ratings dialog's appeal link opens the list of ratings she can appeal.
        Dialog mine = Jobs13.shown(MyAppraiseDialog.class);
        mine.findViewById(R.id.tv_appeal).performClick();
        AppealListActivity appeals = awaitStarted(AppealListActivity.class, 5000);
        PullLoadMoreRecyclerView list = appeals.findViewById(R.id.plm_recycler);
        // The list loads asynchronously, so row 0 is tapped only once at least one rating is
        // present.
        await("ratings", () -> list.getRecyclerView().getAdapter().getItemCount() > 0, 10000);
        Jobs13.clickRow(list.getRecyclerView(), 0, 0);
        AppealActivity appeal = awaitStarted(AppealActivity.class, 5000);

        // An empty reason is refused on the screen with a toast before anything is sent.
        click(appeal, R.id.tv_submit);
        assertEquals("申诉内容不能为空", AppTestSupport.toastText());

        ((EditText) appeal.findViewById(R.id.et_content)).setText("我们没有见过面");
        click(appeal, R.id.tv_submit);
        List<Map<String, Object>> stored = Jobs13Backend.appeals(BACKEND);
        // Appeals from other tests may be stored as well, so the match is made on this user's uid.
        await("appeal stored", () -> stored.stream().anyMatch(a -> a.get("uid").equals(Jobs13.uid)), 10000);
        Map<String, Object> a = stored.stream().filter(x -> x.get("uid").equals(Jobs13.uid)).findFirst().get();
        assertEquals("我们没有见过面", a.get("reason"));
        // The stored aid is compared as a string, so it must carry the rater's id as text.
        assertEquals(String.valueOf(rater), a.get("aid"));
    }

    @Test
    public void aManRatesHerWithOneOfTheOfferedTags() {
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿明", 0, "深圳市", true);
        Jobs11.Peer her = Jobs11.peer("小雪", 1);
        PersonalDetailsActivity detail = Jobs11.profile(mobile, "小雪");
        AppTestSupport.tapOnScreen(detail.mTvAppraise);
        // The dialog's tags come from the server; at least one must be present before the first is
        // tapped.
        AppraiseDialog rating = (AppraiseDialog) Jobs13.shown(AppraiseDialog.class);
        assertFalse(rating.adapter.getData().isEmpty());
        Jobs13.clickRow(rating.mRecyclerView, 0, 0);
        String tag = ((DetailBean.CommentTab) rating.adapter.getData().get(0)).getTab();
        click(rating, R.id.btn_appraise);
        // The profile call made with her token returns her received tags; polling until it
        // contains the picked tag confirms the rating was stored.
        await("rated", () -> ((List<?>) Jobs11.call("/n3/edcr/edcr-vyyrvbdc-jbdz", her.token, "uid", her.uid)).contains(tag), 10000);
    }

    @Test
    public void aManWhoHasRatedHerIsToldSo() {
        String mobile = Jobs11.mobile();
        long me = Jobs11.register(mobile, "阿亮", 0, "深圳市", true).uid;
        Jobs11.Peer her = Jobs11.peer("小雨", 1);
        // His rating is stored on the backend before he opens her profile, so pressing rate must
        // hit the already-rated check.
        Jobs13Backend.rate(BACKEND, me, her.uid, List.of("守时"));
        PersonalDetailsActivity detail = Jobs11.profile(mobile, "小雨");
        AppTestSupport.tap(detail.mTvAppraise);
        click(Jobs13.shown(AppraiseDialog.class), R.id.btn_appraise);
        assertEquals(detail.getString(R.string.you_have_comment), AppTestSupport.toastText());
    }
}
