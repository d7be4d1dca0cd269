package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.click;

import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.InviteFriendActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.ShareDialog;

import backend.Jobs13Backend;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class Job21ShareInviteTest {

    @Test
    public void sharePageShowsMyInviteCodeAndWeChatIsMissing() {
        MainActivity main = Jobs13.me(0);
        ShareActivity share = Jobs13.open(main, R.id.layout_share, ShareActivity.class);
        TextView code = share.findViewById(R.id.tv_code);
        String expected = "邀请码：" + Jobs13Backend.inviteCode(BACKEND, Jobs13.uid);
        await("invite code", () -> expected.contentEquals(code.getText()), 10000);

        click(share, R.id.ll_friend_circle);
        assertEquals("请先安装微信", AppTestSupport.toastText());
    }

    @Test
    public void theInviteShareCarriesTheServersShareConfig() {
        MainActivity main = Jobs13.me(0);
        InviteFriendActivity invite = Jobs13.open(main, R.id.layout_invite, InviteFriendActivity.class);
        click(invite, R.id.v_share);
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals("邀请你加入", dialog.title);
        assertTrue(dialog.shareUrl.contains("/h5/invite?code="));
        assertTrue(dialog.shareUrl.endsWith("?shareUid=" + Jobs13.uid));
    }
}
