package jobs;

import static org.junit.Assert.assertEquals;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.click;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FeedbackActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;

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
public class Job27FeedbackTest {

    @Rule
    public final TestRule closeScreens = support.AppTestSupport.closeScreens();

    @Test
    public void feedbackIsRefusedEmptyThenStoredWithTheContact() {
        MainActivity main = Jobs13.me(0);
        FeedbackActivity feedback = Jobs13.open(main, R.id.layout_feedback, FeedbackActivity.class);
        click(feedback, R.id.tv_submit);
        assertEquals("反馈内容不能为空", AppTestSupport.toastText());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("附近的人列表加载很慢");
        ((EditText) feedback.findViewById(R.id.et_connect_account)).setText("wx_abc");
        click(feedback, R.id.tv_submit);
        List<Map<String, Object>> stored = Jobs13Backend.feedbacks(BACKEND);
        await("feedback stored", () -> stored.stream().anyMatch(f -> f.get("uid").equals(Jobs13.uid)), 10000);
        Map<String, Object> mine = stored.stream().filter(f -> f.get("uid").equals(Jobs13.uid)).findFirst().get();
        assertEquals("附近的人列表加载很慢", mine.get("content"));
        assertEquals("wx_abc", mine.get("contactInfo"));
        await("success toast", () -> "提交成功".equals(AppTestSupport.toastText()), 5000);
    }

    @Test
    public void theCustomerServiceChatIsTitledAsTheService() {
        MainActivity main = Jobs13.me(0);
        click(main, R.id.layout_service);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChatMessageActivity chat = AppTestSupport.awaitStarted(ChatMessageActivity.class, 10000);
        assertEquals(chat.getString(R.string.user_service), chat.txtTitle.getText().toString());
    }
}
