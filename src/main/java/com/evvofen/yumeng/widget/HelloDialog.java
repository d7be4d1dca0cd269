/*
 * Shows a greeting dialog that lists up to six users in a three-column grid and lets the user
 * toggle each one by tapping its cell. On confirm it sends a one-to-one text message through the
 * NIM SDK to each selected user that has yunInfo. setData must run before confirmSend can send
 * anything, because it fills users, userJson and the title. Until then users is null and
 * confirmSend stops after its analytics calls. Both buttons share one click listener, which
 * dismisses the dialog before acting.
 */
package com.evvofen.yumeng.widget;

import analytics.Analytics;
import app.ui.callback.SingleClickListener;
import app.util.DisplayUtils;
import app.util.ToastHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.HelloDialogAdapter;
import com.evvofen.yumeng.bean.UsersBean;
import com.evvofen.yumeng.fragment.CityFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 一键打招呼弹窗
 */
public class HelloDialog extends Dialog {

    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.confirm)
    public Button mConfirm;
    /**
     * Bound as a plain View rather than a Button, so any view type in the layout can serve as the
     * cancel control.
     */
    @BindView(R.id.cancel)
    public View mCancel;
    public final int maxDisplayCount = 6; //最大显示的数量
    /**
     * Holds at most the first maxDisplayCount entries of users, so adapter positions line up with
     * indexes into users.
     */
    public HelloDialogAdapter adapter;
    /**
     * The full list from the last setData, which may hold more than six entries; null until
     * setData runs.
     */
    public List<UsersBean.UserInfoBean> users;
    /**
     * Sent as analytics payload on confirm, and only when non-empty.
     */
    public String userJson;
    public Activity activity;
    /**
     * Defaults to 7 days (604,800,000 ms); setData replaces it only with a positive value.
     */
    public long expireMillis = TimeUnit.DAYS.toMillis(7);

    public HelloDialog(Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        @SuppressLint("InflateParams") View view = LayoutInflater.from(activity).inflate(R.layout.dialog_hello, null);
        setContentView(view);
        // Must run before any bound field is touched below, since mRecycler, mConfirm and mCancel
        // are null until binding.
        ButterKnife.bind(this, view);

        // The dialog is dismissed for either button before the branch runs, so confirmSend
        // executes after the dialog is already closing.
        SingleClickListener clickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (v.getId() == R.id.confirm) {
                    confirmSend();
                }else if (v.getId() == R.id.cancel) {
                    Analytics.trackEvent("一键打招呼-取消", 2108);
                }
            }
        };




        adapter = new HelloDialogAdapter();
        // Three columns, so the six-user limit fills at most two rows.
        mRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        mRecycler.setAdapter(adapter);

        mConfirm.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);

        setCanceledOnTouchOutside(false);
        //宽度为屏幕宽度减去40dp
        Window window = getWindow();
        // Without a window the constructor stops here, so the item click listener at the end is
        // registered only when a window exists.
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, if getScreenWidth returns 1080 and dp2px(40) returns 120, the width becomes
        // 960 px; a non-positive screen width falls back to a fixed 290 dp.
        if (DisplayUtils.getScreenWidth() > 0) {
            lp.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40.0F);
        } else {
            lp.width = DisplayUtils.dp2px(290.0F);
        }
        window.setAttributes(lp);

        adapter.setOnItemClickListener(this::onItemClick);

    }

    /**
     * Reads the selection state before flipping it, so tapping a selected cell logs the deselect
     * event (2103) and tapping an unselected one logs the select event (2104). It then redraws
     * only that cell. The position indexes users directly, which is valid because the adapter
     * shows a prefix of users.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UsersBean.UserInfoBean userInfo = users.get(position);
        if (userInfo.isSelect()) {
            Analytics.trackEvent("一键打招呼-点击头像取消", 2103);
        }else {
            Analytics.trackEvent("一键打招呼-点击头像选中", 2104);
        }
        userInfo.setSelect(!userInfo.isSelect());
        this.adapter.notifyItemChanged(position);
    }

    @Override
    public void dismiss() {
        // Does nothing while the host activity is finishing or the dialog is not showing, so the
        // click listener can call dismiss unconditionally.
        if (activity != null && !activity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        Analytics.trackEvent("一键打招呼弹窗", 2101);
    }

    /**
     * Loops over every entry in users, including any beyond the six shown; those hidden entries
     * are sent only if their select flag is already set in the data. Each message carries the
     * user's own chat content and a push payload for offline delivery. The success toast appears
     * after the loop whether or not anyone was selected.
     */
    public final void confirmSend() {
        Analytics.trackEvent("一键打招呼-确定", 2105);
        if (!TextUtils.isEmpty(userJson)) {
            Analytics.trackEventWithData("打招呼触发", 5101, userJson);
        }
        if (null == users) return;
        for (UsersBean.UserInfoBean user : users) {
            // Users with no yunInfo have no account id to address, so they are skipped even when
            // selected.
            if (user.isSelect() && user.getYunInfo() != null) {
                String accid = user.getYunInfo().getAccid();
                String content = user.getChatContent();
                IMMessage msg = MessageBuilder.createTextMessage(accid, SessionTypeEnum.P2P, content);

                //添加离线推送payload
                Map<String, Object> pushPayload = new HashMap<>();
                pushPayload.put("vivoField", "{ \"classification\":1}");
                msg.setPushPayload(pushPayload);

                //发送消息
                NIMClient.getService(MsgService.class).sendMessage(msg, false);
            }
        }
        ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.send_msg_success));
    }

    /**
     * For example, with 8 users the adapter gets subList(0, 6) and the title shows 6; with 4 users
     * all are shown and the title shows 4. The subList is a view of users, so selection flags
     * toggled in the grid land on the same objects that confirmSend reads. A genderMode of 0 puts
     * the gentleman string in the title, and any other value puts the godness string there.
     */
    public void setData(UsersBean usersBean, long expireMillis) {
        if (expireMillis > 0) this.expireMillis = expireMillis;
        users = usersBean.getUserInfo();
        userJson = usersBean.getUserJsonStr();
        int count = users.size();
        if (users.size() > maxDisplayCount) {
            //集合大于max，只显示max个
            adapter.setNewData(users.subList(0, maxDisplayCount));
            count = maxDisplayCount;
        } else {
            adapter.setNewData(users);
        }
        String string = App.getInstance().getString(R.string.godness);
        if (CityFragment.genderMode == 0) {
            string = App.getInstance().getString(R.string.gentleman);
        }
        mTvTitle.setText(String.format(App.getInstance().getString(R.string.free_send_msg_success_tip), count, string));
    }
}
