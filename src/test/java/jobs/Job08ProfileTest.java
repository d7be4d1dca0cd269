package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.await;
import static support.AppTestSupport.click;

import android.app.Dialog;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.widget.MoreDialog;
import com.evvofen.yumeng.widget.PayDialog;
import com.evvofen.yumeng.widget.PersonalDetailPayDialog;
import com.evvofen.yumeng.widget.RechargeListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.util.KvStore;

import support.AppTestSupport;

/**
 * Job 8: a profile opened from the home list counts as a visit; following stores the follow; chat stays behind
 * the unlock payment for a man without VIP; blacklisting stores the block and hides her from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class Job08ProfileTest {

    @Test
    public void visitFollowPaywallAndBlacklist() {
        String mobile = Jobs11.mobile();
        Jobs11.Peer me = Jobs11.register(mobile, "阿龙", 0, "深圳市", true);
        Jobs11.Peer her = Jobs11.peer("小玲", 1);
        her.send("/n3/edcr/vjiel", "content", "photos/" + her.uid + "-1.jpg");

        PersonalDetailsActivity detail = Jobs11.profile(mobile, "小玲");
        await("visit", () -> Jobs11.uidsOf(her.token, "/n3/edcr/nbdbzkr-jbdz").contains(me.uid), 10000);
        Jobs11.awaitText(detail, "小玲");
        // a new user's distance is shown
        assertFalse(detail.getString(R.string.distance_unknown).contentEquals(detail.distanceText.getText()));
        // the first profile of the day leaves most of the daily allowance: no "used up" prompt
        assertFalse(detail.lookCountDialog != null && detail.lookCountDialog.isShowing());

        AppTestSupport.tap(detail.findViewById(R.id.ll_like));
        await("follow", () -> Jobs11.uids("/n3/edcr/tvnkrbzc-jbdz", "type", 0).equals(List.of(her.uid)), 10000);

        // her album stays behind its unlock
        assertTrue(detail.findViewById(R.id.layout_album_mask).isShown());
        assertTrue(((TextView) detail.findViewById(R.id.bt_pay_album)).getText().toString().endsWith("解锁她的相册"));
        click(detail, R.id.bt_pay_album);
        Dialog album = ShadowDialog.getLatestDialog();
        assertTrue(album instanceof PersonalDetailPayDialog && album.isShowing());
        assertEquals("解锁TA的相册", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        album.dismiss();

        AppTestSupport.tapOnScreen(detail.findViewById(R.id.ll_chat));
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof PersonalDetailPayDialog && unlock.isShowing());
        // paying directly with coins: the wallet is empty, so the payment turns into a recharge and nothing unlocks
        AppTestSupport.tap(unlock.findViewById(R.id.confirm2));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayDialog && pay.isShowing());
        TextView payButton = pay.findViewById(R.id.confirm);
        await("wallet", () -> detail.getString(R.string.recharge).equals(payButton.getText().toString()), 10000);
        AppTestSupport.tap(payButton);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RechargeListDialog);
        Map<?, ?> popup = Jobs11.post("/n3/edcr/gcz-suvz-zblcd", KvStore.getString("token"), "buid", her.uid);
        assertEquals(1, ((Number) popup.get("isPopup")).intValue());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }

        click(detail, R.id.iv_more);
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof MoreDialog);
        AppTestSupport.tap(more.findViewById(R.id.black));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        await("blacklist", () -> Jobs11.uids("/n3/edcr/ijvsp-jbdz").contains(her.uid), 10000);
        assertFalse(Jobs11.uids("/n3/uklc/jbdz", "type", 1).contains(her.uid));
    }
}
