/*
 * Tests the prompts the home screen raises after sign-in: the upgrade offer when the backend
 * reports a newer version, and the advert pop-up. Both are configured in the backend before
 * signIn. The @After method resets both, withdrawing the pop-up and setting the latest version to
 * null, so neither carries into later tests.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.WebActivity;
import com.evvofen.yumeng.widget.AdvertisingDialog;
import com.evvofen.yumeng.widget.UpgradeDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Jobs13Backend;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class Job30HomePromptsTest {

    @Rule
    public final TestRule closeScreens = support.AppTestSupport.closeScreens();

    @After
    public void noPopUp() {
        Jobs13Backend.noPopUp(BACKEND);
        Jobs13Backend.setLatestVersion(BACKEND, null);
    }

    @Test
    public void homeOffersTheNewerReleaseTheStandInHas() {
        // This is set before signIn, since the offer is awaited right after it.
        Jobs13Backend.setLatestVersion(BACKEND, "99.0");
        Jobs13.signIn(0);
        await("upgrade offer", () -> Jobs13.shown(UpgradeDialog.class) != null, 10000);
        // 更新 downloads the release to its end (the stand-in serves it)
        UpgradeDialog upgrade = (UpgradeDialog) Jobs13.shown(UpgradeDialog.class);
        AppTestSupport.tapOnScreen(upgrade.mBtUpdate);
        // The progress bar going GONE is taken as the download's end, and the dialog must still be
        // open afterwards.
        await("downloaded", () -> upgrade.mPbProgressbar.getVisibility() == View.GONE, 10000);
        assertTrue(upgrade.isShowing());
    }

    @Test
    public void homeShowsTheAdvertOnceAndItsTapOpensThePage() throws Exception {
        String page = "http://127.0.0.1:" + BACKEND.port() + "/h5/activity";
        Jobs13Backend.popUp(BACKEND, Jobs13.png(), page);
        Jobs13.signIn(0);
        await("advert", () -> Jobs13.shown(AdvertisingDialog.class) != null, 10000);
        Dialog advert = Jobs13.shown(AdvertisingDialog.class);
        advert.findViewById(R.id.iv_advertising).performClick();
        WebActivity web = awaitStarted(WebActivity.class, 5000);
        WebView view = web.findViewById(R.id.ll_web);
        // The tap opens the web page at exactly the advert's URL and dismisses the advert.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        assertTrue(!advert.isShowing());

        // back home the same day: no advert again
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idles the main looper every 50 ms for two seconds of real time. This lets work finishing
        // on other threads post back, so any second advert would be shown.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getShownDialogs covers every dialog shown in this test, so the count stays 1 only if the
        // second home screen showed no advert.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdvertisingDialog).count());
    }
}
