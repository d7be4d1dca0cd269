/*
 * Drives real-person verification and the goddess application from the Me tab. Tests log in with
 * Jobs12.me(1), open the verification centre or the goddess page, hand picked media back through
 * onActivityResult, and check the records that Jobs12Backend and Jobs13Backend hold.
 * Jobs12.verifyPassingFaceCheck runs the passing face-check path used by the third test. The last
 * test installs AnyVideoHasAFrame and a media-info provider so a gallery video can be read and
 * uploaded under Robolectric.
 */
package jobs;

import support.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;
import static support.AppTestSupport.tapOnScreen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FaceAuthenticationActivity;
import com.evvofen.yumeng.activity.GoddessAuthenticationActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.VerifyActivity;
import com.evvofen.yumeng.fragment.VerifyFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Jobs12Backend;
import backend.Jobs13Backend;

/**
 * Job 17: real-person verification from the "Me" tab. The face SDK stand-in does no verification by default: the app
 * says so and the user stays unverified; with its test switch the check passes and the later steps and the goddess
 * application run.
 */
@RunWith(RobolectricTestRunner.class)
public class Job17VerificationTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    @Test
    public void womanUploadsHerPhotoButFaceCheckIsNotDone() throws IOException {
        MainActivity main = Jobs12.me(1);
        VerifyActivity center = Jobs12.open(main, R.id.rl_verify, VerifyActivity.class);
        click(center, R.id.tv_real);
        FaceAuthenticationActivity face = awaitStarted(FaceAuthenticationActivity.class, 10000);
        // Step 1's fragment and its hint view are created after the screen starts, so the test
        // waits for both.
        await("step 1", () -> face.verifyFragment != null && face.verifyFragment.mTvHint != null, 10000);
        VerifyFragment step = face.verifyFragment;

        // Going on before a photo is chosen only shows a toast.
        click(face, R.id.iv_next);
        assertEquals(face.getString(R.string.please_upload_yourself_picture), AppTestSupport.toastText());

        // The picked photo goes to the step fragment, not the activity, with request code 18.
        step.onActivityResult(18, Activity.RESULT_OK, AppTestSupport.pickedPicture(face));
        await("photo uploaded", () -> step.photoUrl != null && !step.photoUrl.isEmpty(), 10000);

        click(face, R.id.iv_next);
        String notDone = face.getString(R.string.get_verify_data_error);
        // getText returns a CharSequence, so the expected string is compared with contentEquals.
        await("face result", () -> notDone.contentEquals(step.mTvHint.getText()), 10000);
        // The flow stops at step 1, so the user-info fragment is never created.
        assertNull(face.userInfoFragment);
        // the photo alone verifies nothing: the verification centre still offers the check
        assertEquals(0, ((Number) Jobs12Backend.info(Jobs12.uid()).get("verifyStatus")).intValue());
    }

    @Test
    public void goddessApplicationNeedsRealPersonVerificationFirst() {
        MainActivity main = Jobs12.me(1);
        VerifyActivity center = Jobs12.open(main, R.id.rl_verify, VerifyActivity.class);
        // The button text depends on the loaded status, so the test waits for authenticateInfo
        // first.
        await("status", () -> center.authenticateInfo != null, 10000);
        // she has not applied yet: the goddess button invites her to
        assertEquals(center.getString(R.string.verify_goddess_go), center.mTvGoddess.getText().toString());

        click(center, R.id.tv_goddess);
        assertEquals(center.getString(R.string.can_not_goddess_verify_tip), AppTestSupport.toastText());
        // Without real-person verification the tap shows a toast and the result dialog.
        assertTrue(center.resultDialog.isShowing());
    }

    @Test
    public void womanPassingTheFaceCheckGoesOnToReviewThenAppliesAsGoddess() {
        MainActivity main = Jobs12.me(1);
        FaceAuthenticationActivity face = Jobs12.verifyPassingFaceCheck(main);
        // After a passing check the result fragment's title shows the reviewing tip.
        assertEquals(face.getString(R.string.verify_reviewing_tip), face.resultFragment.mTvTitle.getText().toString());
        Map<String, Object> stored = Jobs12Backend.info(Jobs12.uid());
        assertEquals(1, ((Number) stored.get("verifyStatus")).intValue()); // under review
        // The WeChat id and height filled in by the helper reach the backend record.
        assertEquals("ann_wx", stored.get("weixin"));
        assertEquals(face.userInfoFragment.mHeight.getText(), stored.get("height"));

        // her application as goddess, which waits behind the real-person verification
        VerifyActivity center = Jobs12.open(main, R.id.rl_verify, VerifyActivity.class);
        await("status", () -> center.authenticateInfo != null, 10000);
        click(center, R.id.tv_goddess);
        click(center.goddessDialog, R.id.confirm);
        // The button turns to the reviewing text once the application is accepted, while the
        // backend keeps goddessStatus 0.
        await("applied", () -> center.getString(R.string.reviewing).contentEquals(center.mTvGoddess.getText()), 10000);
        assertEquals(0, ((Number) Jobs12Backend.info(Jobs12.uid()).get("goddessStatus")).intValue());
    }

    @Test
    @Config(shadows = AnyVideoHasAFrame.class)
    public void theGoddessPageOfTheMeTabIntroducesItsVideoAndHerApplicationCarriesHers() throws IOException {
        MainActivity main = Jobs12.me(1);
        GoddessAuthenticationActivity page = Jobs12.open(main, R.id.layout_goddess, GoddessAuthenticationActivity.class);
        // The page opens with a non-empty title and introduction.
        assertFalse(page.mTvTitle.getText().toString().isEmpty());
        assertFalse(page.mTvIntroduction.getText().toString().isEmpty());

        // she picks a 12-second video in the gallery, uploads it (its cover goes too) and applies
        File mp4 = new File(page.getCacheDir(), "goddess.mp4");
        // 64 zero bytes are enough: the shadows installed here answer for the file, so its content
        // is never decoded.
        Files.write(mp4.toPath(), new byte[64]);
        LocalMedia video = new LocalMedia();
        video.setPath(mp4.getAbsolutePath());
        video.setMimeType("video/mp4");
        video.setDuration(12000);
        // the phone's player plays it (Robolectric's knows only the videos a test describes)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        page.onActivityResult(18, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(video))));
        tapOnScreen(page.mIvUpload);
        // The confirm dialog appears only after the upload, so its showing marks the upload as
        // done.
        await("video uploaded", () -> page.goddessDialog != null && page.goddessDialog.isShowing(), 10000);
        tapOnScreen(page.goddessDialog.mConfirm);
        await("applied", page::isFinishing, 10000);
        // The first appeal whose uid equals the current user's; get() throws if there is none,
        // which fails the test.
        Map<String, Object> application = Jobs13Backend.appeals(AppTestSupport.BACKEND).stream()
                .filter(a -> a.get("uid").equals(Jobs12.uid())).findFirst().get();
        String key = GoddessAuthenticationActivity.imageUrl;
        assertTrue(key, key.startsWith("goddessVideo/") && key.endsWith(".mp4"));
        assertEquals(key, application.get("video"));
        // The thumbnail key derives from the video key, e.g. "goddessVideo/v.mp4" gives
        // "thumbnail/goddessVideo/v.png".
        assertEquals("thumbnail/" + key.replace(".mp4", ".png"), application.get("thumbnail"));
    }

    /** The phone's video decoder: every video has a first frame (Robolectric's has only the ones a test adds). */
    @Implements(MediaMetadataRetriever.class)
    public static class AnyVideoHasAFrame extends ShadowMediaMetadataRetriever {
        /**
         * Replaces the no-argument getFrameAtTime with a new blank 8x8 ARGB bitmap on each call,
         * whatever data source was set.
         */
        @Implementation
        @Override
        protected Bitmap getFrameAtTime() {
            return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        }
    }
}
