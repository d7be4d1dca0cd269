/*
 * Binds a grid of city user cards. Each card shows a blurred avatar, the name or a masked name,
 * new, VIP and verify badges, and a line with distance, age and profession plus an online dot or
 * login label. Items that are null or lack user info get a shimmer drawable on the avatar instead.
 * That shimmer is driven by one PlaceholderBuilder per row view, stored in animators. The
 * hideNames flag masks names and switches the avatar corner options, and setHideNames rebinds all
 * rows only when the flag changes. destroy clears every stored builder and empties the map.
 */
package com.evvofen.yumeng.adapter;

import app.util.ImageLoader;
import app.util.StringUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.CityForestListBean;
import com.evvofen.yumeng.bean.HomeInfo;
import com.evvofen.yumeng.bean.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;

import placeholder.PlaceholderBuilder;
import placeholder.ShimmerDrawable;
import placeholder.ViewDrawableHolder;

public class CityUserGridAdapter extends BaseQuickAdapter<CityForestListBean, BaseViewHolder> {
    public Context context;

    /**
     * Set from the constructor's alwaysHideNils argument and changed later only through
     * setHideNames.
     */
    public boolean hideNames;
    public boolean alwaysShowNew;
    /**
     * Keyed by row itemView, so a recycled view reuses one builder; entries stay until destroy.
     */
    public Map<View, PlaceholderBuilder> animators = new HashMap<>();
    public CityUserGridAdapter(Context context, @Nullable List<CityForestListBean> data) {
        // Defaults both flags to false by chaining through the three-argument constructor.
        this(context, data, false);
    }


    public void destroy() {
        for(PlaceholderBuilder anim : animators.values()) {
            anim.clear();
        }
        animators.clear();
    }

    public CityUserGridAdapter(Context context, @Nullable List<CityForestListBean> data, boolean alwaysHideNils) {
        this(context, data, alwaysHideNils, false);
    }

