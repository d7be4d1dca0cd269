/*
 * Runs a single IM chat screen for the session named by the intent extras. onCreate reads the
 * extras, builds the list and input panel, registers two IM observers and loads up to 50 stored
 * messages. New messages, status changes, sends, resends, deletes and the "clicked" marks all go
 * into the shared adapter. Play-message taps store playMessage, so a later ChatRedActivity result
 * can mark that message. onActivityResult hands request codes other than 1002 to the input
 * actions, and the observers registered in onCreate must be removed in onDestroy.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AlbumPreviewActivity;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.activity.PlayDetailsActivity;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.InputPanel;
import com.evvofen.yumeng.message.chat.attachment.BizcardAttachment;
import com.evvofen.yumeng.message.chat.attachment.CustomAttachmentType;
import com.evvofen.yumeng.message.chat.attachment.PlayAttachment;
import com.evvofen.yumeng.widget.AudioPlayerDialog;
import com.evvofen.yumeng.widget.MarqueTextView;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.CustomAlertDialog;
import com.netease.nim.uikit.common.MessageHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiService;
import app.citydb.CityForestStore;
import app.util.KvStore;
import app.util.NetworkUtils2;
import app.util.ToastHelper;
import butterknife.ButterKnife;
import chat.audio.AudioMessageItem;
import chat.input.actions.BaseAction;
import chat.input.actions.ImageAction;
import chat.input.actions.LocationAction;
import chat.input.actions.SnapChatAction;
import chat.input.actions.VideoAction;
import chat.input.actions.WeChatShareAction;
import errors.ErrorHandler;

/**
 * One-to-one chat with sessionId: the history from the IM service, new and updated messages as
 * they come, the input panel, and the WeChat card box. A long press on a message offers resend,
 * delete and (for my own sent messages) revoke, which RevokeClickListener carries out.
 */
public class ChatMessageActivity extends BaseActivity implements ChatMessageAdapter.ChatMessageActionListener {
    /**
     * The number of history messages loadHistory asks for; only one page is loaded and no further
     * paging happens here.
     */
    public static final int PAGE_SIZE = 50;

    /** The uid of the user chatted with last, for the VIP page opened from a chat. */
    public static long peerUid;
    /** The uid of the user chatted with on this screen. */
    private long chatUid;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate; nothing else here assigns
     * them, so they are null until then.
     */
    public LinearLayout mLlBizcardEditBox;
    public RecyclerView rvMessage;
    public ImageView ivImage;
    public TextView txtTitle;
    public TextView tv_verifyHint;
    public EditText mEtContent;
    public ImageView mIvVerify;
    public TextView mTvVerify;
    public ImageView mIvVip;
    public RelativeLayout mRlWechat;
    public TextView mTvWechat;
    public TextView mTvWechatContent;
    public TextView mTvUnchain;
    public TextView mTvCopy;
    public TextView mTvSend;
    public TextView tvOneSendTip;
    public MarqueTextView mtvTopContent;

    /** 1: my sent messages up to the peer's last reply show as read (intent extra "thirdUserFlag"). */
    public int thirdUserFlag;
    /** List position of the last incoming message, -1 when there is none. */
    public int lastInboundIndex = -1;
    public String sessionId;
    public SessionTypeEnum sessionType;
    public String name;
    public ChatMessageAdapter adapter;
    public InputPanel inputPanel;
    /**
     * The order matters: onActivityResult picks an action by the high byte of the request code
     * minus one, so image is 1, video 2, location 3, snap 4, WeChat share 5.
     */
    public final List<BaseAction> actions = new ArrayList<>();
    /** The play message tapped last, which ChatRedActivity's result (request 1002) marks. */
    public IMMessage playMessage;
    public AudioPlayerDialog audioPlayerDialog;
    /**
     * The observers are kept in fields so that onDestroy passes the very instances that were
     * registered; a fresh lambda there would not unregister them.
     */
    private final Observer<List<IMMessage>> receiveObserver = this::onMessagesReceived;
    private final Observer<IMMessage> statusObserver = this::onMessageStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        sessionId = intent.getStringExtra("sessionId");
        name = intent.getStringExtra("name");
        chatUid = intent.getLongExtra("uid", 0L);
        peerUid = chatUid;
        thirdUserFlag = intent.getIntExtra("thirdUserFlag", 0);
        // When no session type is passed, the chat is treated as one-to-one.
        sessionType = (SessionTypeEnum) intent.getSerializableExtra(SessionTypeEnum.class.getSimpleName());
        if (sessionType == null) {
            sessionType = SessionTypeEnum.P2P;
        }
        // Without a name the title shows the raw sessionId.
        txtTitle.setText(TextUtils.isEmpty(name) ? sessionId : name);
        mIvVip.setVisibility(intent.getIntExtra("vipstatus", 0) == 1 ? View.VISIBLE : View.GONE);

