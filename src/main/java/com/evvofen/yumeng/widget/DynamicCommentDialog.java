/*
 * A bottom, full-width dialog that lists the comments of an AppointmentInfo. The current user is
 * looked up from the stored "uid" when the dialog is built and can be replaced with setUser.
 * showComments decides whether the comment block is shown and builds a new
 * AppointmentDiscussAdapter for it. When the adapter signals a change, the registered Refresher is
 * asked to reload that plaza id.
 */
package com.evvofen.yumeng.widget;

import app.util.KvStore;
import app.citydb.CityForestStore;
import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.AppointmentDiscussAdapter;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.comment.CustomLinearLayoutManager;

public class DynamicCommentDialog extends Dialog {

    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R.id.rl_itemfive_discuss)
    public RecyclerView reCommentList;
    @BindView(R.id.ll_comment)
    public FrameLayout llComment;

    public Activity activity;
    public AppointmentDiscussAdapter adapter;
    public UserInfo user;
    /**
     * Passed to each adapter created in setupAdapter.
     */
    public CompositeDisposable actionListener;
    public Refresher refresher;

    public DynamicCommentDialog(@NonNull Activity activity,  CompositeDisposable actionListener) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        this.actionListener = actionListener;

        setContentView(R.layout.dialog_dynamic_comment);
        // Binding must follow setContentView because it looks the views up in the dialog's own
        // content.
        ButterKnife.bind(this);
        // 0 is used as the uid when none is stored.
        user = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // Anchors the dialog to the bottom, full screen width, with height that fits its
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.iv_close){
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // Adds an isDestroyed check before showing and ignores repeated show calls.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isShowing()) {
            return;
        }
        super.show();
    }

    public void showComments(AppointmentInfo info) {
        // Comments are hidden for type 3 or when the list is null or empty; for other types,
        // getPlazaInfo must not be null. For example, 5 comments give the header "全部评论（5）". Hiding
        // keeps any adapter from an earlier call.
        if (info.getType() != 3 && info.getPlazaInfo().getCommentList() != null && info.getPlazaInfo().getCommentList().size() > 0) {
            llComment.setVisibility(View.VISIBLE);
            tvCommentCount.setText("全部评论（" + info.getPlazaInfo().getCommentList().size() + "）");
            setupAdapter(info);
        }else{
            llComment.setVisibility(View.GONE);
        }

    }

    /**
     * An existing adapter is updated right away; otherwise the user is passed in at the next
     * setupAdapter.
     */
    public void setUser(UserInfo user) {
        this.user = user;
        if (adapter != null) {
            adapter.setCurrentUser(user);
        }
    }

    /**
     * Each call builds a new adapter, layout manager and footer, replacing whatever the list
     * showed before.
     */
    public final void setupAdapter(AppointmentInfo appointmentInfo) {
        adapter = new AppointmentDiscussAdapter(
                activity,
                R.layout.item_appoinment_discuss,
                appointmentInfo.getPlazaInfo().getCommentList(),
                appointmentInfo.getPlazaInfo().getPlazaId(),
                actionListener,
                appointmentInfo.getType(),
                user,
                appointmentInfo.getPlazaInfo().getType());
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setScrollEnabled(true);
        reCommentList.setLayoutManager(layoutManager);
        TextView footerView = new TextView(activity);
        footerView.setText("已经见底啦~");
        footerView.setTextColor(activity.getResources().getColor(R.color.color_706F76));
        // Without a unit, setTextSize uses sp, so the footer text is 15 sp.
        footerView.setTextSize(15);
        footerView.setGravity(Gravity.CENTER);
        adapter.addFooterView(footerView);
        reCommentList.setAdapter(adapter);


        // refresher is read when the adapter fires, not when the adapter is built, so calling
        // setRefresher later still takes effect.
        adapter.setListener(() -> {
            if (refresher != null) {
                refresher.refresh(appointmentInfo.getPlazaInfo().getPlazaId());
            }
        });
    }

    /**
     * Receives the plaza id of the appointment whose comments changed.
     */
    public interface Refresher {
        void refresh(int plazaId);
    }

    public void setRefresher(Refresher refresher) {
        this.refresher = refresher;
    }
}
