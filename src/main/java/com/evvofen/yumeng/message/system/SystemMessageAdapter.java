/*
 * Holds the attachments shown on the system message screen and binds each to a
 * SystemMessageViewHolder. Items are only ever appended, and every addition redraws the whole
 * list; the action listener passed in is handed to each holder.
 */
package com.evvofen.yumeng.message.system;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.message.chat.attachment.SystemMessageAttachment;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageViewHolder> {

    public BaseActivity activity;
    public List<SystemMessageAttachment> attachments;
    public SystemMessageViewHolder.OnActionListener clickListener;

    public SystemMessageAdapter(BaseActivity activity, SystemMessageViewHolder.OnActionListener listener) {
        this.activity = activity;
        this.clickListener = listener;
        this.attachments = new ArrayList<>();
    }

    /**
     * A null list is ignored; otherwise items are appended in the given order.
     */
    public void addAttachments(List<SystemMessageAttachment> messageAttachments) {
        if (messageAttachments == null) {
            return;
        }
        attachments.addAll(messageAttachments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SystemMessageViewHolder holder, int position) {
        holder.bind(attachments.get(position));
    }

    @NonNull
    @Override
    public SystemMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout is inflated with no parent view, and each holder gets the activity and
        // the shared action listener.
        return new SystemMessageViewHolder(activity, View.inflate(activity, R.layout.system_message_item, null), clickListener);
    }
}
