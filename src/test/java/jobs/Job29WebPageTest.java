/*
 * Tests the in-app web page opened from the home advert, mainly through the bridge object
 * registered under the name YYNative. Each advert test first tells the backend to offer a pop-up
 * whose picture links to a page on the local backend, then signs in and taps it. The @After method
 * withdraws the pop-up so later tests start without it. Pay, VIP and outside links are driven by
 * calling the bridge and the WebViewClient directly. The stored page URLs are fetched over HTTP,
 * and the share poster's pixels are searched for the logo.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.SharePosterActivity;
import com.evvofen.yumeng.activity.WebActivity;
import com.evvofen.yumeng.widget.AdvertisingDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import app.util.KvStore;
import backend.Jobs13Backend;
import backend.OtherUsers;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class Job29WebPageTest {

    @Rule
    public final TestRule closeScreens = support.AppTestSupport.closeScreens();

    @After
    public void noPopUp() {
        Jobs13Backend.noPopUp(BACKEND);
    }

    @Test
    public void pageBridgePaysUnpaidAndOpensVipButWeChatPayNeedsWeChat() throws Exception {
        // The pop-up is set before signIn, since the advert is awaited right after it.
        Jobs13Backend.popUp(BACKEND, Jobs13.png(), "http://127.0.0.1:" + BACKEND.port() + "/h5/member");
        Jobs13.signIn(0);
        await("advert", () -> Jobs13.shown(AdvertisingDialog.class) != null, 10000);
        Dialog advert = Jobs13.shown(AdvertisingDialog.class);
        advert.findViewById(R.id.iv_advertising).performClick();
        WebActivity web = awaitStarted(WebActivity.class, 5000);
        WebView view = web.findViewById(R.id.ll_web);
        // The bridge is taken from the WebView's shadow by its registered name; null here means
        // the page got no YYNative interface.
        WebActivity.JSInterface bridge = (WebActivity.JSInterface) shadowOf(view).getJavascriptInterface("YYNative");
        assertNotNull(bridge);

        // the page's Alipay order: the payment stand-in answers unpaid (the payer left: cancel), and the page hears it
        bridge.pay("{\"type\":1,\"tradeNo\":\"T100\",\"payStr\":\"order\"}");
        // Loading payResult(-2,"T100") into the WebView is how the page hears the outcome: the
        // result code and the order's tradeNo.
        await("pay result", () -> "javascript:payResult(-2,\"T100\")".equals(shadowOf(view).getLastLoadedUrl()), 5000);

        // WeChat pay without WeChat installed: the code's own message
        bridge.pay("{\"type\":2,\"tradeNo\":\"T101\",\"payStr\":\"{}\"}");
        // The toast is read with no wait, so the refusal comes back before this test's next step.
        assertEquals("未安装微信，无法使用微信支付", AppTestSupport.toastText());

        bridge.startVip();
        assertNotNull(awaitStarted(MemberCenterActivity.class, 5000));

        // a link to another site leaves the app for the browser, away from the bridge
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example.com/pay");
        // The outside link leaves as an Intent whose data is that URL.
        assertEquals("https://other.example.com/pay", shadowOf(web).getNextStartedActivity().getDataString());
        // The last loaded URL is still the earlier payResult, so the outside link was not loaded
        // in the WebView.
        assertEquals("javascript:payResult(-2,\"T100\")", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void theAgreementPolicyAndMemberPagesTheAppKeepsAreServed() throws Exception {
        Jobs13.signIn(0);
        for (String key : new String[]{"urlPact", "urlPolicy", "urlMember"}) {
            HttpURLConnection page = (HttpURLConnection) new URL(KvStore.getString(key)).openConnection();
            // The key is the failure message, so a failure names which page broke.
            assertEquals(key, 200, page.getResponseCode());
            assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the poster's pixels are drawn
    public void thePagesPosterShowsTheLogoBesideTheNameTheFirstTime() throws Exception {
        Jobs13Backend.popUp(BACKEND, Jobs13.png(), "http://127.0.0.1:" + BACKEND.port() + "/h5/activity");
        Jobs13.signIn(0);
        await("advert", () -> Jobs13.shown(AdvertisingDialog.class) != null, 10000);
        AppTestSupport.tapOnScreen(Jobs13.shown(AdvertisingDialog.class).findViewById(R.id.iv_advertising));
        WebView view = awaitStarted(WebActivity.class, 5000).findViewById(R.id.ll_web);
        // the posters' pictures were seen before (in Glide's memory, at hand at once); the logo comes from the server
        for (Object url : (List<?>) ((Map<?, ?>) OtherUsers.call(BACKEND, Jobs13.uid, "/n3/vszbnbzq/duvrc-kncrnbca")).get("posters")) {
            // Each URL from the posters list is loaded to completion before the share opens,
            // leaving only the logo for the poster screen to fetch.
            FutureTarget<Bitmap> seen = Glide.with(view.getContext().getApplicationContext()).asBitmap().load(url).submit();
            await("poster seen", seen::isDone, 10000);
        }
        ((WebActivity.JSInterface) shadowOf(view).getJavascriptInterface("YYNative")).openShare("{\"viewType\":1}");
        SharePosterActivity page = awaitStarted(SharePosterActivity.class, 10000);
        await("poster", () -> page.currentPoster() != null, 10000);
        Bitmap logo = BitmapFactory.decodeResource(page.getResources(), R.mipmap.app_logo);
        Bitmap poster = page.currentPoster();
        // With density 1 this is pixel column 22; with density 2 it is 44.
        int x = Math.round(22 * page.getResources().getDisplayMetrics().density); // the 20dp logo's middle, 12dp in
        for (int y = 0; y < poster.getHeight(); y++) {
            // A row matches when its pixel in that column has exactly the colour of the logo's
            // centre pixel. The first match ends the test as passed.
            if (poster.getPixel(x, y) == logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2)) {
                return;
            }
        }
        // This is reached only after every row of the column was checked without a match.
        fail("no logo beside the name on the poster");
    }
}
