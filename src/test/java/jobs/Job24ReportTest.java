/*
 * Reports content in two ways. A dating post is reported from the post list's tip popup, with a
 * reason picked by tapping its circle. A user is reported from the profile's more dialog, with two
 * uploaded screenshots. Both tests read the backend's stored reports and match them on this user's
 * uid, so reports from other tests don't interfere. postList searches the main screen's view tree
 * for the visible post list.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PersonalDetailReportActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.activity.ReportActivity;
import com.evvofen.yumeng.adapter.DynamicAdapter;
import com.evvofen.yumeng.bean.AppointmentInfo;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Jobs13Backend;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class Job24ReportTest {

    @Rule
    public final TestRule closeScreens = support.AppTestSupport.closeScreens();

    @Test
    public void aPostIsReportedAnonymouslyWithTheReasonPicked() {
        long author = Jobs13Backend.registered(BACKEND, Jobs13.mobile(), 1, "发帖人");
        // The post id is kept both to find the post's row and to check the report's plazaId.
        int plazaId = Jobs13Backend.post(BACKEND, author, "周末一起看展");
        MainActivity main = Jobs13.signIn(0);
        click(main, R.id.rb_appointment);
        // One-element arrays let the polling lambda hand back the list and row, since captured
        // locals must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        int[] row = {-1};
        // The list is looked up anew on every poll, because it may not be shown or filled yet; row
        // stays -1 until the post appears.
        await("the post in the list", () -> {
            list[0] = postList(main.getWindow().getDecorView());
            if (list[0] == null) {
                return false;
            }
            List<AppointmentInfo> data = ((DynamicAdapter) list[0].getAdapter()).getData();
            // There is no break, so the last matching index is kept.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getPlazaInfo().getPlazaId() == plazaId) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }, 10000);
        DynamicAdapter adapter = (DynamicAdapter) list[0].getAdapter();
        // Adapter positions count header views before the data rows, so the data index plus
        // getHeaderLayoutCount is the row to tap; with one header, data index 2 is position 3.
        Jobs13.clickRow(list[0], row[0] + adapter.getHeaderLayoutCount(), R.id.iv_itemone_tip);
        // The tip icon's popup holds the entry that leads to the report screen.
        adapter.popupCommentText.performClick();
        ReportActivity report = awaitStarted(ReportActivity.class, 5000);
        RecyclerView reasons = report.findViewById(R.id.rv_list);
        await("reasons", () -> reasons.getAdapter().getItemCount() > 1, 10000);
        // a finger picks 诈骗钱财 by the circle that stands in its line
        View label = Jobs11.awaitText(report, "诈骗钱财");
        // l, c and rv receive the on-screen positions of the label, of each circle in turn, and of
        // the list.
        int[] l = new int[2], c = new int[2], rv = new int[2];
        label.getLocationOnScreen(l);
        reasons.getLocationOnScreen(rv);
        float[] finger = null;
        for (int i = 0; i < reasons.getChildCount(); i++) {
            View circle = reasons.getChildAt(i).findViewById(R.id.iv_item_select);
            circle.getLocationOnScreen(c);
            // Each circle's vertical centre is compared with the label's band: a circle whose top
            // is at 505 with height 30 centres at 520, which lies inside a label spanning 500 to
            // 540.
            float y = c[1] + circle.getHeight() / 2f;
            // The tap point is the circle's centre made relative to the list's top-left, as tapAt
            // takes coordinates inside the list; a circle outside the band keeps the earlier pick.
            finger = y > l[1] && y < l[1] + label.getHeight() ? new float[]{c[0] - rv[0] + circle.getWidth() / 2f, y - rv[1]} : finger;
        }
        assertNotNull("a circle in the line of 诈骗钱财", finger);
        Jobs13.tapAt(reasons, finger[0], finger[1]);

        ((EditText) report.findViewById(R.id.et_input_message)).setText("广告");
        click(report, R.id.btn_right);
        List<Map<String, Object>> stored = Jobs13Backend.reports(BACKEND);
        await("report stored", () -> stored.stream().anyMatch(r -> r.get("from").equals(Jobs13.uid)), 10000);
        Map<String, Object> r = stored.stream().filter(x -> x.get("from").equals(Jobs13.uid)).findFirst().get();
        assertEquals("plaza", r.get("kind"));
        assertEquals(String.valueOf(plazaId), String.valueOf(r.get("plazaId")));
        assertEquals(String.valueOf(author), String.valueOf(r.get("pid")));
        assertEquals("广告", r.get("remarks"));
        // The reason is stored as a code, 3 for the one picked here, and not as its text.
        assertEquals("3", String.valueOf(r.get("content")));
        // The success toast may come after the stored report is seen, so it is awaited on its own.
        await("toast", () -> "举报成功".equals(AppTestSupport.toastText()), 5000);
    }

    @Test
    public void aUserIsReportedWithTwoScreenshots() throws Exception {
        // Another user's post is created with the dating-posts test's helper, so its author's
        // avatar can be tapped from the square.
        Job11DatingPostsTest.post(Jobs13.mobile(), 1, "周日去爬山");
        MainActivity main = Jobs13.signIn(0);
        AppTestSupport.tap(Job11DatingPostsTest.row(Job11DatingPostsTest.openSquare(main), "周日去爬山")
                .findViewById(R.id.iv_itemone_userIcon));
        PersonalDetailsActivity profile = awaitStarted(PersonalDetailsActivity.class, 10000);
        await("profile", () -> profile.detail != null, 10000);
        click(profile, R.id.iv_more);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.anonymous_report));
        PersonalDetailReportActivity report = awaitStarted(PersonalDetailReportActivity.class, 10000);
        // Each pass feeds one picked picture to the screen's result handler and waits for the
        // photo list to grow by one, so there are 1 and then 2 photos.
        for (int count = 1; count <= 2; count++) {
            int uploaded = count;
            report.onActivityResult(188, Activity.RESULT_OK, AppTestSupport.pickedPicture(report));
            await("screenshot " + count, () -> report.adapter.photos.size() == uploaded, 10000);
        }
        View cell = Jobs11to15.row(report.mRecycler, 0);
        // The first cell's width is compared with its image's width, so the screenshot must be
        // laid out across the whole cell.
        assertEquals("the screenshot fills its cell", cell.getWidth(), cell.findViewById(R.id.iv_content).getWidth());

        click(report, R.id.btn_submit);
        List<Map<String, Object>> stored = Jobs13Backend.reports(BACKEND);
        await("report stored", () -> stored.stream().anyMatch(r -> "user".equals(r.get("kind")) && r.get("from").equals(Jobs13.uid)), 10000);
        Map<String, Object> r = stored.stream().filter(x -> "user".equals(x.get("kind")) && x.get("from").equals(Jobs13.uid)).findFirst().get();
        // img holds JSON array text of the uploaded photos' object keys in upload order; the
        // second entry must be the second photo's key.
        JSONArray screenshots = new JSONArray((String) r.get("img"));
        assertEquals(2, screenshots.length());
        assertEquals(report.adapter.photos.get(1).getObjKey(), screenshots.getString(1));
    }

    /**
     * Depth-first search of the view tree. It returns the first RecyclerView that uses a
     * DynamicAdapter, is shown and has at least one item, or null if there is none. Hidden or
     * empty lists are passed over, so an unloaded list is never picked.
     */
    private static RecyclerView postList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof DynamicAdapter
                && view.isShown() && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = postList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
