/*
 * Binds each published play entry to a row that shows the poster's avatar and name, the creation
 * time, the task background and icon, the content text and the coin count. The static
 * CityFragment.genderMode chooses the row layout in the constructor. In convert it also chooses
 * which task fields are read: value 1 uses the self-look tag and status, and any other value uses
 * the look tag and status. The status decides whether the action button shows, what it says, and
 * which background the status label gets. Taps on the button go to the adapter's child-click
 * listener.
 */
package com.evvofen.yumeng.adapter;

import app.im.helper.NimHelper;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.PublishPlayListBean;
import com.evvofen.yumeng.fragment.CityFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.request.RequestOptions;

import app.util.ImageLoader;

public class MyPlayAdapter extends BaseQuickAdapter<PublishPlayListBean.ListBean, BaseViewHolder> {

    /**
     * The layout is fixed when the adapter is built, from the genderMode value at that moment.
     */
    public MyPlayAdapter() {
        super(CityFragment.genderMode == 1 ? R.layout.item_my_male_play : R.layout.item_my_play);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PublishPlayListBean.ListBean item) {
        // Both nested beans are used below without null checks, so each item needs task info and
        // user info.
        PublishPlayListBean.ListBean.TaskInfoBean taskInfo = item.getTaskInfo();
        PublishPlayListBean.ListBean.UserInfoBean userInfo = item.getUserInfo();
        // 加载头像
        loadImage(R.id.iv_head, helper.getView(R.id.iv_head), userInfo.getAvatar(),
                ImageLoader.defaultAvatarOptions());
        helper.setText(R.id.tv_name, userInfo.getNickname());
        helper.setText(R.id.tv_time, taskInfo.getCreateTime());
        // 任务背景
        Glide.with(mContext).load(taskInfo.getBackgroundImg()).apply(RequestOptions.placeholderOf(R.mipmap.my_play_tiem_bg)).apply(RequestOptions.errorOf(R.mipmap.my_play_tiem_bg)).into((ImageView) helper.getView(R.id.iv_bg));
        Glide.with(mContext).load(taskInfo.getIconImg()).into((ImageView) helper.getView(R.id.iv_type));
        helper.setText(R.id.tv_title, taskInfo.getContent());
        helper.setText(R.id.tv_number, String.valueOf(taskInfo.getCoin()));
        String tag;// 标签
        if (CityFragment.genderMode == 1) {// 男
            tag = taskInfo.getSelfLookTag();
            // setGone shows the view when passed true and hides it (GONE) when passed false. Here
            // status 1 shows the look button, status 3 shows the modify button, and any other
            // status hides it.
            int status = taskInfo.getSelfLookStatus();
            if (status == 1) {
                helper.setText(R.id.tv_button, mContext.getString(R.string.look_right_now));
                helper.setGone(R.id.tv_button, true);
            } else if (status == 3) {// 修改按钮
                helper.setText(R.id.tv_button, mContext.getString(R.string.modify_right_now));
                helper.setGone(R.id.tv_button, true);
            } else {
                helper.setGone(R.id.tv_button, false);
            }
            // Status 0, 1 or 5 gets the start background; any other value gets the end background.
            if (status == 0 || status == 1 || status == 5) {
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_my_play_start_bg);
            } else {
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_my_play_end_bg);
            }
        } else {// 女
            tag = taskInfo.getLookTag();
            int status = taskInfo.getLookStatus();
            // In this branch only status 0 shows the button, with the complete text.
            if (status == 0) {
                helper.setText(R.id.tv_button, mContext.getString(R.string.complete_right_now));
                helper.setGone(R.id.tv_button, true);
            } else {
                helper.setGone(R.id.tv_button, false);
            }
            // Here the start background goes to status 0, 2 or 3, which is a different set from
            // the genderMode 1 branch.
            if (status == 0 || status == 2 || status == 3) {
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_my_play_start_bg);
            } else {
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_my_play_end_bg);
            }
        }
        helper.setText(R.id.tv_status, tag);
        // Registers the button so that its taps reach the adapter's item child click listener
        // instead of the row click.
        helper.addOnClickListener(R.id.tv_button);

    }

    /**
     * mContext must be an Activity, because it is cast before Glide is called. Nothing loads when
     * the context is null or the activity is reported destroyed.
     */
    public final void loadImage(int id, ImageView view, String photo, RequestOptions glideOptions) {
        // The tag key must be a resource id such as R.id.iv_head, or setTag throws. A null photo
        // is still loaded, so the options' default image replaces any previous avatar.
        view.setTag(id, photo);
        if (mContext != null && photo == view.getTag(id) && !NimHelper.isActivityDestroyed(((Activity) mContext))) {
            Glide.with(mContext).load(photo).apply(glideOptions).into(view);
        }
    }

}
