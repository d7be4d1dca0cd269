/*
 * Lists customer-service contacts in a RecyclerView, each row showing a title, the contact text
 * and a copy button that puts the contact text on the clipboard.
 */
package com.evvofen.yumeng.adapter;

import app.util.ToastHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UserCenter;

import java.util.List;

public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.ViewHolder> {

    /**
     * contacts and context are both read by the adapter but not set in this class, so the owner
     * must assign them before the list is shown; a null list just gives zero rows.
     */
    public List<UserCenter.Contacts> contacts;
    public Context context;
    /**
     * Created lazily on the first copy and then shared by every row of this adapter.
     */
    public ClipboardManager clipboardManager;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindContact(contacts.get(position));
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_contact)
        public TextView mTvContact;

        @BindView(R.id.btn_copy)
        public TextView mBtnCopy;

        /**
         * Views are bound first because the copy listener is attached to one of them; the holder
         * itself handles the click.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mBtnCopy.setOnClickListener(this);
        }

        public void bindContact(UserCenter.Contacts contacts) {
            mTvTitle.setText(contacts.getTitle());
            mTvContact.setText(contacts.getContent());
        }

        @Override
        public void onClick(View view) {
            // Copies whatever text the contact view shows at click time, labelled with the
            // connect-type string; any exception along the way ends in the failure toast instead
            // of a crash.
            try {
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) App.getInstance()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                }
                String copyStr = mTvContact.getText().toString();
                clipboardManager.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.connect_type), copyStr));
                ToastHelper.showShortToast(App.getInstance(), context.getString(R.string.copy_success));
            } catch (Exception e) {
                ToastHelper.showShortToast(App.getInstance(), context.getString(R.string.copy_fail));
            }
        }
    }
}
