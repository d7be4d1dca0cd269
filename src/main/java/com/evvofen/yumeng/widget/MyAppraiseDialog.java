/*
 * Shows the avatar from the given UserInfo and the received comment tabs, each with its count,
 * together with actions to close the dialog or open AppealListActivity. The constructor does all
 * the work: it sets the layout, binds the views, sizes the window, loads the avatar with Glide,
 * then fills the FlexboxLayout with one inflated item per tab. When the tab list is empty, nothing
 * is added and the layout's default visibilities stay. show and dismiss are guarded against a
 * finishing host activity, and both click actions go through cancel.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ImageLoader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AppealListActivity;
import com.evvofen.yumeng.bean.UserCenter;
import com.evvofen.yumeng.bean.UserInfo;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.ui.SelectiveRoundedCorners;

public class MyAppraiseDialog extends Dialog {

    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.receive_tab)
    public FlexboxLayout receiveTab;
    @BindView(R.id.ll_receive_tab)
    public LinearLayout llReceiveTab;
    @BindView(R.id.tv_empty_receive_tab)
    public TextView tvEmptyReceiveTab;
    @BindView(R.id.tv_appeal)
    public TextView tvAppeal;

    public Activity mActivity;
    /**
     * Holds the same list passed to the constructor; the tab views are built from tabList
     * directly.
     */
    public List<UserCenter.CommentTabBean> commentTabs;

    /**
     * tabList and info must be non-null, because tabList.isEmpty and info.getAvatar are called
     * without checks.
     */
    public MyAppraiseDialog(@NonNull Activity context, List<UserCenter.CommentTabBean> tabList, UserInfo info) {
        super(context, R.style.CommonDialogTheme);
        mActivity = context;
        commentTabs = tabList;
        setContentView(R.layout.dialog_my_appraise);
        // bind(this) looks up views in the dialog window, so it must come after setContentView, or
        // the required views are missing and binding throws.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Leaves a 15 dp margin on each side. For example, on a 1080 px screen where dp2px(15)
            // gives 45, the width is 1080 - 90 = 990 px.
            lp.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(15.0F) * 2;
        }
        // Glide.with(Activity) ties the load to the activity's lifecycle. The second apply adds a
        // SelectiveRoundedCorners transform with radius 5.0 on top of the default avatar options.
        Glide.with(context).load(info.getAvatar())
                .apply(ImageLoader.defaultAvatarOptions())
                .apply(RequestOptions.bitmapTransform(new SelectiveRoundedCorners(5.0F, true, true, false, false))).into(ivAvatar);
        if (!tabList.isEmpty()) {
            llReceiveTab.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, keeps the empty-state text's space in the layout.
            tvEmptyReceiveTab.setVisibility(View.INVISIBLE);
            tvAppeal.setVisibility(View.VISIBLE);
            for (UserCenter.CommentTabBean commentTabBean : tabList) {
                View view = View.inflate(context, R.layout.appraise_dialog_add_item, null);
                TextView tvTab = (TextView) view.findViewById(R.id.tv_appraise);
                TextView tvNum = (TextView) view.findViewById(R.id.tv_number);
                tvTab.setText(commentTabBean.getTab());
                // Appending "" turns the count into text, so 12 shows as "12". If getNum returns
                // an int, passing it to setText alone would be read as a string resource id.
                tvNum.setText(commentTabBean.getNum() + "");
                receiveTab.addView(view);
            }
        }
    }

    @Override
    public void dismiss() {
        // Does nothing for a missing or finishing activity or for a hidden dialog. The cancel()
        // calls below end up here too, since Dialog.cancel calls dismiss.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (!isShowing()) {
            super.show();
        }
    }

    @OnClick({R.id.tv_appeal, R.id.iv_close})
    public void onViewClicked(View view) {
        // tv_appeal closes the dialog before starting AppealListActivity from the host activity,
        // while iv_close only closes it. Any other id takes no action.
        switch (view.getId()) {
            case R.id.tv_appeal:
                cancel();
                mActivity.startActivity(new Intent(mActivity, AppealListActivity.class));
                break;
            case R.id.iv_close:
                cancel();
                break;
        }
    }

}
