/*
 * Keeps one page of the message tab in step with the IM recent contacts. load fetches them all,
 * keeps those whose system flag equals systemMode, and redraws through showContacts. showContacts
 * also reports the page's unread total to unreadListener. Any change to the recent contacts
 * reloads the whole list. The adapter and holder read the shared contacts list, and taps open
 * ChatMessageActivity or SystemMessageActivity with the session extras.
 */
package com.evvofen.yumeng.message.chat.conversation;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.fragment.BaseFragment;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.message.chat.attachment.SystemMessageAttachment;
import com.evvofen.yumeng.message.system.SystemMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.chat.util.SystemMsgHelper;
import app.im.helper.NimHelper;

/**
 * One page of the message tab: the recent chats, or (system mode) the recent system-message
 * sessions. Rows come from the IM recent contacts and follow their changes; a tap opens the chat
 * or the system messages of that type, a long press removes the row.
 */
public class ChatConversationFragment extends BaseFragment {
    /**
     * Argument key for the page mode, written by newInstance and read in initData.
     */
    public static final String ARG_SYSTEM = "system";

    /** Avatar URLs that stand for "no avatar"; a matching URL is shown as avatarBaseUrl. */
    public static List<String> defaultAvatars = new ArrayList<>();
    public static String avatarBaseUrl = "";

    /**
     * Receives this page's total unread count after every reload.
     */
    public interface UnreadListener {
        void onUnreadChanged(ChatConversationFragment page, int unread);
    }

    public boolean systemMode;
    public RecyclerView recyclerView;
    public View emptyView;
    public final List<RecentContact> contacts = new ArrayList<>();
    public final ConversationAdapter adapter = new ConversationAdapter();
    public UnreadListener unreadListener;
    /**
     * Any change reloads the full list instead of merging the changed contacts; the field is kept
     * so the same observer is unregistered.
     */
    private final Observer<List<RecentContact>> recentObserver = changed -> load();

    public static ChatConversationFragment newInstance(boolean systemMode) {
        ChatConversationFragment fragment = new ChatConversationFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean(ARG_SYSTEM, systemMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A contact counts as a system session when its id starts with "sysmsg_" or its last
     * attachment is a SystemMessageAttachment; for example "sysmsg_7" is one whatever its
     * attachment.
     */
    public static boolean isSystemSession(RecentContact contact) {
        return contact.getContactId().startsWith("sysmsg_")
                || contact.getAttachment() instanceof SystemMessageAttachment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_chat_conversation, container, false);
        recyclerView = view.findViewById(R.id.rv_conversation);
        emptyView = view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void initData() {
        // Missing arguments mean chat mode.
        systemMode = getArguments() != null && getArguments().getBoolean(ARG_SYSTEM);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        load();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    /**
     * contacts is cleared before filtering, so a null result leaves the page empty; in chat mode a
     * "sysmsg_" contact gives true, which differs from false, so it is skipped.
     */
    public void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        contacts.clear();
                        if (result != null) {
                            for (RecentContact contact : result) {
                                if (isSystemSession(contact) == systemMode) {
                                    contacts.add(contact);
                                }
                            }
                        }
                        showContacts();
                    }
                });
    }

    public final void showContacts() {
        // Returns when the view was never inflated, since the adapter and empty view cannot be
        // updated then.
        if (recyclerView == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        if (unreadListener != null) {
            unreadListener.onUnreadChanged(this, getUnreadCount());
        }
    }

    public int getUnreadCount() {
        // Sums the unread counts of this page's rows only; an empty page gives 0.
        int unread = 0;
        for (RecentContact contact : contacts) {
            unread += contact.getUnreadCount();
        }
        return unread;
    }

    /** Marks every session of this page read. */
    public void clearUnread() {
        for (RecentContact contact : contacts) {
            NIMClient.getService(MsgService.class).clearUnreadCount(contact.getContactId(), contact.getSessionType());
        }
        // Reloads so the rows and the reported total show the cleared counts.
        load();
    }

    /** Removes every session of this page from the recent list. */
    public void removeAll() {
        // A copy is iterated so that the loop is unaffected if contacts is cleared and refilled
        // while the deletions run.
        for (RecentContact contact : new ArrayList<>(contacts)) {
            NIMClient.getService(MsgService.class).deleteRecentContact(contact);
        }
        load();
    }

    public final void open(RecentContact contact) {
        Intent intent;
        if (systemMode) {
            intent = new Intent(activity, SystemMessageActivity.class);
            // The system page gets the attachment's type only when the contact holds a
            // SystemMessageAttachment; otherwise no "type" extra is set.
            if (contact.getAttachment() instanceof SystemMessageAttachment) {
                intent.putExtra("type", ((SystemMessageAttachment) contact.getAttachment()).getType());
            }
        } else {
            intent = new Intent(activity, ChatMessageActivity.class);
            // Name and uid come from the locally cached user info; without it ChatMessageActivity
            // titles the chat with the session id and gets uid 0, so its profile taps do nothing.
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
            if (user != null) {
                intent.putExtra("name", user.getName());
                intent.putExtra("uid", (long) NimHelper.getUid(user));
            }
        }
        // These keys are the ones ChatMessageActivity reads for the session id and type.
        intent.putExtra("sessionId", contact.getContactId());
        intent.putExtra(SessionTypeEnum.class.getSimpleName(), contact.getSessionType());
        startActivity(intent);
    }

    public class ConversationAdapter extends RecyclerView.Adapter<ConversationHolder> {
        @NonNull
        @Override
        public ConversationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ConversationHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_conversation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationHolder holder, int position) {
            holder.bind(contacts.get(position));
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }

    public class ConversationHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView content;
        final TextView time;
        final TextView unread;
        final ImageView goddessIcon;
        final TextView goddessTip;
        final ImageView vip;

        ConversationHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);
            name = view.findViewById(R.id.tv_name);
            content = view.findViewById(R.id.tv_content);
            time = view.findViewById(R.id.tv_time);
            unread = view.findViewById(R.id.tv_unread);
            goddessIcon = view.findViewById(R.id.iv_goddess);
            goddessTip = view.findViewById(R.id.tv_goddess);
            vip = view.findViewById(R.id.iv_vip);
        }

        void bind(RecentContact contact) {
            if (systemMode) {
                // A contact without a system attachment uses type 0 for its title and icon.
                int type = contact.getAttachment() instanceof SystemMessageAttachment
                        ? ((SystemMessageAttachment) contact.getAttachment()).getType() : 0;
                name.setText(SystemMsgHelper.getSystemMsgTitle(type));
                avatar.setImageResource(SystemMsgHelper.getSystemMsgIcon(type));
                goddessIcon.setVisibility(View.GONE);
                goddessTip.setVisibility(View.GONE);
                vip.setVisibility(View.GONE);
            } else {
                // The contact id is put in the name view first, and loadUserInfoView is then given
                // the same views.
                name.setText(contact.getContactId());
                NimHelper.loadUserInfoView(activity, contact.getContactId(), name, avatar, goddessIcon, goddessTip, vip);
            }
            content.setText(contact.getContent());
            // Shows month-day and hour:minute with no year.
            time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(contact.getTime())));
            int count = contact.getUnreadCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 read "99+" (120 gives "99+", 5 gives "5"); the text is set even when
            // a count of 0 hides the badge.
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            // Listeners are set again on each bind because holders are recycled and must capture
            // the contact now shown.
            itemView.setOnClickListener(v -> open(contact));
            itemView.setOnLongClickListener(v -> {
                // A long press removes the row without asking and reloads the page.
                NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                load();
                return true;
            });
        }
    }
}
