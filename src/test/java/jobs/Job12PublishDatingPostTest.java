/*
 * Publishes a dating post as a woman through PublishDynamicActivity, which is opened from the
 * centre button on MainActivity. One test feeds a picked picture into onActivityResult and waits
 * for the upload. It then sets the text, flips the comment switch and checks the backend's newest
 * post and the success toast. The other test submits nothing and expects a toast and an unchanged
 * post count.
 */
package jobs;

import support.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static support.AppTestSupport.toastText;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;
import static support.AppTestSupport.loginByCode;

import android.app.Activity;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PublishDynamicActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.OtherUsers;

/** Job 12: a woman publishes a dating post with a photo from the app's centre button. */
@RunWith(RobolectricTestRunner.class)
public class Job12PublishDatingPostTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    /**
     * Clicks the lottie view on MainActivity and waits up to 10000 ms for the publish screen to
     * start.
     */
    static PublishDynamicActivity openPublish(MainActivity main) {
        click(main, R.id.lottie_view);
        return awaitStarted(PublishDynamicActivity.class, 10000);
    }

    @Test
    public void publishTextAndPhotoWithCommentsClosed() throws Exception {
        // The second argument to loginByCode is 1, signing in as a woman.
        MainActivity main = loginByCode("13812120001", 1);
        PublishDynamicActivity publish = openPublish(main);

        // Calls onActivityResult directly with request code 909 and a picture intent from
        // AppTestSupport, bypassing the picker screen.
        publish.onActivityResult(909, Activity.RESULT_OK, AppTestSupport.pickedPicture(publish));
        await("photo upload", () -> publish.photoCount() == 1, 10000);

        publish.etPublishInstruction.setText("周六下午想去看展");
        // Taps the switch at 5,5 inside its bounds; afterwards the stored post must have
        // commentStatus 0.
        Jobs13.tapAt(publish.svPublishForbid, 5, 5);
        click(publish, R.id.tv_publilsh_sure);
        // Finishing the activity is the signal that publishing completed.
        await("published", publish::isFinishing, 10000);

        List<Map<String, Object>> posts = OtherUsers.posts(BACKEND);
        Map<String, Object> post = posts.get(posts.size() - 1);
        assertEquals("周六下午想去看展", post.get("content"));
        assertEquals(1, ((List<?>) post.get("imgList")).size());
        assertEquals(0, ((Number) post.get("commentStatus")).intValue());
        assertEquals(publish.getString(R.string.publish_dynamic_success), toastText());
    }

    @Test
    public void anEmptyPostIsNotSent() {
        PublishDynamicActivity publish = openPublish(loginByCode("13812120002", 1));
        // The count is taken before the tap; an equal count afterwards means nothing reached the
        // backend.
        int before = OtherUsers.posts(BACKEND).size();
        click(publish, R.id.tv_publilsh_sure);
        assertEquals(publish.getString(R.string.publish_dynamic_content_empty), toastText());
        assertEquals(before, OtherUsers.posts(BACKEND).size());
    }
}
