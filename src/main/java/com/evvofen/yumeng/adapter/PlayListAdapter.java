/*
 * Binds each play-list entry, a task plus an optional poster, into an item_play_list row and
 * decides per listType which status badge, action button, reward tag and remaining-time label the
 * row shows. convert fills the shared fields, handles listType 0 inline, and hands types 1, 2 and
 * 3 to setupLookStatus, setupPublishStatus and setupRewardStatus. Besides changing views, these
 * branches write taskInfo.clickType onto the bound bean, so the value on each item reflects its
 * most recent binding. The time label is filled last and only if tv_time is still visible after
 * the branch ran, so the branch must finish before that check.
 */
package com.evvofen.yumeng.adapter;

import app.citydb.CityForestStore;
import app.im.helper.NimHelper;
import app.util.ImageLoader;
import app.util.KvStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.PlayListBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.fragment.CityFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.request.RequestOptions;

public class PlayListAdapter extends BaseQuickAdapter<PlayListBean.ListBean, BaseViewHolder> {

    /**
     * Selects the branch in convert: 0, 1, 2 and 3 are handled, and any other value skips the
     * switch, leaving tv_time visible and the button as the layout or a recycled row left it.
     */
    public int listType;
    /**
     * Looked up once, at construction, from the id stored under "uid" (0 when absent); it stands
     * in as the poster of any item whose userInfo is null.
     */
    public UserInfo currentUser;

    public PlayListAdapter(int listType) {
        super(R.layout.item_play_list);
        this.listType = listType;
        currentUser = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PlayListBean.ListBean item) {
        PlayListBean.ListBean.TaskInfoBean taskInfo = item.taskInfo;
        PlayListBean.ListBean.UserInfoBean userInfoBean = item.userInfo;
        // A missing poster is filled from currentUser, so the row shows the current user's avatar
        // and nickname.
        if (userInfoBean == null){
            userInfoBean = new PlayListBean.ListBean.UserInfoBean();
            userInfoBean.avatar = currentUser.getAvatar();
            userInfoBean.nickname  = currentUser.getNickname();
        }
        // R.id.iv_head serves as both the view and the tag key under which loadAvatar stores the
        // url.
        loadAvatar(R.id.iv_head, (ImageView) helper.getView(R.id.iv_head), userInfoBean.avatar, ImageLoader.defaultAvatarOptions());

        helper.setText(R.id.tv_name, userInfoBean.nickname);
        com.bumptech.glide.Glide.with(mContext).load(taskInfo.backgroundImg)
                .apply(RequestOptions.placeholderOf(R.mipmap.my_play_tiem_bg))
                .apply(RequestOptions.errorOf(R.mipmap.my_play_tiem_bg))
                .into((ImageView) helper.getView(R.id.iv_bg));
        com.bumptech.glide.Glide.with(mContext).load(taskInfo.iconImg).into((ImageView) helper.getView(R.id.iv_type));
        helper.setText(R.id.tv_content, taskInfo.content);
        helper.setText(R.id.tv_number, taskInfo.getCoin() + "");
        helper.setText(R.id.tv_completedNum, mContext.getString(R.string.completed_count) + " " + taskInfo.completedNum + "/" + taskInfo.playerNum);

        // BaseViewHolder.setGone(id, true) makes the view VISIBLE and false makes it GONE, so this
        // shows tv_time by default and the branches below hide it where no countdown applies.
        helper.setGone(R.id.tv_time, true);
        switch (listType) {
            case 0:
                if (CityFragment.genderMode == 1) {
                    taskInfo.clickType = 5;
                    helper.setGone(R.id.tv_button, true);
                } else {
                    // expireTime is in epoch seconds, hence the millis / 1000; a result of exactly
                    // 0 still counts as not expired.
                    long expire = taskInfo.expireTime - (System.currentTimeMillis() / 1000);
                    if (expire < 0) {
                        taskInfo.clickType = 0;//过期
                        helper.setGone(R.id.tv_button, false);
                    } else {
                        taskInfo.clickType = 1;//去完成
                        helper.setGone(R.id.tv_button, true);
                    }
                }
                break;
            case 1:
                // For listType 1 the tv_number text is rewritten from the raw coin field,
                // replacing the getCoin() value set above.
                TextView partake = helper.getView(R.id.tv_number);
                partake.setText(taskInfo.coin + "");
                setupLookStatus(helper, taskInfo);
                break;
            case 2:
                setupPublishStatus(helper, taskInfo);
                break;
            case 3:
                helper.setGone(R.id.tv_time, false);
                setupRewardStatus(helper, taskInfo);
                break;
        }

        //显示剩余时间
        TextView tvTime = helper.getView(R.id.tv_time);
        if (tvTime.getVisibility() == View.VISIBLE) {
            String time = formatRemainTime(taskInfo.expireTime);
            helper.setText(R.id.tv_time, time);
        }

        // Registers tv_button as a child-click target, so taps reach the adapter's item-child
        // click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_button);
    }