        adapter = new ChatMessageAdapter(this, this, new AudioMessageItem());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history next to the input panel rather than at the
        // top.
        layoutManager.setStackFromEnd(true);
        rvMessage.setLayoutManager(layoutManager);
        rvMessage.setAdapter(adapter);

        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new LocationAction());
        actions.add(new SnapChatAction());
        actions.add(new WeChatShareAction(this));
        inputPanel = new InputPanel(this, findViewById(R.id.layout_input_panel), actions);
        // My own user info is looked up by the "uid" stored in KvStore; when it exists and has a
        // WeChat id, both the input panel card and the card edit box start with it.
        UserInfo me = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        if (me != null && !TextUtils.isEmpty(me.getWeixin())) {
            inputPanel.setBizcard(me.getWeixin());
            mEtContent.setText(me.getWeixin());
        }

        // The observers are registered before the history query, so messages that arrive while it
        // runs still reach the list.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The VIP page opened from a snap reads peerUid, so it follows the chat on screen.
        peerUid = chatUid;
        // Marks this session as the one being viewed and clears its unread count each time the
        // screen returns; onPause sets MSG_CHATTING_ACCOUNT_NONE again.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        super.onDestroy();
    }

    public final void loadHistory() {
        // An empty message stamped with the current time serves as the anchor: querying QUERY_OLD
        // from it returns up to PAGE_SIZE messages older than now, and the last argument asks for
        // them in ascending order.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, PAGE_SIZE, true)
                .setCallback(new HistoryCallback());
    }

    /** Fills the list with the stored history, oldest first. */
    private class HistoryCallback extends RequestCallbackWrapper<List<IMMessage>> {
        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            // A null result, whatever the code, leaves the list unchanged; the result is appended,
            // the last-incoming position is recomputed before redrawing, then the list jumps to
            // the end.
            if (result != null) {
                adapter.appendMessages(result);
                updateLastInboundIndex();
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }
        }
    }

    /**
     * The receive observer delivers messages of every session, so only those matching both this
     * sessionId and this session type are added; the unread count is cleared because the user is
     * looking at them.
     */
    private void onMessagesReceived(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            if (sessionId.equals(message.getSessionId()) && message.getSessionType() == sessionType) {
                adapter.addMessage(message);
                added = true;
            }
        }
        if (added) {
            updateLastInboundIndex();
            NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
            scrollToBottom();
        }
    }

    /**
     * Status updates are matched by sessionId alone and replace the adapter's copy, which is how a
     * sent message turns from sending to success or fail.
     */
    private void onMessageStatus(IMMessage message) {
        if (sessionId.equals(message.getSessionId())) {
            adapter.replaceMessage(message);
        }
    }

    public final void updateLastInboundIndex() {
        // indexOf yields -1 when there is no last incoming message in the list; for a list [out,
        // in, out] it gives 1.
        lastInboundIndex = adapter.getData().indexOf(adapter.getLastIncomingMessage());
    }

    public final void scrollToBottom() {
        // The guard avoids scrolling to position -1 on an empty list.
        if (adapter.getItemCount() > 0) {
            rvMessage.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void sendMessage(IMMessage message) {
        // false marks a first send; the message is added at once so it shows while sending, and
        // its later status comes back through onMessageStatus.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        adapter.addMessage(message);
        scrollToBottom();
    }

    /** Sends my WeChat as a card message. */
    public void sendBizcard(String wechat) {
        // An empty or blank-trimmed WeChat id only shows a toast; nothing is sent.
        if (TextUtils.isEmpty(wechat)) {
            ToastHelper.showShortToast(this, getString(R.string.chat_bizcard_empty));
            return;
        }
        BizcardAttachment attachment = new BizcardAttachment();
        attachment.setBizcard_wechat(wechat);
        UserInfo me = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        // Without my user info the card carries an empty avatar URL.
        attachment.setBizcard_headurl(me == null ? "" : me.getAvatar());
        sendMessage(MessageBuilder.createCustomMessage(sessionId, sessionType, getString(R.string.wechat_card), attachment, null));
    }

    public void toggleBizCardBox() {
        // Flips the card edit box between shown and gone.
        mLlBizcardEditBox.setVisibility(mLlBizcardEditBox.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Removes the message from this device's history and from the list. */
    public static void deleteMessageFor(ChatMessageActivity activity, IMMessage message, boolean showTip) {
        // Used with a tip from the long-press menu and without one after a successful revoke.
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        activity.adapter.removeMessage(message);
        if (showTip) {
            ToastHelper.showShortToast(activity, activity.getString(R.string.chat_message_deleted));
        }
    }

    public final void showMessageMenu(IMMessage message) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        // Resend appears only for failed messages, and revoke only for my outgoing messages that
        // were sent successfully; delete is always offered.
        if (message.getStatus() == MsgStatusEnum.fail) {
            dialog.addItem(getString(R.string.chat_message_resend), () -> resend(message));
        }
        dialog.addItem(getString(R.string.chat_message_delete), () -> deleteMessageFor(this, message, true));
        if (message.getDirect() == MsgDirectionEnum.Out && message.getStatus() == MsgStatusEnum.success) {
            dialog.addItem(getString(R.string.chat_message_revoke), new RevokeClickListener(this, message));
        }
        dialog.show();
    }

    public final void resend(IMMessage message) {
        // The status is set to sending and redrawn before the call, so the failed mark disappears
        // at once; true tells the service this is a resend.
        message.setStatus(MsgStatusEnum.sending);
        adapter.replaceMessage(message);
        NIMClient.getService(MsgService.class).sendMessage(message, true);
    }

    @Override
    public void onMessageClick(IMMessage message) {
    }

    @Override
    public void onMessageLongClick(IMMessage message) {
        showMessageMenu(message);
    }

    @Override
    public void onStatusClick(IMMessage message) {
        resend(message);
    }

    /**
     * A play message's tap: a red packet opens ChatRedActivity, a work shows (pos 0) or is rewarded
     * (pos 1), any other (an invitation) opens its task.
     */
    @Override
    public void onPlayAction(int pos, IMMessage message, PlayAttachment attachment) {
        // Stored before the switch so onActivityResult can mark the message ChatRedActivity
        // reports on.
        playMessage = message;
        switch (attachment.getActionType()) {
            case CustomAttachmentType.VIEW_TYPE_PLAY_RED:
                ChatRedActivity.start(this, attachment, txtTitle.getText().toString());
                break;
            case CustomAttachmentType.VIEW_TYPE_PLAY_REWARD:
                if (pos == 1) {
                    rewardWorks(message, attachment);
                } else {
                    showWorks(attachment);
                }
                break;
            default:
                openTask(attachment);
        }
    }

    public final void openTask(PlayAttachment attachment) {
        // Fetches the task's users for the invitation and opens its details with the task's coin
        // value; on failure the error text is shown as a toast.
        disposable.add(ApiService.getInstance().fetchTaskUsers(attachment.getTaskId(), 1)
                .subscribe(item -> PlayDetailsActivity.start2(this, item, item.taskInfo.getCoin()),
                        new ErrorHandler("/n3/zvdp-gvlcd/wczvbj") {
                            @Override
                            public void showError(ForestException e) {
                                ToastHelper.showShortToast(ChatMessageActivity.this, e.getMessage());
                            }
                        }));
    }

    /** The work as My play shows it: a picture or video (taskType 10, 11) or the voice (12). */
    public final void showWorks(PlayAttachment attachment) {
        // Task types other than 10, 11 and 12 do nothing.
        switch (attachment.getTaskType()) {
            case 10:
            case 11:
                AlbumPreviewActivity.showSingleUrl(this, attachment.getWorks());
                break;
            case 12:
                // One audio dialog is created lazily and reused for later voice works.
                if (audioPlayerDialog == null) {
                    audioPlayerDialog = new AudioPlayerDialog(this);
                }
                audioPlayerDialog.setAudio(attachment.getWorks(), attachment.getDuration());
                audioPlayerDialog.show();
                break;
        }
    }

    public final void rewardWorks(IMMessage message, PlayAttachment attachment) {
        // After a successful grab the message is marked clicked with no show type; when the error
        // has no message the reward_fail text is shown instead.
        disposable.add(ApiService.getInstance().fetchTaskGrab(attachment.getTaskId())
                .subscribe(favorite -> markClicked(message, null), new ErrorHandler("/n3/zvdp-gvlc/grvfz") {
                    @Override
                    public void showError(ForestException e) {
                        ToastHelper.showShortToast(ChatMessageActivity.this,
                                TextUtils.isEmpty(e.getMessage()) ? getString(R.string.reward_fail) : e.getMessage());
                    }
                }));
    }

    /** Marks a red packet or work used, as its holder draws it; showType "2": the packet expired. */
    public final void markClicked(IMMessage message, String showType) {
        // A new map replaces the whole local extension, so any other keys it held are dropped;
        // updateIMMessage stores the change and replaceMessage redraws the row.
        Map<String, Object> extension = new HashMap<>();
        extension.put("viewType", "clicked");
        extension.put("viewShowType", showType);
        message.setLocalExtension(extension);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
        adapter.replaceMessage(message);
    }

    @Override
    public void onAvatarClick(IMMessage message) {
        // Only the peer's avatar opens a profile, and only when a uid was passed in.
        if (message.getDirect() == MsgDirectionEnum.In && chatUid > 0) {
            openProfile();
        }
    }

    @Override
    public void onResendClick(IMMessage message) {
        showMessageMenu(message);
    }

    public final void openProfile() {
        PersonalDetailsActivity.startDefault(this, "", name, (int) chatUid, 0);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_image) {
            finish();
        } else if (id == R.id.btn_right || id == R.id.tv_unchain) {
            // With no uid extra chatUid is 0, so the title button and unchain do nothing.
            if (chatUid > 0) {
                openProfile();
            }
        } else if (id == R.id.tv_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text shown in the WeChat box, labelled with the wechat_card string.
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.wechat_card), mTvWechatContent.getText()));
            ToastHelper.showShortToast(this, getString(R.string.copy_success));
        } else if (id == R.id.tv_send) {
            // The trimmed input is sent, then the box is toggled, which closes it when it was
            // open.
            sendBizcard(mEtContent.getText().toString().trim());
            toggleBizCardBox();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check must come first: 1002 shifted right by 8 is 3, so without the return it would
        // reach the location action with request code 234.
        if (requestCode == 1002) {
            // ChatRedActivity's "type": "2" the red packet expired, "1" it was taken
            if (resultCode == RESULT_OK && data != null && playMessage != null) {
                markClicked(playMessage, data.getStringExtra("type"));
            }
            return;
        }
        // Requests from the input actions carry the action's position plus one in the high byte
        // and the action's own code in the low byte; for example 0x0203 gives index 1, the video
        // action, with code 3.
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    /**
     * Handles the confirm click that revokes a single message.
     */
    public static class RevokeClickListener implements CustomAlertDialog.onSeparateItemClickListener {
        public final ChatMessageActivity activity;
        public final IMMessage message;

        public RevokeClickListener(ChatMessageActivity chatMessageActivity, IMMessage iMMessage) {
            this.activity = chatMessageActivity;
            this.message = iMMessage;
        }

        @Override
        public void onClick() {
            // Connectivity is checked first, so an offline attempt shows a toast and the service is
            // never called. Results arrive in RevokeCallback.
            if (NetworkUtils2.isNetworkAvailable(this.activity)) {
                NIMClient.getService(MsgService.class).revokeMessage(this.message).setCallback(new RevokeCallback(this));
            } else {
                ToastHelper.showToastRes(this.activity, R.string.network_is_not_available);
            }
        }
    }

    /**
     * Receives the result of revoking one message.
     */
    public static class RevokeCallback implements RequestCallback<Void> {
        public final RevokeClickListener parent;

        public RevokeCallback(RevokeClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onSuccess(Void result) {
            // The local copy is deleted only after the revoke succeeds.
            ChatMessageActivity.deleteMessageFor(this.parent.activity, this.parent.message, false);
            // Passes the revoked message together with my own IM account to MessageHelper.
            MessageHelper.getInstance().onRevokeMessage(this.parent.message, NimUIKit.getAccount());
        }

        @Override
        public void onFailed(int i) {
            // Code 508 gets its own message. Any other code is appended to the generic failure text.
            if (i == 508) {
                Activity activity = this.parent.activity;
                ToastHelper.showShortToast(activity, activity.getString(R.string.can_not_withdrawal_tip));
            } else {
                ToastHelper.showShortToast(this.parent.activity, this.parent.activity.getString(R.string.withdrawal_fail) + i);
            }
        }

        @Override
        public void onException(Throwable th) {
        }
    }
}
