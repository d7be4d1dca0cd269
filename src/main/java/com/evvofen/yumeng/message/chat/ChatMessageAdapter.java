/*
 * Chat message list adapter that holds IMMessage objects and binds each one with a view holder
 * chosen from its message type. For custom messages, the choice depends on the attachment class
 * and, for PlayAttachment, on its action type. Every mutation that rebuilds the list (append, add,
 * insert) re-runs updateTimeMarkers. That pass records in displayedUuids which messages should
 * show a time tag, and holders can read it through isTimeMarked. Edit and selection flags live
 * here and trigger a full rebind when changed, while item actions are passed on to
 * ChatMessageActionListener.
 */
package com.evvofen.yumeng.message.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.message.chat.attachment.AccountAttachment;
import com.evvofen.yumeng.message.chat.attachment.BizcardAttachment;
import com.evvofen.yumeng.message.chat.attachment.CardAttachment;
import com.evvofen.yumeng.message.chat.attachment.PlayAttachment;
import com.evvofen.yumeng.message.chat.attachment.SnapChatAttachment;
import com.evvofen.yumeng.message.chat.attachment.StickerAttachment;
import com.evvofen.yumeng.message.chat.holder.ChatMessageAccountViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageAudioViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageBizcardViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageCardViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageDefaultViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageImageViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageLocationViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessagePlayRedViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessagePlayRewardViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessagePlayViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageSnapChatViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageStickerViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageTextViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageTipViewHolder;
import com.evvofen.yumeng.message.chat.holder.ChatMessageVideoViewHolder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import chat.audio.AudioMessageItem;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageDefaultViewHolder> {

    /**
     * Supplies the layout inflater and resources; also exposed to holders through getActivity.
     */
    public ChatMessageActivity activity;
    public List<IMMessage> messages;
    public ChatMessageActionListener listener;
    /**
     * Top padding for every row, also used as bottom padding on the last row; read once from
     * chat_item_padding.
     */
    public int padding;
    /**
     * true 编辑模式
     */
    public boolean editMode = false;
    public AudioMessageItem callbacks;
    /**
     * true 选择模式
     */
    public boolean selectionMode = false;
    /**
     * 上次展示的时间tag message
     */
    public IMMessage lastMessage;
    /**
     * UUIDs of messages that show a time tag; rebuilt from scratch on every updateTimeMarkers
     * pass.
     */
    public Set<String> displayedUuids;


    public ChatMessageAdapter(ChatMessageActivity activity, ChatMessageActionListener listener, AudioMessageItem callbacks) {
        this.activity = activity;
        this.listener = listener;
        this.callbacks = callbacks;
        padding = activity.getResources().getDimensionPixelSize(R.dimen.chat_item_padding);
        messages = new ArrayList<>();
        displayedUuids = new HashSet<>();
    }

    public ChatMessageActivity getActivity() {
        return activity;
    }

    public IMMessage getFirstMessage() {
        if (messages.isEmpty()) return null;
        return messages.get(0);
    }

    public List<IMMessage> getData() {
        return messages;
    }

    public AudioMessageItem getCallbacks() {
        return callbacks;
    }

    /**
     * 获取最后一条接收的信息
     */
    public IMMessage getLastIncomingMessage() {
        // Scans from the newest end, so it returns the most recent incoming message, or null if
        // there is none.
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage message = messages.get(i);
            if (message.getDirect() == MsgDirectionEnum.In) {
                return message;
            }
        }
        return null;
    }


    /**
     * 追加消息并刷新时间戳
     */
    public void appendMessages(List<IMMessage> messages) {
        if (messages == null) return;
        // Adds to the end, then recomputes markers over the whole list and rebinds everything, so
        // the old last row loses its bottom padding.
        this.messages.addAll(messages);
        updateTimeMarkers(this.messages);
        notifyDataSetChanged();
    }

    /**
     * 刷新时间戳
     */
    public void updateTimeMarkers(List<IMMessage> messages) {
        // Each message is compared with the last tagged one, not with its neighbour. For example,
        // times 0, 3, 6 and 8 minutes tag only 0 and 6, because 6 - 0 reaches five minutes and 8 -
        // 6 does not.
        displayedUuids.clear();
        IMMessage lastMessage = null;
        for (IMMessage message : messages) {
            if (shouldShowTimeTag(message, lastMessage)) {
                lastMessage = message;
            }
        }
        // Overwrites any value shouldShowTimeTag stored in the field during the loop.
        this.lastMessage = lastMessage;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMessageDefaultViewHolder holder, int position) {
        holder.bind(messages.get(position), position);
        // Only the final row gets bottom padding, so when a row stops being last it needs a rebind
        // to drop it.
        if (position == getItemCount() - 1) {
            //设置底部的padding
            holder.itemView.setPadding(0, padding, 0, padding);
        } else {
            holder.itemView.setPadding(0, padding, 0, 0);
        }
    }

    /**
     * @param viewType 消息类型
     */
    @NonNull
    @Override
    public ChatMessageDefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatMessageDefaultViewHolder viewHolder;
        // Inflated against the list, so the row takes its root XML's full width.
        View view = activity.getLayoutInflater().inflate(R.layout.chat_message_item, parent, false);
        // Type numbers come from getItemViewType; 0 and any unknown number both fall back to the
        // default holder.
        switch (viewType) {
            case 0:
                viewHolder = new ChatMessageDefaultViewHolder(view, this);
                break;
            case 1:
                viewHolder = new ChatMessageTextViewHolder(view, this);
                break;
            case 2:
                viewHolder = new ChatMessageStickerViewHolder(view, this);
                break;
            case 3:
                viewHolder = new ChatMessageAudioViewHolder(view, this);
                break;
            case 4:
                viewHolder = new ChatMessageImageViewHolder(view, this);
                break;
            case 5:
                viewHolder = new ChatMessageVideoViewHolder(view, this);
                break;
            case 6:
                viewHolder = new ChatMessageLocationViewHolder(view, this);
                break;
            case 7:
                viewHolder = new ChatMessageSnapChatViewHolder(view, this);
                break;
            case 8:
                viewHolder = new ChatMessageTipViewHolder(view, this);
                break;
            case 9:
                viewHolder = new ChatMessageAccountViewHolder(view, this);
                break;
            case 10:
                viewHolder = new ChatMessagePlayViewHolder(view, this);
                break;
            case 11:
                viewHolder = new ChatMessagePlayRewardViewHolder(view, this);
                break;
            case 12:
                viewHolder = new ChatMessagePlayRedViewHolder(view, this);
                break;
            case 13:
                viewHolder = new ChatMessageCardViewHolder(view, this);
                break;
            case 14:
                viewHolder = new ChatMessageBizcardViewHolder(view, this);
                break;
            default:
                viewHolder = new ChatMessageDefaultViewHolder(view, this);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = messages.get(position);
        int type;
        // Plain SDK types map directly; custom messages are told apart by attachment class;
        // anything unmatched becomes 0.
        switch (message.getMsgType()) {
            case text:
                type = 1;
                break;
            case audio:
                type = 3;
                break;
            case image:
                type = 4;
                break;
            case video:
                type = 5;
                break;
            case location:
                type = 6;
                break;
            case tip:
                type = 8;
                break;
            case custom:
                MsgAttachment attachment = message.getAttachment();
                if (attachment instanceof StickerAttachment) {
                    type = 2;
                } else if (attachment instanceof SnapChatAttachment) {
                    type = 7;
                } else if (attachment instanceof AccountAttachment) {
                    type = 9;
                } else if (attachment instanceof PlayAttachment) {
                    int actionType = ((PlayAttachment) attachment).getActionType();
                    // Action 10005 selects type 12 (ChatMessagePlayRedViewHolder), 10004 selects
                    // 11 (ChatMessagePlayRewardViewHolder), and any other action selects 10
                    // (ChatMessagePlayViewHolder).
                    switch (actionType) {
                        case 10005:
                            type = 12;
                            break;
                        case 10004:
                            type = 11;
                            break;
                        default:
                            type = 10;
                            break;
                    }
                } else if (attachment instanceof CardAttachment) {
                    type = 13;
                } else if (attachment instanceof BizcardAttachment) {
                    type = 14;
                } else {
                    type = 0;
                }
                break;
            default:
                type = 0;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void addMessage(IMMessage message) {
        // A null message is ignored before the markers are recomputed, and the whole list is
        // rebound.
        if (message == null) return;
        appendToData(message);
        updateTimeMarkers(messages);
        notifyDataSetChanged();
    }

    /**
     * @param position 索引位置
     * @param messages 插入的数据
     */
    public void insertMessages(int position, List<IMMessage> messages) {
        if (messages == null) return;
        // The position must lie between 0 and the current size, or List.addAll throws an
        // IndexOutOfBoundsException.
        this.messages.addAll(position, messages);
        updateTimeMarkers(this.messages);
        // Only the inserted range is announced, so existing rows are not rebound even if their
        // time tags changed.
        notifyItemRangeInserted(position, messages.size());
    }

    /**
     * 添加一条数据
     */
    public final void appendToData(IMMessage message) {
        if (message == null) {
            return;
        }
        messages.add(message);
    }

    /**
     * 替换指定消息内容
     *
     * @param message 新消息
     */
    public void replaceMessage(IMMessage message) {
        if (message == null) return;
        for (int i = 0; i < messages.size(); i++) {
            IMMessage old = messages.get(i);
            // Matches by UUID and replaces only the first hit; with no match, nothing happens.
            // Markers are keyed by UUID, so the new object keeps the old one's tag.
            if (old.getUuid().equals(message.getUuid())) {
                messages.remove(old);
                messages.add(i, message);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 移除指定消息
     */
    public void removeMessage(IMMessage message) {
        if (messages.isEmpty() || message == null) return;
        for (int i = 0; i < messages.size(); i++) {
            IMMessage old = messages.get(i);
            if (old.getUuid().equals(message.getUuid())) {
                // Removes only from the list; it neither notifies the view nor recomputes markers,
                // so the caller must do both.
                messages.remove(old);
                break;
            }
        }
    }


    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // Rebinds all rows so every holder picks up the new flag.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * 添加时间tag【要显示时间tag 返回true】
     */
    public final boolean shouldShowTimeTag(IMMessage message, IMMessage lastMessage) {
        // The first message in a pass always gets a tag.
        if (lastMessage == null) {
            setTimeMarked(message, true);
        } else {
            long time = lastMessage.getTime();
            // The difference is in the units returned by getTime; with milliseconds, 5 * 60 * 1000
            // = 300000 is five minutes. A negative gap, from an older message after a newer one,
            // also counts as under the limit and gets no tag.
            long minute = message.getTime() - time;
            if (minute == 0) {
                // An identical timestamp is tagged and also stored in the lastMessage field.
                setTimeMarked(message, true);
                this.lastMessage = message;
            } else if (minute < 5 * 60 * 1000) {
                setTimeMarked(message, false);
                return false;
            } else {
                setTimeMarked(message, true);
            }
        }
        return true;
    }

    /**
     * 设置 时间弹出Tag是否显示
     */
    public final void setTimeMarked(IMMessage message, boolean mark) {
        // Backed by a set, so marking a message twice or unmarking an untagged one has no further
        // effect.
        if (mark) {
            displayedUuids.add(message.getUuid());
        } else {
            displayedUuids.remove(message.getUuid());
        }
    }

    public boolean isTimeMarked(IMMessage message) {
        return displayedUuids.contains(message.getUuid());
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        // Like setEditMode, this rebinds every row so holders reflect selection mode.
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public ChatMessageActionListener getListener() {
        return listener;
    }

    /**
     * 消息条目的操作回调
     */
    public static interface ChatMessageActionListener {
        void onMessageClick(IMMessage message);

        void onMessageLongClick(IMMessage message);

        void onStatusClick(IMMessage message);

        void onPlayAction(int pos, IMMessage message, PlayAttachment attachment);

        void onAvatarClick(IMMessage message);

        void onResendClick(IMMessage message);

    }
}
