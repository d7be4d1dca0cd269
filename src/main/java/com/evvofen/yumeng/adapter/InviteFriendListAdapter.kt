/*
 * Binds one invited-friend entry to a list row for the BaseQuickAdapter: Glide loads the avatar
 * into iv_img, and the nickname and register time fill tv_name and tv_item.
 */
package com.evvofen.yumeng.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evvofen.yumeng.R
import com.evvofen.yumeng.bean.respond.ShareListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.request.RequestOptions

class InviteFriendListAdapter(layoutResId:Int):BaseQuickAdapter<ShareListBean,BaseViewHolder>(layoutResId) {

    public override fun convert(helper: BaseViewHolder, item: ShareListBean) {
        // Glide shows icon_jzsb2 while the avatar loads and icon_jzsb if loading fails.
        Glide.with(mContext)
                .load(item.avatar)
                .apply (RequestOptions.placeholderOf(R.mipmap.icon_jzsb2))
                .apply (RequestOptions.errorOf(R.mipmap.icon_jzsb))
                .into(helper.getView<ImageView>(R.id.iv_img))
        helper.setText(R.id.tv_name,item.nickname)
        helper.setText(R.id.tv_item,item.registerTime)
    }
}
