/*
 * Binds one share-profit entry to a list row for the BaseQuickAdapter: Glide loads the avatar with
 * a loading icon and a failure icon, and the nickname, creation time and reward amount fill three
 * text views.
 */
package com.evvofen.yumeng.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evvofen.yumeng.R
import com.evvofen.yumeng.bean.respond.ShareProfitListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.request.RequestOptions

class InviteFriendProfitListAdapter(layoutResId:Int):BaseQuickAdapter<ShareProfitListBean.ShareListBean,BaseViewHolder>(layoutResId) {

    public override fun convert(helper: BaseViewHolder, item: ShareProfitListBean.ShareListBean) {
        // Uses the same placeholder and error icons as InviteFriendListAdapter, so both lists look
        // alike while avatars load.
        Glide.with(mContext)
                .load(item.avatar)
                .apply (RequestOptions.placeholderOf(R.mipmap.icon_jzsb2))
                .apply (RequestOptions.errorOf(R.mipmap.icon_jzsb))
                .into(helper.getView<ImageView>(R.id.iv_img))
        helper.setText(R.id.tv_name,item.nickname)
        helper.setText(R.id.tv_item,item.createTime)
        helper.setText(R.id.tv_item_num,item.rewardAmount)
    }

}
