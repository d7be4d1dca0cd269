package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AccountDetailsActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.MaleWalletActivity;
import com.evvofen.yumeng.fragment.MaleWalletFragment;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import backend.Jobs12Backend;

import support.AppTestSupport;

/** Job 19: a man picks a coin card and buys those coins in his wallet (billing answers unpaid: no coins, no bill line), then opens his bill. */
@RunWith(RobolectricTestRunner.class)
public class Job19WalletBuyCoinsTest {

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi") // the size the coin cards were tried at: on a smaller screen the page leaves them no height
    public void manPicksACoinCardBuysItWithAlipayLeftUnpaidAndHisBillStaysEmpty() {
        MainActivity main = Jobs12.me(0);
        MaleWalletActivity wallet = Jobs12.open(main, R.id.layout_wallet, MaleWalletActivity.class);
        MaleWalletFragment coins = Jobs12.fragment(wallet, MaleWalletFragment.class);
        await("coin cards", () -> coins.wallet != null && coins.selectedCoinConfig != null
                && coins.mRvRecharge.getChildCount() > 1, 10000);
        assertEquals(coins.wallet.getCoinPriceConfig().size(), coins.mRvRecharge.getAdapter().getItemCount());
        // he picks the second coin card by a tap on it; it shows as the chosen one
        View card = coins.mRvRecharge.getChildAt(1).findViewById(R.id.ll_item);
        AppTestSupport.tapOnScreen(card);
        assertEquals(coins.coinAdapter.getData().get(1), coins.selectedCoinConfig);
        assertTrue(card.isSelected());

        click(wallet, R.id.ll_aliPay);
        String cancelled = wallet.getString(R.string.pay_cancel);
        await("pay result", () -> cancelled.equals(AppTestSupport.toastText()), 10000);
        List<Map<String, Object>> orders = Jobs12Backend.orders(Jobs12.uid());
        assertEquals(1, orders.size());
        assertEquals(String.valueOf(coins.selectedCoinConfig.getKey()), orders.get(0).get("key"));
        assertEquals("unpaid", orders.get(0).get("status"));
        assertEquals(0, Jobs12Backend.coins(Jobs12.uid()));
        assertEquals("0", coins.mTvMoney.getText().toString());

        click(wallet, R.id.btn_right);
        AccountDetailsActivity bill = awaitStarted(AccountDetailsActivity.class, 10000);
        PullLoadMoreRecyclerView list = bill.findViewById(R.id.prl_list);
        await("bill", () -> !list.getSwipeRefreshLayout().isRefreshing(), 10000);
        assertTrue(((BaseQuickAdapter<?, ?>) list.getRecyclerView().getAdapter()).getData().isEmpty());
    }
}
