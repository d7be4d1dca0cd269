package jobs;

import static org.junit.Assert.assertEquals;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.click;

import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
