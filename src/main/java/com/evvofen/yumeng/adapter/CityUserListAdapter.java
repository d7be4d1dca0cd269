/*
 * Binds user rows for the city list to one of two item layouts, picked from
 * CityFragment.genderMode, filling avatar, name, age, VIP badge, labels, signature and online
 * state from each CityForestListBean. Rows whose bean or user info is null are drawn as shimmer
 * skeletons instead, through one PlaceholderBuilder kept per item view in viewAnimators, which
 * destroy tears down. The blurred flag masks nicknames and switches the image options; setBlurred
 * redraws every row when it changes. In the woman layout the info chips come from createInfoView
 * and up to three photo thumbnails from loadImage.
 */
package com.evvofen.yumeng.adapter;

import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.bumptech.glide.Priority;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.CityForestListBean;
import com.evvofen.yumeng.bean.HomeInfo;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.fragment.CityFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;

import placeholder.PlaceholderBuilder;
import placeholder.ShimmerDrawable;
import placeholder.ViewDrawableHolder;

//城市列表
public class CityUserListAdapter extends BaseQuickAdapter<CityForestListBean, BaseViewHolder> {

    public boolean blurred; // 是否隐藏用户信息（昵称显示为****）

    public boolean alwaysShowLabel; // 城市页是否一直显示标签

    public CityUserListAdapter(Context context, @Nullable List<CityForestListBean> data) {
        this(context, data, false);
    }

    /**
     * Used for every Glide request, string lookup and the TextViews built by createInfoView, so it
     * must be set before the first bind.
     */
    public Context context;

    public CityUserListAdapter(Context context, @Nullable List<CityForestListBean> data, boolean blurred) {
        this(context, data, blurred, false);
    }

    /**
     * The layout is fixed here from the static genderMode, while convert reads the same static
     * again on every bind to pick its branch, so the two are expected to agree for the adapter's
     * whole life.
     */
    public CityUserListAdapter(Context context, @Nullable List<CityForestListBean> data, boolean blurred, boolean alwaysShowLabel) {
        super(CityFragment.genderMode == 0 ? R.layout.item_city_man_list : R.layout.item_city_woman_list, data);
        this.blurred = blurred;
        this.alwaysShowLabel = alwaysShowLabel;
        this.context = context;
    }

    /**
     * One PlaceholderBuilder per item view; recycled views find their builder again, so a view
     * never holds more than one.
     */
    public Map<View, PlaceholderBuilder> viewAnimators = new HashMap<>();

    // 加载相册缩略图，blurred 或 blike 为 true 时使用另一套显示参数
    public final void loadImage(ImageView iv, String url, final boolean blike) {
        // Made visible and emptied first because convert hides all three thumbnails before
        // deciding which to fill, and a recycled view could otherwise show the previous row's
        // image until Glide finishes.
        iv.setVisibility(View.VISIBLE);
        iv.setImageDrawable(null);
        Glide.with(context)
                .load(url)
                .apply(!blurred && !blike ? ImageLoader.defaultAvatarOptions() : ImageLoader.roundedCornerOptions())
                .apply(RequestOptions.placeholderOf(R.drawable.shape_bg_img_loading))
                .priority(Priority.NORMAL)
                .into(iv);
    }

    /**
     * Clears each per-view builder and then empties the map; call when the list is torn down,
     * since convert refills the map lazily if binding continues afterwards.
     */
    public void destroy() {
        for (PlaceholderBuilder placeholderBuilder : this.viewAnimators.values()) {
            placeholderBuilder.clear();
        }

        this.viewAnimators.clear();
    }

