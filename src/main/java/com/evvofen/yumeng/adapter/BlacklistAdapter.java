/*
 * Binds blacklist rows from UserInfo items: the avatar, the sanitized nickname, an option button
 * whose text and colours depend on a local set of blocked ids, and a type icon chosen by gender.
 * blockUser and unblockUser edit that set and rebind only the row at the given position, so
 * callers must pass the position that holds that uid. setNewData empties the set before loading a
 * new list.
 */
package com.evvofen.yumeng.adapter;

import app.util.ImageLoader;
import app.util.StringUtils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BlacklistAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public Context context;
    /**
     * Read once from resources in the constructor and reused for every row in the not-blocked
     * state.
     */
    public final String delText;
    public Set<Long> blockedUids = new HashSet<>();

    public BlacklistAdapter(Context context) {
        super(R.layout.item_blacklist);
        this.context = context;
        this.delText = context.getResources().getString(R.string.blacklist_del);
    }

    @Override
    public void setNewData(@Nullable List<UserInfo> data) {
        blockedUids.clear();
        super.setNewData(data);
    }

    /**
     * The set holds boxed Longs, and convert boxes the primitive uid when it looks it up, so both
     * sides compare as Long.
     */
    public void blockUser(Long uid, int pos) {
        blockedUids.add(uid);
        notifyItemChanged(pos);
    }

    public void unblockUser(Long uid, int pos) {
        blockedUids.remove(uid);
        notifyItemChanged(pos);
    }

    @Override
    public void convert(BaseViewHolder helper, UserInfo item) {
        boolean isMale = item.getGender() != 1;
        Glide.with(context)
                .asBitmap()
                .load(item.getAvatar())
                .apply(ImageLoader.defaultAvatarOptions())
                .thumbnail(0.4F)
                .into((RoundedImageView) helper.getView(R.id.avatar));

        helper.setText(R.id.nick_name, StringUtils.sanitize(item.getNickname()));

        long uid = item.getUid();
        if (blockedUids.contains(uid)) {
            // Gender 1 picks the she text, and any other value picks the him text.
            helper.setText(R.id.option, isMale ? context.getString(R.string.black_him) : context.getString(R.string.black_she));
            helper.setTextColor(R.id.option, ContextCompat.getColor(context, R.color.white));
            helper.setBackgroundRes(R.id.option, R.drawable.shape_del_black_bg);
        } else {
            helper.setText(R.id.option, delText);
            helper.setTextColor(R.id.option, ContextCompat.getColor(context, R.color.color_E4CCAA));
            helper.setBackgroundRes(R.id.option, R.drawable.shape_add_black_bg);
        }

        // For genders other than 1 the icon is a VIP badge or empty; for gender 1 it shows
        // verified unless verify status is exactly 0.
        if (item.getGender() != 1) {
            int isVip = item.getIsVip();
            ImageView ivType = helper.getView(R.id.iv_type);
            if (isVip == 1) {
                Glide.with(context).load(R.mipmap.icon_diadema).into(ivType);
            } else {
                // The drawable is cleared so a recycled row does not keep another user's badge.
                ivType.setImageDrawable(null);
            }
        } else {
            if (item.getVerifyStatus() == 0) {
                helper.setImageResource(R.id.iv_type, R.mipmap.icon_unverify);
            } else {
                helper.setImageResource(R.id.iv_type, R.mipmap.icon_verify);
            }
        }

        // Registers the option button so taps on it reach the adapter's child-click listener
        // rather than the row click.
        helper.addOnClickListener(R.id.option);
    }
}
