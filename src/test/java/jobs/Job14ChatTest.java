/*
 * Runs chat scenarios in which NimServer delivers messages straight to the signed-in user. The
 * first test reads a message and replies, checks the layout of my own bubble and receives a link
 * shown verbatim. It then sends a location from the more panel and opens her profile. The second
 * test tries to revoke a sent message aged past two minutes. The third delivers a custom system
 * notice and reads it on the system messages page. menuItem finds a long-press menu entry by its
 * text.
 */
package jobs;

import support.AppTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static jobs.Jobs11to15.row;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.toastText;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;
import static support.AppTestSupport.loginByCode;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.fragment.MessageFragment;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.message.chat.attachment.SystemMessageAttachment;
import com.evvofen.yumeng.message.chat.conversation.ChatConversationFragment;
import com.evvofen.yumeng.message.system.SystemMessageActivity;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Job 14: chat over the IM (read, answer, revoke) and the system messages a like sends. */
@RunWith(RobolectricTestRunner.class)
public class Job14ChatTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    /** Each test is a fresh phone: no IM account signed in yet. */
    @Before
    public void freshPhone() {
        NimServer.get().logout();
    }

    @Test
    public void readAnIncomingMessageAndReply() {
        // The sender is registered as gender 1 and her uid is kept. Message accounts are these
        // uids written as strings, the same as me below.
        long her = Jobs11.register("13814140001", "Anna", 1, "深圳市", true).uid;
        MainActivity main = loginByCode("13814140002");
        String me = "" + main.userInfo.getUid();
        // she wrote ten minutes ago, so my reply is a row that carries the time
        NimServer.get().deliver("" + her, me, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "你好呀"))
                .setTime(System.currentTimeMillis() - 10 * 60 * 1000L);

        // The message tab loads asynchronously; page 0 must exist and show exactly one
        // conversation.
        click(main, R.id.rb_message);
        MessageFragment messages = main.viewSwapper.getAdapter().getMessageFragment();
        await("conversation", () -> messages.pages[0] != null && messages.pages[0].contacts.size() == 1, 10000);
        ChatConversationFragment recent = messages.pages[0];
        // One unread message before the chat opens; after opening, the server's total unread count
        // must be 0.
        assertEquals(1, recent.getUnreadCount());

        tap(row(recent.recyclerView, 0));
        ChatMessageActivity chat = awaitStarted(ChatMessageActivity.class, 10000);
        await("history", () -> !chat.adapter.getData().isEmpty(), 10000);
        assertEquals(0, NimServer.get().getTotalUnreadCount());
        assertEquals("Anna", chat.txtTitle.getText().toString());

        chat.inputPanel.etContent.setText("周末有空吗");
        tap(chat.inputPanel.btnSend);
        // The last message must carry my text and have reached success before the input is checked
        // for being cleared.
        await("sent", () -> {
            IMMessage last = chat.adapter.getData().get(chat.adapter.getData().size() - 1);
            return "周末有空吗".equals(last.getContent()) && last.getStatus() == MsgStatusEnum.success;
        }, 10000);
        assertEquals("", chat.inputPanel.etContent.getText().toString());
        // The index is taken after success, so it points at my reply.
        View mine = row(chat.rvMessage, chat.adapter.getData().size() - 1);
        // My bubble's right edge must be at or left of my avatar's left edge, so the two do not
        // overlap.
        assertTrue("my bubble runs over my avatar", mine.findViewById(R.id.ll_body).getRight()
                <= mine.findViewById(R.id.iv_end_avatar).getLeft());

        // a withdraw link she sends to another site does not carry my session token
        NimServer.get().deliver("" + her, me, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P,
                "https://pay.example.com/alipay-withdraw"));
        // The wait is on the last message's content rather than on a count.
        await("her link", () -> chat.adapter.getData().get(chat.adapter.getData().size() - 1).getContent().contains("example"), 10000);
        TextView link = row(chat.rvMessage, chat.adapter.getData().size() - 1).findViewById(R.id.tv_text);
        // The displayed text must equal the sent link exactly, with nothing added.
        assertEquals("https://pay.example.com/alipay-withdraw", link.getText().toString());

        // 位置 in the "more" panel, a finger's tap on its cell, sends the phone's place (the README's amap.* settings)
        Jobs11.placePhone();
        System.setProperty("amap.address", "深圳市福田区");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppTestSupport.tapOnScreen(chat.inputPanel.btnMore);
        View cell = Jobs11.findText(chat.inputPanel.moreLayout, chat.getString(R.string.input_panel_location));
        // Climbs from the matched text view to the GridView's direct child, so the tap below uses
        // the cell's own bounds.
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        // The tap is at the cell's centre in grid coordinates; a cell at left 200 and width 100 is
        // tapped at x = 250.
        Jobs13.tapAt((View) cell.getParent(), cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        await("place sent", () -> chat.adapter.getData().get(chat.adapter.getData().size() - 1).getAttachment() instanceof LocationAttachment, 10000);
        LocationAttachment place = (LocationAttachment) chat.adapter.getData().get(chat.adapter.getData().size() - 1).getAttachment();
        // Latitude is checked with a tolerance of 1e-9.
        assertEquals(22.55, place.getLatitude(), 1e-9);
        assertEquals("深圳市福田区", place.getAddress());
        System.clearProperty("amap.address");
        Jobs11.forgetPlace();

        // the profile button opens hers: her IM profile carries her uid
        AppTestSupport.tapOnScreen(chat.findViewById(R.id.btn_right));
        // The uid is read as an int extra; assertEquals widens it to long to compare with her uid.
        assertEquals(her, awaitStarted(PersonalDetailsActivity.class, 10000).getIntent().getIntExtra("uid", 0));
    }

    @Test
    public void aMessageOlderThanTwoMinutesCannotBeRevoked() {
        long her = Jobs11.register("13814140003", "Bella", 1, "深圳市", true).uid;
        MainActivity main = loginByCode("13814140004");
        String me = "" + main.userInfo.getUid();
        NimServer.get().deliver("" + her, me, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "在吗"));
        click(main, R.id.rb_message);
        MessageFragment messages = main.viewSwapper.getAdapter().getMessageFragment();
        // This wait only needs a non-empty list, unlike the exact count of one in the first test.
        await("conversation", () -> messages.pages[0] != null && !messages.pages[0].contacts.isEmpty(), 10000);
        tap(row(messages.pages[0].recyclerView, 0));
        ChatMessageActivity chat = awaitStarted(ChatMessageActivity.class, 10000);
        assertEquals("Bella", chat.txtTitle.getText().toString());
        chat.inputPanel.etContent.setText("在的");
        tap(chat.inputPanel.btnSend);
        // The index is captured right after the tap, and the message object at that index is then
        // awaited until it reaches success.
        int last = chat.adapter.getData().size() - 1;
        IMMessage sent = chat.adapter.getData().get(last);
        await("sent", () -> sent.getStatus() == MsgStatusEnum.success, 10000);
        // Backdated three minutes once sent, so the revoke attempt sees it as older than two
        // minutes.
        sent.setTime(System.currentTimeMillis() - 3 * 60 * 1000L);

        // A long click on the text opens the menu dialog that menuItem searches.
        row(chat.rvMessage, last).findViewById(R.id.tv_text).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        tap(menuItem(menu, chat.getString(R.string.chat_message_revoke)));
        assertEquals(chat.getString(R.string.can_not_withdrawal_tip), toastText());
        // The content at the same index must be unchanged after the refused revoke.
        assertEquals("在的", chat.adapter.getData().get(last).getContent());
    }

    @Test
    public void aLikeNoticeShowsInSystemMessages() {
        MainActivity main = loginByCode("13814140006");
        long me = main.userInfo.getUid();
        // the server's IM notice (system account, SystemMessageAttachment) that someone liked a post
        SystemMessageAttachment notice = new SystemMessageAttachment(109);
        notice.setTitle("Cindy 赞了你的动态");
        NimServer.get().deliver("sysmsg_109", "" + me, MessageBuilder.createCustomMessage("" + me, SessionTypeEnum.P2P,
                "Cindy 赞了你的动态", notice, null));

        click(main, R.id.rb_message);
        MessageFragment messages = main.viewSwapper.getAdapter().getMessageFragment();
        // Tapping ll_system brings up page 1, which must then list exactly one conversation.
        tap(messages.getView().findViewById(R.id.ll_system));
        await("system page", () -> messages.pages[1] != null && messages.pages[1].contacts.size() == 1, 10000);
        tap(row(messages.pages[1].recyclerView, 0));
        SystemMessageActivity list = awaitStarted(SystemMessageActivity.class, 10000);
        await("system messages", () -> list.adapter.getItemCount() == 1, 10000);
        TextView title = row(list.rvMessage, 0).findViewById(R.id.tv_title);
        assertEquals("Cindy 赞了你的动态", title.getText().toString());
        // The empty-state image must be hidden once a message is listed.
        assertFalse(list.mIvEmpty.isShown());
    }

    /**
     * Searches the dialog's content view for views whose text contains title, ignoring case, and
     * returns the first match. It throws IndexOutOfBoundsException when nothing matches.
     */
    static View menuItem(Dialog menu, String title) {
        ViewGroup list = (ViewGroup) menu.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
