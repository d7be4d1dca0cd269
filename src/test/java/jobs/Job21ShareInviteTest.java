/*
 * Checks the share page's invite code, its drawn poster and the poster's layout. It also checks
 * the poster page reached from a woman's wallet and the invite share dialog built from the
 * server's share config. WeChat is not installed in these runs, so each share button is expected
 * to answer with its not-installed toast.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.click;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FemaleWalletActivity;
import com.evvofen.yumeng.activity.InviteFriendActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.NewShareActivity;
import com.evvofen.yumeng.activity.ShareActivity;
import com.evvofen.yumeng.fragment.FemaleWalletFragment;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ui.ShareDialog;

import backend.Jobs13Backend;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class Job21ShareInviteTest {

    @Rule
    public final TestRule closeScreens = support.AppTestSupport.closeScreens();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the poster's pixels are drawn
    public void sharePageShowsMyInviteCodeAndWeChatIsMissing() {
        MainActivity main = Jobs13.me(0);
        View row = main.findViewById(R.id.layout_share);
        AppTestSupport.scrollToAndTap(row);
        ShareActivity share = AppTestSupport.awaitStarted(ShareActivity.class, 10000);
        TextView code = share.findViewById(R.id.tv_code);
        // The expected label is built from the code the backend holds for this user, so the screen
        // must be showing the server's value.
        String expected = "邀请码：" + Jobs13Backend.inviteCode(BACKEND, Jobs13.uid);
        await("invite code", () -> expected.contentEquals(code.getText()), 10000);
        // the poster is the served picture (pink) at full width, the QR code laid over it
        await("poster", () -> share.shareBitmap != null, 10000);
        assertEquals("the picture in the poster's top right corner", 0xFFF4A7B9, share.shareBitmap.getPixel(share.shareBitmap.getWidth() - 1, 0));
        Rect poster = new Rect();
        Rect qr = new Rect();
        share.wmIvBg.getGlobalVisibleRect(poster);
        share.mIvShareCode.getGlobalVisibleRect(qr);
        // Both rectangles are in window coordinates, so containment means the QR code lies wholly
        // within the poster as laid out.
        assertTrue("QR code " + qr + " off the poster " + poster, poster.contains(qr));

        click(share, R.id.ll_friend_circle);
        assertEquals("请先安装微信", AppTestSupport.toastText());
    }

    @Test
    public void posterPageDrawsTheServedPostersAndSharesThemToWeChat() {
        MainActivity main = Jobs12.me(1);
        FemaleWalletActivity walletScreen = Jobs12.open(main, R.id.layout_wallet, FemaleWalletActivity.class);
        AppTestSupport.tap(Jobs12.fragment(walletScreen, FemaleWalletFragment.class).rootView.findViewById(R.id.tv_circle_share));
        NewShareActivity share = AppTestSupport.awaitStarted(NewShareActivity.class, 10000);
        // Every served poster URL must have a decoded bitmap, and the list must be non-empty so
        // the size check cannot pass at zero of zero.
        await("posters", () -> !share.imageUrls.isEmpty() && share.bitmaps.size() == share.imageUrls.size(), 10000);
        assertEquals(1, share.shareType); // the poster, not the link

        click(share, R.id.ll_friend_circle);
        assertEquals("您还未安装微信，无法使用微信分享！", AppTestSupport.toastText());
    }

    @Test
    public void theInviteShareCarriesTheServersShareConfig() {
        MainActivity main = Jobs13.me(0);
        InviteFriendActivity invite = Jobs13.open(main, R.id.layout_invite, InviteFriendActivity.class);
        click(invite, R.id.v_share);
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals("邀请你加入", dialog.title);
        assertTrue(dialog.shareUrl.endsWith("/h5/invite?shareUid=" + Jobs13.uid));
        // Content ending in a colon and a space would mean the invite code that follows it came
        // back empty.
        assertFalse(dialog.content.endsWith(": ")); // no empty invite code
        assertFalse(dialog.content.isEmpty());
    }
}