    /**
     * Reward rows always show a "look" button with clickType 3 and hide the completed count;
     * tv_reward turns to the dimmed "rewarded" style only when isGrant is 1, and any other value
     * shows the active "reward" style.
     */
    public final void setupRewardStatus(BaseViewHolder helper, PlayListBean.ListBean.TaskInfoBean taskInfo) {
        helper.setGone(R.id.tv_completedNum, false);
        TextView tvButton = helper.getView(R.id.tv_button);
        tvButton.setVisibility(View.VISIBLE);
        tvButton.setText(mContext.getString(R.string.look));
        taskInfo.clickType = 3;

        TextView tvReward = helper.getView(R.id.tv_reward);
        tvReward.setVisibility(View.VISIBLE);
        if (taskInfo.isGrant == 1) {
            tvReward.setText(mContext.getString(R.string.rewarded));
            tvReward.setBackgroundResource(R.drawable.shape_my_play_no_reward_bg);
            tvReward.setTextColor(ContextCompat.getColor(mContext, R.color.white_59));
        } else {
            tvReward.setText(mContext.getString(R.string.reward));
            tvReward.setBackgroundResource(R.drawable.shape_my_play_reward_bg);
            tvReward.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        helper.addOnClickListener(R.id.tv_reward);
    }

    /**
     * The button starts hidden and only publishStatus 3 brings it back as an edit button with
     * clickType 4; statuses 1 and 3 also hide the countdown. For statuses outside 1–4 the status
     * view is shown with whatever text and background it already had, and clickType is not
     * changed.
     */
    public final void setupPublishStatus(BaseViewHolder helper, PlayListBean.ListBean.TaskInfoBean taskInfo) {
        TextView tvButton = helper.getView(R.id.tv_button);
        tvButton.setVisibility(View.GONE);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setVisibility(View.VISIBLE);
        switch (taskInfo.publishStatus) {
            case 1://待审核
                helper.setGone(R.id.tv_time, false);
                tvStatus.setText(mContext.getString(R.string.to_be_review));
                tvStatus.setBackgroundResource(R.drawable.shape_my_play_wait_bg);
                break;
            case 2://待完成
                tvStatus.setText(mContext.getString(R.string.to_be_complete));
                tvStatus.setBackgroundResource(R.drawable.shape_my_play_start_bg);
                break;
            case 3://审核失败
                taskInfo.clickType = 4;
                tvButton.setText(mContext.getString(R.string.edit));
                tvButton.setVisibility(View.VISIBLE);
                tvStatus.setText(mContext.getString(R.string.review_fail1));
                helper.setGone(R.id.tv_time, false);
                tvStatus.setBackgroundResource(R.drawable.shape_my_play_end_bg);
                break;
            case 4://已结束
                tvStatus.setText(mContext.getString(R.string.ended));
                tvStatus.setBackgroundResource(R.drawable.shape_my_play_end_bg);
                break;
        }
    }

    /**
     * Status text comes from lookTag, the completed count is hidden, and the button starts hidden;
     * only case 0 while unexpired and case 3 with isGrant 1 make it visible again.
     */
    public final void setupLookStatus(BaseViewHolder helper, PlayListBean.ListBean.TaskInfoBean taskInfo) {
        helper.setGone(R.id.tv_completedNum, false);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvButton = helper.getView(R.id.tv_button);
        tvStatus.setText(taskInfo.lookTag);
        tvStatus.setVisibility(View.VISIBLE);

        tvButton.setVisibility(View.GONE);
        switch (taskInfo.lookStatus) {
            case 0:
                long expire = taskInfo.expireTime - (System.currentTimeMillis() / 1000);
                if (expire < 0) {
                    taskInfo.clickType = 0;//过期
                    helper.setGone(R.id.tv_button, false);
                } else {
                    helper.setGone(R.id.tv_button, true);
                    taskInfo.clickType = 1;//去完成
                    tvButton.setVisibility(View.VISIBLE);
                    tvButton.setText(mContext.getString(R.string.go_complete));
                    tvButton.setBackgroundResource(R.drawable.shape_my_play_bt_bg);
                    tvStatus.setBackgroundResource(R.drawable.shape_my_play_start_bg);
                }

                break;
            case 1:
                helper.setGone(R.id.tv_time, false);
                tvStatus.setBackgroundResource(R.drawable.shape_my_play_end_bg);
                break;
            case 2:
                tvStatus.setBackgroundResource(R.drawable.shape_my_play_wait_bg);
                break;
            case 3:
                helper.setGone(R.id.tv_time, false);
                // The thanks button appears only when the reward was granted; it is actionable
                // (clickType 2, bright style) while isThanks is 0, and any other isThanks value
                // gets the dimmed style and leaves clickType unchanged.
                if (taskInfo.isGrant == 1) {
                    tvButton.setVisibility(View.VISIBLE);
                    tvButton.setText(mContext.getString(R.string.thanks_him));
                    if (taskInfo.isThanks == 0) {
                        taskInfo.clickType = 2;
                        tvButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tvButton.setBackgroundResource(R.drawable.shape_my_play_bt_bg);
                    } else {
                        tvButton.setTextColor(ContextCompat.getColor(mContext, R.color.white_50));
                        tvButton.setBackgroundResource(R.drawable.shape_my_play_bt_normal_bg);
                    }
                } else {
                    tvButton.setVisibility(View.GONE);
                }

                tvStatus.setBackgroundResource(R.drawable.shape_my_play_start_bg);
                break;
            case 4:
                tvStatus.setBackgroundResource(R.drawable.shape_my_play_end_bg);
                break;
        }
    }


    /**
     * Splits the seconds left into hours, minutes and seconds: 3725 s gives h = 1, m = 2, s = 5,
     * i.e. the remain_time text followed by "01:02:05". Hours are not wrapped at 24, so 90000 s
     * gives "25:00:00". Zero or a negative delta returns the ended text.
     */
    public String formatRemainTime(long expireTimestamp) {
        long currentTime = System.currentTimeMillis() / 1000;
        long delta = expireTimestamp - currentTime;
        if (delta > 0) {
            long m = delta / 60 % 60;
            long h = delta / 60 / 60;
            long s = delta % 60;
            return mContext.getString(R.string.remain_time) + padTwoDigits(h) + ":" + padTwoDigits(m) + ":" + padTwoDigits(s);
        } else {
            return mContext.getString(R.string.ended);
        }
    }

    /**
     * Pads to two digits only below 10: 5 becomes "05", while 123 stays "123".
     */
    public final String padTwoDigits(long time) {
        return (time < 10 ? "0" : "") + time;
    }

    /**
     * 根据头像的标记来加载图片
     *
     * @param tag       头像的标记
     * @param imageView 需要显示的ImageView
     * @param url       需要显示的图片的地址
     * @param options   显示图片的配置类
     */
    public final void loadAvatar(int tag, ImageView imageView, String url, RequestOptions options) {
        // The url is stored under the tag key before the check below, so with a non-null url the
        // check passes, and a null url makes getTag return null, which clears the view and shows
        // no image.
        imageView.setTag(tag, url);

        if (null != mContext) {
            if (null == imageView.getTag(tag) || (url != imageView.getTag(tag))) {
                com.bumptech.glide.Glide.with(mContext.getApplicationContext()).clear(imageView);
                imageView.setImageDrawable(null);
                return;
            }
            // Casts mContext to Activity, so the adapter must be attached from an Activity
            // context; loading stops once that Activity is destroyed, because Glide.with rejects a
            // destroyed Activity.
            if (NimHelper.isActivityDestroyed((Activity) mContext)) {
                return;
            }
            com.bumptech.glide.Glide.with(mContext).load(url).apply(options).into(imageView);
        }
    }

}