    /**
     * Each bind first resets the row's placeholder builder, then takes either the user path or the
     * skeleton path, so every view the other path touches is reset explicitly on both sides.
     */
    @Override
    public void convert(BaseViewHolder holder, CityForestListBean cityForestListBean) {
        // Looked up by item view identity, not by position, so the builder follows the recycled
        // view.
        PlaceholderBuilder placeholderBuilder = this.viewAnimators.get(holder.itemView);
        if (placeholderBuilder == null) {
            placeholderBuilder = new PlaceholderBuilder();
            this.viewAnimators.put(holder.itemView, placeholderBuilder);
        }

        if (cityForestListBean != null && cityForestListBean.getUserInfo() != null) {
            // Stops any skeleton left from an earlier bind of this recycled view and hides the
            // four grey bars before the real content is drawn.
            placeholderBuilder.clear();
            holder.setVisible(R.id.view_userinfo1, false);
            holder.setVisible(R.id.view_userinfo2, false);
            holder.setVisible(R.id.view_userinfo3, false);
            holder.setVisible(R.id.view_userinfo4, false);

            ImageView iv_item_usericon = holder.getView(R.id.iv_item_usericon);
            TextView tv_item_username = holder.getView(R.id.tv_item_username);
            TextView tv_item_location = holder.getView(R.id.tv_item_location);

            UserInfo userInfo = cityForestListBean.getUserInfo();
            if (userInfo == null)
                return;
            // The blurred avatar URL is the only avatar loaded, in both blurred and normal mode;
            // only the Glide options differ.
            String icon = userInfo.getBlurAvatar();
            iv_item_usericon.setTag(R.id.iv_item_usericon, icon);

            // 做一个数据校验
            if (context != null && icon == iv_item_usericon.getTag(R.id.iv_item_usericon)) {
                iv_item_usericon.setImageDrawable(null);
                Glide.with(context)
                        .load(userInfo.getBlurAvatar())
                        .apply(blurred ? ImageLoader.roundedCornerOptions() : ImageLoader.defaultAvatarOptions())
                        .apply(RequestOptions.placeholderOf(R.drawable.shape_bg_img_loading_8))
                        .priority(Priority.HIGH)
                        .into(iv_item_usericon);
            }

            if (blurred) {
                tv_item_username.setText("****");
            } else {
                tv_item_username.setText(StringUtils.formatName(userInfo.getNickname()));
            }

            // The raw age is concatenated with a localized suffix, for example 25 followed by the
            // age string resource.
            String age = userInfo.getAge() + context.getString(R.string.age);

            ImageView iv_vip = holder.getView(R.id.iv_item_vip);
            // Only the value 1 counts as VIP; any other value clears the badge so a recycled row
            // does not keep it.
            if (userInfo.getIsVip() == 1) {
                Glide.with(context).load(R.mipmap.icon_diadema)
                        .into(iv_vip);
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setImageDrawable(null);
                iv_vip.setVisibility(View.GONE);
            }

            // Without home info the album count, distance chip and attention icon are hidden and
            // the user is shown as offline.
            HomeInfo homeInfo = cityForestListBean.getHomeInfo();
            // A missing home info yields "0", which hides the album count in the man layout.
            String albumNum = homeInfo != null ? homeInfo.getPhotoNum() : "0";

            if (CityFragment.genderMode == 0) {
                holder.setText(R.id.tv_age, age);
                // setGone shows the view when its flag is true, so the album count appears only
                // when it is not the string "0"; a count such as "00" would still show.
                holder.setGone(R.id.tv_item_album, !"0".equals(albumNum));
                holder.setText(R.id.tv_item_album, albumNum);

                // In the man layout the label is a single view that is simply shown for new users
                // or when alwaysShowLabel is set, with no other variants.
                if (alwaysShowLabel || userInfo.getIsNew() == 1) {
                    holder.setGone(R.id.iv_user_label, true);
                } else
                    holder.setGone(R.id.iv_user_label, false);

                // Builds a line such as "Designer · travel": the profession, or the secret string
                // when empty, plus the first tag only, with the separator added only when at least
                // one tag exists.
                StringBuilder sbInfo = new StringBuilder();
                sbInfo.append(TextUtils.isEmpty(userInfo.getProfession()) ? context.getString(R.string.secret) : userInfo.getProfession());

                List<String> tag = userInfo.getTag();
                if (tag != null && !tag.isEmpty()) {
                    sbInfo.append(" · ");
                    sbInfo.append(tag.get(0));
                }
                holder.setText(R.id.tv_user_info, sbInfo);
            } else {
                LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_info);
                // Chips are rebuilt from scratch on every bind; without removeAllViews a recycled
                // row would accumulate chips from earlier users.
                layout.removeAllViews();
                layout.addView(createInfoView(age, false));
                layout.addView(createInfoView(TextUtils.isEmpty(userInfo.getProfession()) ? context.getString(R.string.secret) : userInfo.getProfession(), false));
                if (homeInfo != null) {
                    layout.addView(createInfoView("距你" + homeInfo.getDistance(), false));
                }

                // Label precedence: goddess status 1 wins, then new user or alwaysShowLabel, then
                // any non-zero verify status; otherwise the label is hidden.
                ImageView labelView = holder.getView(R.id.iv_user_label);
                if (userInfo.getGoddessStatus() == 1) {
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setImageResource(R.mipmap.user_label_goddness);
                } else {
                    if (alwaysShowLabel || userInfo.getIsNew() == 1) {
                        labelView.setVisibility(View.VISIBLE);
                        labelView.setImageResource(R.mipmap.user_label_new);
                    } else {
                        if (userInfo.getVerifyStatus() != 0) {
                            labelView.setVisibility(View.VISIBLE);
                            labelView.setImageResource(R.mipmap.user_label_verify);
                        } else {
                            labelView.setVisibility(View.GONE);
                        }
                    }
                }

                ImageView iv1 = holder.getView(R.id.iv_1);
                ImageView iv2 = holder.getView(R.id.iv_2);
                ImageView iv3 = holder.getView(R.id.iv_3);
                ImageView ivVideo1 = holder.getView(R.id.iv_video1);
                ImageView ivVideo2 = holder.getView(R.id.iv_video2);
                ImageView ivVideo3 = holder.getView(R.id.iv_video3);
                TextView tvNum = holder.getView(R.id.tv_number);
                // All thumbnails, video marks and the counter are hidden first so a row with fewer
                // photos than the previous user shows no leftovers.
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                ivVideo1.setVisibility(View.GONE);
                ivVideo2.setVisibility(View.GONE);
                ivVideo3.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                List<PhotoInfo> photoList = cityForestListBean.getPhotoList();
                if (photoList != null && !photoList.isEmpty()) {
                    // A photo counts as special when any of isLook, type or fire equals 1, and
                    // loadImage then uses the rounded-corner options.
                    loadImage(iv1, photoList.get(0).getImgNarrowUrl(), photoList.get(0).getIsLook() == 1 || photoList.get(0).getType() == 1 || photoList.get(0).getFire() == 1);
                    if ("video".equals(photoList.get(0).getFileType())) {
                        ivVideo1.setVisibility(View.VISIBLE);
                    }
                    if (photoList.size() > 1) {
                        loadImage(iv2, photoList.get(1).getImgNarrowUrl(), photoList.get(1).getIsLook() == 1 || photoList.get(1).getType() == 1 || photoList.get(1).getFire() == 1);
                        if ("video".equals(photoList.get(1).getFileType())) {
                            ivVideo2.setVisibility(View.VISIBLE);
                        }
                    }
                    if (photoList.size() > 2) {
                        loadImage(iv3, photoList.get(2).getImgNarrowUrl(), photoList.get(2).getIsLook() == 1 || photoList.get(2).getType() == 1 || photoList.get(2).getFire() == 1);
                        if ("video".equals(photoList.get(2).getFileType())) {
                            ivVideo3.setVisibility(View.VISIBLE);
                        }
                    }
                    // Only three thumbnails exist; the rest become a counter, for example 5 photos
                    // give "+2".
                    if (photoList.size() > 3) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText("+" + (photoList.size() - 3));
                    }
                }

                ImageView attentionView = holder.getView(R.id.iv_attention);
                attentionView.setVisibility(homeInfo != null ? View.VISIBLE : View.GONE);
                // Favorite status 1 shows the cancel icon, anything else the add icon; without
                // home info the view is hidden anyway.
                attentionView.setImageResource(homeInfo != null && homeInfo.getFavoriteStatus() == 1 ? R.mipmap.icon_home_cancel_attention : R.mipmap.icon_home_add_attention);
                holder.addOnClickListener(R.id.iv_attention);
                // The attention view is stored as the row's tag alongside the click registration,
                // so code handling the item click can reach it from the row view.
                holder.getConvertView().setTag(attentionView);
            }

