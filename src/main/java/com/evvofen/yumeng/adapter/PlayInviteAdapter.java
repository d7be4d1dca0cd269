/*
 * Shows each recommended user's avatar, loaded as a bitmap with the shared default avatar options,
 * next to a select or unselect icon chosen from the item's isSelect flag.
 */
package com.evvofen.yumeng.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.PlayRecommendUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ImageLoader;

/**
 * 邀请好友
 */
public class PlayInviteAdapter extends BaseQuickAdapter<PlayRecommendUserBean.UsersBean, BaseViewHolder> {


    public PlayInviteAdapter() {
        super(R.layout.item_play_invite);
    }

    @Override
    public void convert(BaseViewHolder helper, PlayRecommendUserBean.UsersBean item) {
        Glide.with(mContext).asBitmap().load(item.avatar).apply(ImageLoader.defaultAvatarOptions()).into((ImageView) helper.getView(R.id.iv_head));
        // The icon follows isSelect on every bind, so changing the flag and refreshing the item
        // updates it.
        helper.setImageResource(R.id.iv_select, item.isSelect ? R.mipmap.icon_invite_select : R.mipmap.icon_invite_unselect);
    }
}
