/*
 * Dialog that shows up to nine recommended users in a three-column grid, lets each be toggled, and
 * reports the selected uids as one comma-separated string. initViews creates the adapter, and
 * setUsers depends on it to display the list. The selection lives in each UsersBean's isSelect
 * flag on the shared users list, so toggles survive confirm and cancel until setUsers refills the
 * list. Neither confirm nor a listener-backed cancel closes the dialog itself; that is left to the
 * InviteListener.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.PlayInviteAdapter;
import com.evvofen.yumeng.bean.PlayRecommendUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.BaseDialog;

public class PlayInviteDialog extends BaseDialog {
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.confirm)
    public Button mConfirm;
    @BindView(R.id.cancel)
    public View mCancel;

    public PlayInviteAdapter adapter;
    /**
     * The adapter is given this same list instance, and setUsers refills it in place, so click
     * positions index the list the adapter shows.
     */
    public List<PlayRecommendUserBean.UsersBean> users = new ArrayList<>();
    public InviteListener listener;

    public void setUsers(List<PlayRecommendUserBean.UsersBean> users) {
        this.users.clear();
        if (users != null) {
            // For example, 12 users keeps indices 0 to 8, 5 users are all kept, and null leaves
            // the list empty.
            if (users.size() > 9) {
                this.users.addAll(users.subList(0, 9));
            } else {
                this.users.addAll(users);
            }
        }
        // Requires initViews to have run first; before that, adapter is null.
        adapter.setNewData(this.users);
    }

    @Override
    public void initViews() {
        adapter = new PlayInviteAdapter();
        mRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
        mConfirm.setOnClickListener(v -> onConfirmClick(v));
        mCancel.setOnClickListener(v -> onCancelClick(v));

        setWidth(DisplayUtils.dp2px(280f));
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The adapter position is used directly as the index into users, which works because the
        // adapter holds this list. notifyItemChanged rebinds only that one cell.
        users.get(i).isSelect = !users.get(i).isSelect;
        this.adapter.notifyItemChanged(i);
    }

    private void onConfirmClick(View v) {
        confirmSelection();
    }

    private void onCancelClick(View v) {
        // With a listener set, closing the dialog is up to the listener's onDismiss.
        if (listener != null) {
            listener.onDismiss();
        } else {
            dismiss();
        }
    }

    /**
     * Passes the selected users' uids, comma separated, to the listener.
     */
    public final void confirmSelection() {
        // Without a listener, confirm does nothing.
        if (listener != null) {
            StringBuilder builder = new StringBuilder();
            for (PlayRecommendUserBean.UsersBean user : users) {
                if (user.isSelect) {
                    // Every uid is prefixed with a comma, and the leading one is removed below:
                    // uids 5 and 9 give ",5,9" and then "5,9". With nothing selected, "" is passed
                    // to onSelected.
                    builder.append(",").append(user.uid);
                }
            }
            String ids = builder.toString();
            if (!TextUtils.isEmpty(ids)) {
                ids = ids.substring(1);
            }
            listener.onSelected(ids);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_play_invite;
    }

    public PlayInviteDialog(@NonNull Activity context) {
        super(context);
    }

    public interface InviteListener {
        void onDismiss();

        void onSelected(String ids);
    }
}
