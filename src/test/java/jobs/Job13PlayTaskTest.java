/*
 * Covers play tasks over the app and the test backend. openPublishPlay makes a woman's post, signs
 * a man in, opens her profile from the square and goes on through publishPlay to the publish
 * screen. onlyChat opens the single conversation on the message tab and waits for its one message.
 * The tests cover several cases: the recharge path when publishing with no coins, and the album
 * delete hidden on a woman's submitted photo. They also cover her voice submission and red packet
 * from the worker's side, and the rule that a reward must be picked first.
 */
package jobs;

import support.AppTestSupport;
import static jobs.Jobs11to15.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.toastText;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;
import static support.AppTestSupport.loginByCode;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AlbumPreviewActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.activity.PlayDetailsActivity;
import com.evvofen.yumeng.activity.PublishPlayActivity;
import com.evvofen.yumeng.fragment.MessageFragment;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.message.chat.activity.ChatRedActivity;
import com.evvofen.yumeng.message.chat.holder.ChatMessagePlayRedViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessagePlayRewardViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessagePlayViewHolder;
import com.evvofen.yumeng.widget.MoneyPayDialog;
import com.evvofen.yumeng.widget.PublishPlayPayDialog;
import com.evvofen.yumeng.widget.RecordingDialog;
import com.netease.nimlib.sdk.NimServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Jobs13Backend;
import backend.OtherUsers;

