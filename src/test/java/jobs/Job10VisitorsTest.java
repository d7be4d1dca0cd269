/*
 * Checks the visitor flow for a male user. One peer visits through the backend twice, and the Me
 * tab must show a visitor count and an unread count of 1. The visitor list must mask the name and
 * show the male count string. Tapping the row must open a VisitorDialog with a VIP title and its
 * second button hidden. Finally the backend is queried directly with the stored token, and the
 * unread count must be back to 0 once the list has been opened.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.VisitorActivity;
import com.evvofen.yumeng.widget.VisitorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.util.KvStore;

import support.AppTestSupport;

/** Job 10: a visit to my profile shows in "Me" and in "who viewed me"; without VIP the visitor stays hidden behind the pay prompt. */
@RunWith(RobolectricTestRunner.class)
public class Job10VisitorsTest {

    @Test
    public void aVisitorIsCountedListedAndHiddenBehindThePaywall() {
        String mobile = Jobs11.mobile();
        Jobs11.Peer me = Jobs11.register(mobile, "阿伟", 0, "深圳市", true);
        Jobs11.Peer visitor = Jobs11.peer("小雨", 1);
        visitor.send("/n3/uklc/wczvbj", "uid", me.uid);
        visitor.send("/n3/uklc/wczvbj", "uid", me.uid); // a second visit of the same visitor counts once

        MainActivity main = Jobs11.signIn(mobile, MainActivity.class);
        click(main, R.id.rb_user);
        TextView count = main.findViewById(R.id.tv_visitor);
        // The two requests above must yield a count of 1, not 2.
        await("visitor count", () -> "1".equals(count.getText().toString()), 10000);
        // Before the list is opened, unread equals the visit count; the backend check at the end
        // expects it cleared.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_visitorUnread)).getText().toString());

        click(main, R.id.layout_visitor);
        VisitorActivity visitors = awaitStarted(VisitorActivity.class, 10000);
        View[] name = new View[1];
        // The row shows the masked text, not the nickname, so the search is for that text; the
        // array carries the view out of the lambda.
        await("visitor row", () -> (name[0] = Jobs11.findText(visitors.getWindow().getDecorView(), "****")) != null, 10000);
        // The male variant of the count string, formatted with 1 for the single visitor.
        assertEquals(visitors.getString(R.string.visitor_number_male, 1), ((TextView) visitors.findViewById(R.id.tv_number)).getText().toString());

        AppTestSupport.tap(Jobs11.row(name[0]));
        // Robolectric's latest dialog is the one the row tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VisitorDialog && dialog.isShowing());
        // a man reads the layout's VIP prompt; the second button shows only when the code sets it
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("会员"));
        assertEquals(View.GONE, dialog.findViewById(R.id.confirm2).getVisibility());

        // Calls the backend with the token the app stored in KvStore, so the reply reflects what
        // opening the list did on the server side.
        Map<?, ?> center = Jobs11.post("/n3/edcr/scfzcr", KvStore.getString("token"));
        assertEquals(0, ((Number) center.get("visitorUnread")).intValue());
    }
}
