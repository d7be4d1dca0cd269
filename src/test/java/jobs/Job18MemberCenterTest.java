/*
 * Tests the member center opened from the Me tab's VIP entry: choosing a price card, the pay
 * dialog, paying VIP for another user, and the verification gate for an unverified woman. Each
 * test waits until MemberCenterFragment has a selectedPrice, because the cards and pay bar depend
 * on the loaded prices, then checks orders and VIP state through Jobs12Backend. The pay result in
 * these tests is a cancel, so an order stays unpaid and VIP is not granted.
 */
package jobs;

import support.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.await;
import static support.AppTestSupport.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.bean.MemberPrice;
import com.evvofen.yumeng.fragment.MemberCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.Jobs12Backend;
import backend.OtherUsers;

/** Job 18: member center, buy VIP from the "Me" tab. Billing answers unpaid: the order stays open and the user stays without VIP. */
@RunWith(RobolectricTestRunner.class)
public class Job18MemberCenterTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    @Test
    public void manBuysVipWithAlipayLeftUnpaid() {
        MainActivity main = Jobs12.me(0);
        MemberCenterActivity center = Jobs12.open(main, R.id.fl_vip, MemberCenterActivity.class);
        MemberCenterFragment vip = Jobs12.fragment(center, MemberCenterFragment.class);
        await("prices", () -> vip.selectedPrice != null, 10000);
        click(center, R.id.tv_helpConfig);
        // Without VIP, the entry for paying for someone else only shows a toast.
        assertEquals(center.getString(R.string.only_vip_can_use_func), AppTestSupport.toastText());

        // he picks another price by a tap on its card; the pay bar then offers that price
        RecyclerView cards = vip.rvPrice;
        // Picks whichever of the first two visible cards is not selected: if child 0's adapter
        // position equals selectedPosition, child 1 is taken, otherwise child 0; e.g.
        // selectedPosition 0 gives child 1.
        View card = cards.getChildAt(cards.getChildAdapterPosition(cards.getChildAt(0)) == vip.priceAdapter.selectedPosition ? 1 : 0);
        // The card's item is read by its adapter position, so it matches the card even when child
        // index and position differ.
        MemberPrice.ListBean picked = vip.priceAdapter.items.get(cards.getChildAdapterPosition(card));
        AppTestSupport.tapOnScreen(card.findViewById(R.id.fl_item));
        assertEquals(picked, vip.selectedPrice);
        // The pay bar shows the cash price between "¥" and "领取", e.g. a cash price of 30 reads
        // "¥30领取".
        assertEquals("¥" + picked.getCashPrice() + "领取", vip.mTtPayNowTwo.getText().toString());

        AppTestSupport.tapOnScreen(vip.mTtPayNowTwo);
        assertTrue(vip.payDialog.isShowing());
        // Pay type 0 is preselected, so the next tap pays with it.
        assertEquals(0, vip.payDialog.getSelectedPayType());
        click(vip.payDialog, R.id.tv_pay_now);
        String cancelled = center.getString(R.string.pay_cancel);
        await("pay result", () -> cancelled.equals(AppTestSupport.toastText()), 10000);

        List<Map<String, Object>> orders = Jobs12Backend.orders(Jobs12.uid());
        assertEquals(1, orders.size());
        // The order carries the key of the price chosen on the card.
        assertEquals(vip.selectedPrice.getKey(), orders.get(0).get("key"));
        assertEquals("unpaid", orders.get(0).get("status"));
        assertFalse(Jobs12Backend.vip(Jobs12.uid()));
        // The user info held by the screen still reports no VIP.
        assertEquals(0, vip.userInfo.getIsVip());
    }

    @Test
    public void vipManPaysVipForAFriendAsAHelpOrder() {
        // The friend is registered first so her uid is known, and the buyer is given VIP before he
        // logs in.
        long friend = OtherUsers.registered(AppTestSupport.BACKEND, "13700189001", 1, "小芸");
        Jobs12Backend.grantVip(OtherUsers.registered(AppTestSupport.BACKEND, "13700189002", 0, "阿杰"));
        MainActivity main = Jobs12.me("13700189002", 0);
        MemberCenterActivity center = Jobs12.open(main, R.id.fl_vip, MemberCenterActivity.class);
        MemberCenterFragment vip = Jobs12.fragment(center, MemberCenterFragment.class);
        await("prices", () -> vip.selectedPrice != null, 10000);

        click(center, R.id.tv_helpConfig);
        vip.helpRechargeDialog.mEtPhone.setText("13700189001");
        click(vip.helpRechargeDialog, R.id.tv_check);
        // Checking the number must resolve it to the friend's uid before confirming.
        await("number checked", () -> vip.helpRechargeDialog.verifiedUid == friend, 10000);
        click(vip.helpRechargeDialog, R.id.bt_confirm);
        click(vip.payDialog, R.id.tv_pay_now);

        await("help order", () -> Jobs12Backend.orders(Jobs12.uid()).size() == 1, 10000);
        Map<String, Object> order = Jobs12Backend.orders(Jobs12.uid()).get(0);
        // the order type the price answer names for help orders (the stand-in's "VIP for someone else")
        assertEquals(3, order.get("type"));
        // The help order names the friend as buid; the buyer's own uid is the one the orders are
        // listed under.
        assertEquals(friend, order.get("buid"));
    }

    @Test
    public void unverifiedWomanIsSentToVerificationFirst() {
        MainActivity main = Jobs12.me(1);
        MemberCenterActivity center = Jobs12.open(main, R.id.fl_vip, MemberCenterActivity.class);
        MemberCenterFragment vip = Jobs12.fragment(center, MemberCenterFragment.class);
        await("prices", () -> vip.selectedPrice != null, 10000);

        click(center, R.id.tv_pay_now);
        // The pay tap shows the verification dialog instead of the pay dialog, and no order is
        // created.
        assertTrue(vip.verifyDialog.isShowing());
        assertFalse(vip.payDialog.isShowing());
        assertTrue(Jobs12Backend.orders(Jobs12.uid()).isEmpty());
    }
}