/**
 * Job 13: a man taps "play" on a woman's profile, has no task yet, publishes one (reward, players)
 * and meets the payment: with no coins the app asks him to recharge and nothing is published. The
 * worker's side: a woman invited to a man's task reaches it through the chat, submits her voice and
 * takes the reward's red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class Job13PlayTaskTest {

    @Rule
    public final TestRule closeScreens = AppTestSupport.closeScreens();

    /** Each test is a fresh phone: no IM account signed in yet. */
    @Before
    public void freshPhone() {
        NimServer.get().logout();
    }

    /**
     * Her post goes up first so the square has her row; tapping its avatar opens her profile. The
     * profile detail must be loaded before publishPlay measures and taps.
     */
    static PublishPlayActivity openPublishPlay(String herMobile, String myMobile) throws Exception {
        Job11DatingPostsTest.post(herMobile, 1, "今晚有空");
        MainActivity main = loginByCode(myMobile);
        tap(Job11DatingPostsTest.row(Job11DatingPostsTest.openSquare(main), "今晚有空").findViewById(R.id.iv_itemone_userIcon));
        PersonalDetailsActivity profile = awaitStarted(PersonalDetailsActivity.class, 10000);
        await("profile", () -> profile.detail != null, 10000);
        return publishPlay(profile);
    }

    /** From her profile (she has no task yet): 点玩 on her head photo, the prompt's confirm, the publish screen. */
    static PublishPlayActivity publishPlay(PersonalDetailsActivity profile) {
        // Both rects come from getGlobalVisibleRect in window coordinates, so the intersection
        // test compares the play button and the photo in the same space.
        Rect photo = new Rect();
        Rect play = new Rect();
        profile.headPhotoView.getGlobalVisibleRect(photo);
        profile.findViewById(R.id.iv_play).getGlobalVisibleRect(play);
        assertTrue("点玩 lies on her photo", Rect.intersects(photo, play));
        AppTestSupport.tapOnScreen(profile.findViewById(R.id.iv_play));
        // The wait needs a showing dialog that also has a confirm view, so a dialog without one
        // does not end the wait early.
        await("publish first", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null, 10000);
        click(ShadowDialog.getLatestDialog(), R.id.confirm);
        return awaitStarted(PublishPlayActivity.class, 10000);
    }

    @Test
    public void publishingATaskWithoutCoinsAsksToRecharge() throws Exception {
        PublishPlayActivity publish = openPublishPlay("13813130001", "13813130002");
        int before = OtherUsers.tasks(BACKEND).size();
        click(publish, R.id.ll_single);
        // Each picker is opened by its row and then onRightClick is called; totalCoin must then be
        // above zero.
        publish.moneyPicker.onRightClick();
        click(publish, R.id.ll_number);
        publish.peoplePicker.onRightClick();
        assertTrue(publish.totalCoin > 0);

        click(publish, R.id.bt_next);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PublishPlayPayDialog && pay.isShowing());
        click(pay, R.id.confirm);
        // Confirming with no coins gives this toast, and the backend's task count must not change.
        assertEquals(publish.getString(R.string.coin_not_enough_tip), toastText());
        assertEquals(before, OtherUsers.tasks(BACKEND).size());
        // the recharge list: the second package (300 coins for ¥30) shows whole and a finger's tap on it buys it
        View second = publish.rechargeDialog.mRecycler.getChildAt(1);
        Rect seen = new Rect();
        // The visible height equals the full height only if no part of the row is clipped.
        assertTrue("the second package shows whole", second != null && second.getGlobalVisibleRect(seen) && seen.height() == second.getHeight());
        AppTestSupport.tapOnScreen(second);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoneyPayDialog);
        // A delta of 0 means the order amount must be exactly 30.
        assertEquals(30, ((MoneyPayDialog) ShadowDialog.getLatestDialog()).order.getAmount(), 0);
    }

    /** From the message tab, the only conversation, once its one message (the named one) is shown. */
    static ChatMessageActivity onlyChat(MainActivity main, String message) {
        click(main, R.id.rb_message);
        MessageFragment messages = main.viewSwapper.getAdapter().getMessageFragment();
        // Page 0 must exist and list exactly one contact before row 0 is tapped.
        await("conversation", () -> messages.pages[0] != null && messages.pages[0].contacts.size() == 1, 10000);
        tap(row(messages.pages[0].recyclerView, 0));
        ChatMessageActivity chat = awaitStarted(ChatMessageActivity.class, 10000);
        // message is only the wait's label; the check is for exactly one item in the chat.
        await(message, () -> chat.adapter.getItemCount() == 1, 10000);
        // The result is unused; callers fetch holder 0 with findViewHolderForAdapterPosition
        // straight after.
        row(chat.rvMessage, 0);
        return chat;
    }

    /** He opens the photo she submitted to his task from the chat: the album owner's 删除 is not on her work. */
    @Test
    public void heOpensHerPhotoWorkWithoutTheOwnersDelete() throws Exception {
        long her = OtherUsers.registered(BACKEND, "13813130007", 1, "Mia");
        MainActivity main = loginByCode("13813130008");
        long me = main.userInfo.getUid();
        // He gets 100 coins before publishing a type 1 task worth 20 coins for one player. She
        // then submits a work path against the returned taskId.
        OtherUsers.coins(BACKEND, me, 100);
        Map<?, ?> published = (Map<?, ?>) OtherUsers.call(BACKEND, me, "/n3/zvdp-gvlcd/yeijbdu",
                "type", "1", "coin", "20", "playerNum", "1", "content", "拍一张照片", "publicStatus", "0");
        OtherUsers.call(BACKEND, her, "/n3/zvdp-gvlcd/skllbz-akrpd", "taskId", "" + published.get("taskId"), "works", "works/mia.jpg");

        ChatMessageActivity chat = onlyChat(main, "her work");
        tap(((ChatMessagePlayRewardViewHolder) chat.rvMessage.findViewHolderForAdapterPosition(0)).rootView);
        AlbumPreviewActivity work = awaitStarted(AlbumPreviewActivity.class, 10000);
        // isShown must be false, so the delete view is hidden or not attached on her work.
        assertFalse("删除 on her work", work.findViewById(R.id.tv_del).isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anInvitedWomanSubmitsHerVoiceAndTakesTheReward() throws Exception {
        long him = OtherUsers.registered(BACKEND, "13813130005", 0, "Leo");
        // He is the publisher with 100 coins. The signed-in user is a woman, and the request at
        // the next step pairs the taskId with her uid before her chat is opened.
        OtherUsers.coins(BACKEND, him, 100);
        MainActivity main = loginByCode("13813130006", 1);
        long me = main.userInfo.getUid();
        Map<String, Object> published = (Map<String, Object>) OtherUsers.call(BACKEND, him, "/n3/zvdp-gvlcd/yeijbdu",
                "type", "2", "coin", "20", "playerNum", "1", "content", "唱一首歌", "publicStatus", "0");
        OtherUsers.call(BACKEND, him, "/n3/zvdp-gvlcd/bfnbzc", "taskId", "" + published.get("taskId"), "uid", "" + me);

        ChatMessageActivity chat = onlyChat(main, "invitation");
        tap(((ChatMessagePlayViewHolder) chat.rvMessage.findViewHolderForAdapterPosition(0)).rootView);
        PlayDetailsActivity task = awaitStarted(PlayDetailsActivity.class, 10000);

        // RECORD_AUDIO is granted before the complete button is tapped, and the recorder dialog
        // must then show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(task, R.id.bt_complete);
        await("recorder", () -> task.recordingDialog != null && task.recordingDialog.isShowing(), 10000);
        RecordingDialog recorder = task.recordingDialog;
        // A 3-second take is under the 10-second minimum, so the toast appears and recordFile
        // stays null.
        record(recorder, 3);
        assertEquals("语音时长不能少于10秒", toastText());
        assertNull(recorder.recordFile);
        // A 12-second take passes the minimum and leaves a recordFile in place.
        record(recorder, 12);
        Files.write(recorder.recordFile.toPath(), new byte[2048]); // the microphone's take (the host's recorder writes none)
        click(recorder, R.id.tv_submit);
        await("submitted", () -> task.commitDialog != null && task.commitDialog.isShowing(), 10000);
        click(task.commitDialog, R.id.confirm);

        Map<String, Object> work = null;
        // Scans every backend task for the published id and takes the first entry of its
        // worksList; if none matches, work stays null and the call below throws
        // NullPointerException.
        for (Map<String, Object> t : OtherUsers.tasks(BACKEND)) {
            if (t.get("id").equals(published.get("taskId"))) {
                work = ((List<Map<String, Object>>) t.get("worksList")).get(0);
            }
        }
        // He acts on that work id through the backend, after which her chat must gain a second
        // message.
        OtherUsers.call(BACKEND, him, "/n3/zvdp-gvlc/grvfz", "taskId", "" + work.get("id"));
        await("red packet", () -> chat.adapter.getItemCount() == 2, 10000);
        row(chat.rvMessage, 1);
        // The red packet holder is at position 1 after row 1 is brought up; its playView is the
        // tap target.
        tap(((ChatMessagePlayRedViewHolder) chat.rvMessage.findViewHolderForAdapterPosition(1)).playView);
        ChatRedActivity red = awaitStarted(ChatRedActivity.class, 10000);
        click(red, R.id.bt_complete);
        await("thanks", () -> AppTestSupport.dialogShows(red.getString(R.string.thank_man_tip)), 10000);
        click(ShadowDialog.getLatestDialog(), R.id.confirm);
        await("taken", red::isFinishing, 10000);
        // Hands the red packet screen's result code and intent to the chat through receiveResult
        // before row 1 is checked again.
        shadowOf(chat).receiveResult(red.getIntent(), shadowOf(red).getResultCode(), shadowOf(red).getResultIntent());
        row(chat.rvMessage, 1);
        assertEquals(chat.getString(R.string.hava_received),
                ((ChatMessagePlayRedViewHolder) chat.rvMessage.findViewHolderForAdapterPosition(1)).receivedView.getText().toString());
        // She ends with 20 coins, the whole reward of a one-player task worth 20.
        assertEquals(20, Jobs13Backend.coins(BACKEND, me));
    }

    /** A take of the given seconds: a tap starts the recorder, a tap stops it. */
    private static void record(RecordingDialog recorder, int seconds) {
        // The first tap starts the recording and the second stops it. In between, idleFor advances
        // the main looper's clock by the given seconds and runs whatever falls due.
        click(recorder, R.id.fl_recording);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        click(recorder, R.id.fl_recording);
    }

    @Test
    public void aTaskNeedsARewardFirst() throws Exception {
        PublishPlayActivity publish = openPublishPlay("13813130003", "13813130004");
        click(publish, R.id.bt_next);
        // With no reward picked, the next button is refused with this toast.
        assertEquals(publish.getString(R.string.publish_play_money_view_select), toastText());
    }
}
