/*
 * Exercises three screens reached from home: the feedback form, the location report started from
 * settings, and the customer service chat. Results are checked in the lists the test backend
 * keeps. That backend is shared across the whole test JVM, so each lookup filters by the signed-in
 * uid. The @After method runs after every test and clears the phone position that only the
 * location test sets; clearing properties that were never set does nothing.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.click;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FeedbackActivity;
import com.evvofen.yumeng.activity.FeedbackLocationActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.SettingActivity;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.KvStore;
import backend.Jobs13Backend;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class Job27FeedbackTest {

    @Rule
    public final TestRule closeScreens = support.AppTestSupport.closeScreens();

    @Test
    public void feedbackIsRefusedEmptyThenStoredWithTheContact() {
        MainActivity main = Jobs13.me(0);
        FeedbackActivity feedback = Jobs13.open(main, R.id.layout_feedback, FeedbackActivity.class);
        // The form is submitted empty first, and the refusal toast is read right after the click,
        // with no waiting.
        click(feedback, R.id.tv_submit);
        assertEquals("反馈内容不能为空", AppTestSupport.toastText());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("附近的人列表加载很慢");
        ((EditText) feedback.findViewById(R.id.et_connect_account)).setText("wx_abc");
        click(feedback, R.id.tv_submit);
        List<Map<String, Object>> stored = Jobs13Backend.feedbacks(BACKEND);
        // Other tests' feedback may sit in the same list, so only an entry with this user's uid
        // counts. The list is polled, so it must follow the backend's later additions.
        await("feedback stored", () -> stored.stream().anyMatch(f -> f.get("uid").equals(Jobs13.uid)), 10000);
        Map<String, Object> mine = stored.stream().filter(f -> f.get("uid").equals(Jobs13.uid)).findFirst().get();
        assertEquals("附近的人列表加载很慢", mine.get("content"));
        // The contact typed into et_connect_account is stored as contactInfo.
        assertEquals("wx_abc", mine.get("contactInfo"));
        await("success toast", () -> "提交成功".equals(AppTestSupport.toastText()), 5000);
    }

    @After
    public void noPosition() {
        Jobs11.forgetPlace();
    }

    @Test
    public void theLocationReportCarriesTheHomeListsPosition() {
        // The phone is placed at 22.55, 114.06, while register sends the profile position 22.54,
        // 114.05. This lets the later asserts tell the phone's position from the profile's.
        Jobs11.placePhone();
        String mobile = Jobs11.mobile();
        Jobs11.register(mobile, "阿定", 0, "深圳市", true);
        MainActivity main = Jobs13.openMe(Jobs11.home(mobile));
        AppTestSupport.scrollToAndTap(main.findViewById(R.id.layout_setting));
        SettingActivity setting = AppTestSupport.awaitStarted(SettingActivity.class, 10000);
        AppTestSupport.scrollToAndTap(setting.findViewById(R.id.layout_feedback_location));
        FeedbackLocationActivity report = AppTestSupport.awaitStarted(FeedbackLocationActivity.class, 10000);
        ((EditText) report.findViewById(R.id.et_city)).setText("深圳市");
        AppTestSupport.tapOnScreen(report.findViewById(R.id.tv_feedback));
        // This is the uid saved at sign-in, made a string because each record maps strings to
        // strings.
        String uid = "" + KvStore.getLong("uid", 0L);
        List<Map<String, String>> records = Jobs13Backend.records(BACKEND);
        // One predicate serves both the wait and the lookup after it, so the record awaited is the
        // record read.
        java.util.function.Predicate<Map<String, String>> his = r -> uid.equals(r.get("uid")) && "location-debug".equals(r.get("content"));
        await("location report", () -> records.stream().anyMatch(his), 10000);
        Map<String, String> sent = records.stream().filter(his).findFirst().get();
        // the position the home list asked with: the phone's, located
        assertEquals("22.55", sent.get("homeLatitude"));
        assertEquals("114.06", sent.get("homeLongitude"));

        // the report closed the screen; once it is gone, it is located no more
        assertEquals(1, report.locationPermission);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(report);
        // After the destroy, -1 is set as a marker. Idling the main looper for three seconds runs
        // whatever is still queued, and the marker surviving shows nothing wrote mapLocationStatus
        // afterwards.
        report.mapLocationStatus = -1;
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(-1, report.mapLocationStatus);
    }

    @Test
    public void theCustomerServiceChatIsTitledAsTheService() {
        MainActivity main = Jobs13.me(0);
        click(main, R.id.layout_service);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChatMessageActivity chat = AppTestSupport.awaitStarted(ChatMessageActivity.class, 10000);
        // The chat title must equal the user_service string resource, read through the chat
        // activity's own resources.
        assertEquals(chat.getString(R.string.user_service), chat.txtTitle.getText().toString());
    }
}
