/*
 * Fills each user row with an avatar, a nickname and the login city name. No list is passed at
 * construction, so the data must be supplied later.
 */
package com.evvofen.yumeng.adapter;

import app.util.ImageLoader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UsersBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HelloDialogAdapter extends BaseQuickAdapter<UsersBean.UserInfoBean, BaseViewHolder> {

    public HelloDialogAdapter() {
        super(R.layout.item_hello);
    }

    @Override
    public void convert(BaseViewHolder helper, UsersBean.UserInfoBean item) {
        // Loads the avatar as a bitmap with the shared default avatar options. The ImageView cast
        // selects Glide's into(ImageView) overload.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getAvatar())
                .apply(ImageLoader.defaultAvatarOptions())
                .into((ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_location, item.getLoginCityName());

    }
}