    public CityUserGridAdapter(Context context, @Nullable List<CityForestListBean> data, boolean alwaysHideNils, boolean alwaysShowNew) {
        super(R.layout.item_city_grid_list, data);
        this.hideNames = alwaysHideNils;
        this.alwaysShowNew = alwaysShowNew;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CityForestListBean item) {
        // Creates the builder the first time a row view is bound.
        PlaceholderBuilder animator = animators.get(helper.itemView);
        if(animator == null) {
            animator = new PlaceholderBuilder();
            animators.put(helper.itemView, animator);
        }
        if (item != null && item.getUserInfo() != null) {
            // The builder is cleared in both branches before use, so a row moving from placeholder
            // to real data, or back, starts from nothing.
            animator.clear();
            ImageView ivUserIcon = (ImageView) helper.getView(R.id.iv_item_usericon);
            TextView tvUsername = (TextView) helper.getView(R.id.tv_item_username);
            UserInfo info = item.getUserInfo();
            TextView tvNewLabel = (TextView) helper.getView(R.id.tv_new_label);
            if (alwaysShowNew || item.getUserInfo().getIsNew() == 1) {
                tvNewLabel.setVisibility(View.VISIBLE);
            } else {
                tvNewLabel.setVisibility(View.GONE);
            }

            String tag = info.getBlurAvatar();
            // The tag is read back right after it is set, so the check passes whenever context and
            // the blur avatar are non-null. With a null avatar, the view's Glide request is
            // cleared instead.
            ivUserIcon.setTag(R.id.iv_item_usericon, tag);
            //避免图片显示串行
            if (context != null && ivUserIcon.getTag(R.id.iv_item_usericon) != null && tag == ivUserIcon.getTag(R.id.iv_item_usericon)) {
                // Emptying the view first keeps the previous user's image from showing while the
                // new load runs.
                ivUserIcon.setImageDrawable(null);
                Glide.with(context).load(info.getBlurAvatar())
                        .apply(hideNames ? ImageLoader.roundedCornerOptions() : ImageLoader.defaultAvatarOptions())
                        .apply(RequestOptions.placeholderOf(R.drawable.shape_bg_img_loading_8))
                        .into(ivUserIcon);
            } else {
                Glide.with(ivUserIcon).clear(ivUserIcon);
            }
            if (hideNames) {
                // Masked mode shows four asterisks whatever the nickname's length.
                tvUsername.setText("****");
            } else {
                tvUsername.setText(StringUtils.sanitize(info.getNickname()));
            }

            ImageView vip = helper.getView(R.id.iv_item_vip);
            if (info.getIsVip() == 1) {
                Glide.with(context).load(R.mipmap.icon_diadema)
                        .into(vip);
                vip.setVisibility(View.VISIBLE);
            } else {
                // The image is nulled as well as hidden, so a recycled row carries no stale badge
                // drawable.
                vip.setImageDrawable(null);
                vip.setVisibility(View.GONE);
            }

            // Goddess status wins over verify status. For gender 0 the badge is hidden.
            if (info.getGender() != 0) {
                // Any non-zero verify status counts as verified, so only a value of 0 hides the
                // badge when goddess status is not 1.
                ImageView ivUserVerify = helper.getView(R.id.iv_item_verify);
                if (info.getGoddessStatus() == 1) {
                    ivUserVerify.setVisibility(View.VISIBLE);
                    ivUserVerify.setImageResource(R.mipmap.user_label_goddness);
                } else if (info.getVerifyStatus() != 0) {
                    ivUserVerify.setVisibility(View.VISIBLE);
                    ivUserVerify.setImageResource(R.mipmap.user_label_verify);
                } else {
                    ivUserVerify.setVisibility(View.GONE);
                }
            } else {
                helper.setGone(R.id.iv_item_verify, false);
            }
              // Without home info, the info line is emptied and the online views are hidden.
              HomeInfo homeInfo = item.getHomeInfo();
            if (homeInfo == null){
                helper.setText(R.id.tv_item_info, "");
                helper.setGone(R.id.v_item_state, false);
                helper.setGone(R.id.tv_loginLabel, false);
                return;
            }

            // For example, distance "2km", age 24 and an empty profession give "2km · 24" followed
            // by the age string, then " · " and the secret string.
            String age = info.getAge() + context.getString(R.string.age);
            helper.setText(R.id.tv_item_info, homeInfo.getDistance() + " · " + age + " · " +
                    (TextUtils.isEmpty(info.getProfession()) ? context.getString(R.string.secret) : info.getProfession()));
            // Online status 1 shows the dot and hides the label; otherwise the dot is hidden and
            // the login label shows only when it is non-empty.
            if (homeInfo.getOnlineStatus() == 1) {
                helper.setGone(R.id.v_item_state, true);
                helper.setGone(R.id.tv_loginLabel, false);
            } else {
                helper.setGone(R.id.v_item_state, false);
                if (TextUtils.isEmpty(info.getLoginLabel())) {
                    helper.setGone(R.id.tv_loginLabel, false);
                } else {
                    helper.setGone(R.id.tv_loginLabel, true);
                    helper.setText(R.id.tv_loginLabel, info.getLoginLabel());
                }
            }
        } else {
            // Without user info only the avatar gets a shimmer; the other views keep their last
            // bound values.
            animator.clear();
            animator.load(new ViewDrawableHolder.Builder()
                    .withView(helper.getView(R.id.iv_item_usericon))
                    .withDrawable(new ShimmerDrawable(Color.parseColor("#F5F7FA"), Color.parseColor("#F7F7F9"), 30.0F, 1000, new LinearInterpolator()))
                    .build());
            animator.restore();
        }
    }

    public void setHideNames(boolean hideNames) {
        // Skipping an unchanged value avoids a needless full notifyDataSetChanged.
        if (this.hideNames == hideNames) {
            return;
        }
        this.hideNames = hideNames;
        this.notifyDataSetChanged();
    }
}
