/*
 * Binds each unlocked-user row to an appraise item layout: the avatar through Glide, a photo count
 * badge, the nickname, the age on a gender-coloured background, goddess and VIP icons, the unlock
 * time and an appraise label. The adapter tracks which rows show the done label in appraisedUids,
 * a set of user ids kept apart from the row data. addAppraised marks one id and rebinds every row.
 * setNewData empties the set before passing the new list to the base adapter, so marks from an
 * earlier list never carry over.
 */
package com.evvofen.yumeng.adapter;

import app.util.ImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UpdataDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppraiselistAdapter extends BaseQuickAdapter<UpdataDataBean.PopConfigBean.DataBean.ListBean, BaseViewHolder>{
    public Context context;
    /**
     * Filled only through addAppraised and emptied in setNewData; convert reads it to pick the
     * label text.
     */
    public Set<Integer> appraisedUids = new HashSet<>();

    public AppraiselistAdapter(Context context) {
        super(R.layout.item_rv_appraise);
        this.context = context;
    }

    @Override
    public void setNewData(@Nullable List<UpdataDataBean.PopConfigBean.DataBean.ListBean> data) {
        // Cleared before the base call so the rebind that call triggers already sees an empty set.
        appraisedUids.clear();
        super.setNewData(data);
    }

    public void addAppraised(int uid) {
        appraisedUids.add(uid);
        // Rebinds all rows because the position of the uid's row is not known here.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, UpdataDataBean.PopConfigBean.DataBean.ListBean item) {


        // Rows whose item has no user info return early and keep whatever the recycled view last
        // showed.
        if (item.getUserInfo()==null){
            return;
        }
        // Any gender value other than 1 takes the male styling, so 0 or an unknown value is shown
        // in blue.
        boolean isMale = item.getUserInfo().getGender() != 1;
        Glide.with(context)
                .asBitmap()
                .load(item.getUserInfo().getAvatar())
                .apply(ImageLoader.defaultAvatarOptions())
                .thumbnail(0.4F)
                .into((RoundedImageView) helper.getView(R.id.riv_avatar));



        FrameLayout photoNumLayout = (FrameLayout) helper.getView(R.id.fl_photo_num);
        // A count of zero or below hides the whole badge frame instead of showing 0.
        if (item.getUserInfo().getPhotoNum() > 0) {
            photoNumLayout.setVisibility(View.VISIBLE);
            TextView tvPhotoNum = (TextView) helper.getView(R.id.tv_photo_num);
            tvPhotoNum.setText(String.valueOf(item.getUserInfo().getPhotoNum()));
        } else {
            photoNumLayout.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_nick_name, item.getUserInfo().getNickname());

        //更新年龄和背景
        LinearLayout llBaseInfo = (LinearLayout) helper.getView(R.id.ll_base_info);
        TextView tvAge = (TextView) helper.getView(R.id.tv_age);
        ImageView iv_sex = (ImageView) helper.getView(R.id.iv_sex);
        // A fixed suffix is appended to the age number, so 23 becomes "23" followed by that
        // suffix.
        tvAge.setText(item.getUserInfo().getAge() + "岁");
        if (isMale) {
            llBaseInfo.setBackgroundResource(R.drawable.male_age_bg);
            tvAge.setTextColor(context.getResources().getColor(R.color.color_74CDF5));
            iv_sex.setImageResource(R.mipmap.male_lebal);
        } else {
            llBaseInfo.setBackgroundResource(R.drawable.female_age_bg);
            tvAge.setTextColor(context.getResources().getColor(R.color.color_ff70a0));
            iv_sex.setImageResource(R.mipmap.female_lebal);
        }


        ImageView iv_godness = (ImageView) helper.getView(R.id.iv_godness);
        // Male rows always hide the goddess icon; female rows show it only when goddess status is
        // exactly 1.
        if (isMale){
            iv_godness.setVisibility(View.GONE);
        } else {
            if (item.getUserInfo().getGoddessStatus() == 1) {
                iv_godness.setVisibility(View.VISIBLE);
            } else {
                iv_godness.setVisibility(View.GONE);
            }
        }

        ImageView iv_vip = (ImageView) helper.getView(R.id.iv_vip);
        if (item.getUserInfo().getIsVip() ==1) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_date_time,item.getUnlockTime());
        TextView tv_appraise=helper.getView(R.id.tv_appraise);
        // The lookup is by user id, so two rows for the same user share one appraised state.
        if(appraisedUids.contains(item.getUserInfo().getUid())) {
            tv_appraise.setText("已评价");
        } else {
            tv_appraise.setText("去评价");
        }
    }
}