            tv_item_location.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userInfo.getSignature())) {
                tv_item_location.setText(userInfo.getSignature());
            } else {
                // The fallback signature depends on gender: 1 gets the feminine wording, any other
                // value the masculine one.
                if (userInfo.getGender() == 1) {
                    tv_item_location.setText("她还没有个性签名");
                } else {
                    tv_item_location.setText("他还没有个性签名");
                }
            }

            // Online status 1 shows the state dot and hides the login label; otherwise the label
            // appears only when it has text.
            if (homeInfo != null && homeInfo.getOnlineStatus() == 1) {
                holder.setGone(R.id.v_item_state, true);
                holder.setGone(R.id.tv_loginLabel, false);
            } else {
                holder.setGone(R.id.v_item_state, false);
                if (TextUtils.isEmpty(userInfo.getLoginLabel())) {
                    holder.setGone(R.id.tv_loginLabel, false);
                } else {
                    holder.setGone(R.id.tv_loginLabel, true);
                    holder.setText(R.id.tv_loginLabel, userInfo.getLoginLabel());
                }
            }
        } else {
            // Skeleton path for a null bean or null user info: shows the four grey bars and binds
            // a shimmer to them and to the avatar.
            placeholderBuilder.clear();
            holder.setVisible(R.id.view_userinfo1, true);
            holder.setVisible(R.id.view_userinfo2, true);
            holder.setVisible(R.id.view_userinfo3, true);
            holder.setVisible(R.id.view_userinfo4, true);
            // The avatar shimmer is built with 30 and the bars with 100 as the third argument, all
            // with the same two colors, 1000 and a linear interpolator.
            placeholderBuilder.load((new ViewDrawableHolder.Builder()).withView(holder.getView(R.id.iv_item_usericon)).withDrawable(new ShimmerDrawable(Color.parseColor("#F5F7FA"), Color.parseColor("#F7F7F9"), 30.0F, 1000, new LinearInterpolator())).build());
            placeholderBuilder.load((new ViewDrawableHolder.Builder()).withView(holder.getView(R.id.view_userinfo1)).withDrawable(new ShimmerDrawable(Color.parseColor("#F5F7FA"), Color.parseColor("#F7F7F9"), 100.0F, 1000, new LinearInterpolator())).build());
            placeholderBuilder.load((new ViewDrawableHolder.Builder()).withView(holder.getView(R.id.view_userinfo2)).withDrawable(new ShimmerDrawable(Color.parseColor("#F5F7FA"), Color.parseColor("#F7F7F9"), 100.0F, 1000, new LinearInterpolator())).build());
            placeholderBuilder.load((new ViewDrawableHolder.Builder()).withView(holder.getView(R.id.view_userinfo3)).withDrawable(new ShimmerDrawable(Color.parseColor("#F5F7FA"), Color.parseColor("#F7F7F9"), 100.0F, 1000, new LinearInterpolator())).build());
            placeholderBuilder.load((new ViewDrawableHolder.Builder()).withView(holder.getView(R.id.view_userinfo4)).withDrawable(new ShimmerDrawable(Color.parseColor("#F5F7FA"), Color.parseColor("#F7F7F9"), 100.0F, 1000, new LinearInterpolator())).build());
            // Called only after all five view and drawable pairs have been loaded into the
            // builder.
            placeholderBuilder.restore();
        }
    }

    /**
     * Produces one 12sp chip with 6dp by 2.5dp padding and a 10dp end margin, so consecutive chips
     * in the LinearLayout stay spaced apart.
     */
    public final TextView createInfoView(String text, boolean highlight) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(context);
        textView.setText(text);

        if (highlight) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_28E3CB));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_28E3CB));
        }

        textView.setTextSize(12);
        textView.setPadding(DisplayUtils.dp2px(6), DisplayUtils.dp2px(2.5f), DisplayUtils.dp2px(6), DisplayUtils.dp2px(2.5f));
        layoutParams.setMarginEnd(DisplayUtils.dp2px(10));
        if (highlight)
            textView.setBackgroundResource(R.drawable.shape_bg_home_label);
        else
            textView.setBackgroundResource(R.drawable.shape_bg_home_label);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * A no-op when the value is unchanged; otherwise every visible row is rebound so names and
     * avatar options switch together.
     */
    public void setBlurred(boolean blurred) {
        if (this.blurred == blurred) {
            return;
        }
        this.blurred = blurred;
        notifyDataSetChanged();
    }
}
