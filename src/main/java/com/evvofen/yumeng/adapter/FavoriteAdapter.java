/*
 * Binds each favorite or visitor entry to a row. A row shows an avatar, the nickname or a mask,
 * VIP and goddess or verify badges, and an age, city and profession line. It then shows either a
 * visit time or a follow icon. The no-arg constructor leaves visitorMode false, so rows get the
 * follow icon. The list constructor turns visitorMode on and sets the nickname mask. hideNickname
 * is read on every bind, and setHideNickname redraws all rows when the value changes.
 */
package com.evvofen.yumeng.adapter;

import app.chat.util.TimeFormatter;
import app.util.ImageLoader;
import app.util.StringUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.CityForestListBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<CityForestListBean, BaseViewHolder> {
    /**
     * When true, rows show the visit time and hide the follow icon; only the list constructor sets
     * it true.
     */
    public boolean visitorMode;
    public boolean hideNickname;

    public FavoriteAdapter() {
        super(R.layout.item_facorite);

    }

    public FavoriteAdapter(List<CityForestListBean> data, boolean hideNickname) {
        super(R.layout.item_facorite, data);
        this.hideNickname = hideNickname;
        this.visitorMode = true;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CityForestListBean item) {
        UserInfo userInfo = item.getUserInfo();
        // Entries without user info are skipped entirely and leave the row's views as they were.
        if(userInfo ==  null) return;
        ImageView ivAvator = helper.getView(R.id.iv_userIcon);
        TextView tvUserName = helper.getView(R.id.tv_item_username);
        String userIconUrl = userInfo.getAvatar();
        ivAvator.setTag(R.id.iv_userIcon, userIconUrl);
        // The tag was just set to this same reference, so the check fails only when the avatar URL
        // or mContext is null.
        if (mContext != null && ivAvator.getTag(R.id.iv_userIcon) != null && userIconUrl == ivAvator.getTag(R.id.iv_userIcon)) {
            // Clears any image from a previous binding of this recycled row before the new load.
            ivAvator.setImageDrawable(null);
            Glide.with(mContext)
                    .load(userInfo.getAvatar())
                    .apply(hideNickname ? ImageLoader.roundedCornerOptions() : ImageLoader.defaultAvatarOptions())
                    .into(ivAvator);
        }

        if(hideNickname){
            tvUserName.setText("****");
        }else{
            tvUserName.setText(StringUtils.formatNickname(userInfo.getNickname()));
        }

        ImageView ivVip = helper.getView(R.id.iv_item_vip);
        // Only an isVip value of 1 shows the badge; any other value hides it.
        if (userInfo.getIsVip() == 1){
            ivVip.setVisibility(View.VISIBLE);
        }else {
            ivVip.setVisibility(View.GONE);
        }

        // The badge is hidden first, so a recycled row keeps none, and shown only for gender 1.
        // Goddess status takes precedence over verification.
        ImageView ivGoddess = helper.getView(R.id.iv_item_goddess);
        ivGoddess.setVisibility(View.GONE);
        if(userInfo.getGender() == 1) {
            if(userInfo.getGoddessStatus() == 1){
                ivGoddess.setVisibility(View.VISIBLE);
                ivGoddess.setImageResource(R.mipmap.icon_goddess);
            }else if(userInfo.getVerifyStatus() != 0){
                ivGoddess.setVisibility(View.VISIBLE);
                ivGoddess.setImageResource(R.mipmap.icon_verify);
            }
        }

        StringBuilder sb = new StringBuilder();
        // For example, age 25, city X and profession Y give "25 · X · Y". An empty profession
        // leaves "25 · X".
        sb.append(userInfo.getAge()).append(" · ").append(item.getHomeInfo().getCityName());
        String profession = userInfo.getProfession();
        if (!TextUtils.isEmpty(profession)) {
            sb.append(" · ").append(profession);
        }
        helper.setText(R.id.tv_info, sb);

        if(visitorMode) {
            // setGone with true makes the time visible, and with false hides the follow icon.
            helper.setGone(R.id.tv_time, true);
            helper.setGone(R.id.iv_attention, false);
            if(item.getVisitorList() != null){
                // The visit time is in seconds and is multiplied by 1000 to get the milliseconds
                // the formatter takes.
                helper.setText(R.id.tv_time, TimeFormatter.formatTimestamp(item.getVisitorList().getTime() * 1000L));
            }
        }else {
            SVGAImageView attention = helper.getView(R.id.iv_attention);
            helper.setGone(R.id.tv_time, false);
            attention.setVisibility(View.VISIBLE);
            attention.setImageResource(item.getHomeInfo().getFavoriteStatus() == 1 ? R.mipmap.icon_home_attention : R.mipmap.icon_home_add_attention);
            // Registers the follow icon for the adapter's child-click callback. The row keeps the
            // icon view in its tag so the handler can reach it.
            helper.addOnClickListener(R.id.iv_attention);
            helper.getConvertView().setTag(attention);
        }
    }

    public void setHideNickname(boolean hide){
        // Skips the full redraw when the value does not change.
        if(hideNickname == hide) return;
        hideNickname = hide;
        notifyDataSetChanged();
    }

}
