/*
 * Binds a vertical list of a user's posts, each row showing a date column, optional text, a photo
 * block of up to six images or a video cover, like and comment buttons, and a shared "more" popup
 * for reporting, toggling comments or deleting. The constructor reads the signed-in user from
 * KvStore and CityForestStore, then works out the content width and caches every photo size once.
 * For each row, convert runs bindDate, bindContent and bindActions, then wires the row click. One
 * PopupWindow, the isPpwShow flag, the lazily built dialogs and the fetched popup config are
 * shared by all rows. Own-post and comment checks read userInfo, so refreshCurrentUser must run
 * after the signed-in user changes.
 */
package com.evvofen.yumeng.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.target.SimpleTarget;

import app.util.ColorTextUtils;
import app.util.DateUtils;
import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.ScreenUtils;
import app.util.KvStore;
import app.util.ToastHelper;

import helper.ActivityHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.ReportActivity;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.bean.PlazaInfo;
import com.evvofen.yumeng.bean.PlazaPopupConfigBean;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.respond.GiveLikeBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.InputTextMsgDialog;
import com.evvofen.yumeng.widget.PersonalDetailPayDialog;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.transition.Transition;

import analytics.Analytics;

import app.ui.RoundedCorners;

import app.citydb.CityForestStore;

import app.api.ApiService;

import app.ui.callback.ForbiddenClickListener;
import app.ui.callback.ResultCallback;

import errors.ErrorHandler;

public class PersonalDynamicAdapter extends BaseQuickAdapter<AppointmentInfo, BaseViewHolder> {
    /**
     * Host activity, used for resources, Glide, toasts and starting screens; most click paths also
     * check isActivityDestroyed against it.
     */
    public Activity activity;
    public ItemClickListener itemClickListener;
    /**
     * Signed-in user, compared with each post's author to choose between report and manage actions
     * and to apply the comment rules; loaded in the constructor and reloaded only by
     * refreshCurrentUser.
     */
    public UserInfo userInfo;
    public int sourceType;
    /**
     * A single popup shared by every row, built on first use in showMorePopup; its two text views
     * are re-labelled and re-wired each time it is shown.
     */
    public PopupWindow popupWindow;
    public TextView tvPpwText, tvPpwDelete;
    /**
     * True while the shared popup is open: set just before showMorePopup and cleared by the
     * popup's dismiss listener, so a second tap on any row's tip icon dismisses instead of
     * reopening.
     */
    public boolean isPpwShow = false;
    public Fragment fragment;
    /**认证提示弹窗*/
    public VerifyDialog ymVerifyDialog;

    /**
     * Built on first use in showVipCommentDialog and reused, so its listener is replaced on every
     * show.
     */
    public PersonalDetailPayDialog personalDetailPayDialog;
    /**
     * Stays null until fetchPlazaPopupConfig succeeds; when that request fails it remains null, so
     * the next tap fetches again.
     */
    public PlazaPopupConfigBean plazaPopupConfigBean;

    /** 内容区域可用宽度 */
    public int contentWidth = 0;

    /** 单张图片宽度 / 内容宽度 */
    private static final double SINGLE_PHOTO_RATIO = 0.658;
    /** 2张图片高度 / 内容宽度 */
    private static final double TWO_PHOTO_RATIO = 0.653;
    /** 3张图片高度 / 内容宽度 */
    private static final double THREE_LARGE_RATIO = 0.868;
    /** 3张图片左侧宽度 / 内容宽度 */
    private static final double THREE_LARGE_LEFT_WIDTH_RATIO = 0.658;

    /** 缓存的图片尺寸 */
    public int singlePhotoWidth, singlePhotoHeight;
    /**
     * Each pair is computed once from contentWidth in initPhotoSizes; a zero height or cell size
     * marks a group as not yet computed.
     */
    public int mediumPhotoWidth, mediumPhotoHeight;
    public int leftPhotoWidth, tallPhotoHeight;
    public int rightColumnWidth, smallPhotoHeight;
    /**
     * Side of one square cell in the three-column grid used for five or more photos.
     */
    public int gridCellSize;

    /**
     * contentWidth must be set before initPhotoSizes runs, because every cached size is derived
     * from it.
     */
    public PersonalDynamicAdapter(Activity activity, Fragment fragment, @LayoutRes int layoutResId, int sourceType) {
        super(layoutResId);
        this.activity = activity;
        this.fragment = fragment;
        this.sourceType = sourceType;

        // Defaults to 0 when no uid is stored; the lookup result is used later without a null
        // check.
        long uid = KvStore.getLong("uid", 0L);
        userInfo = CityForestStore.getInstance().findUserInfo(uid);

        int leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.base_margin_left);
        int rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.base_margin_right);
        // Screen width minus the base side margins. For example, 1080 px with 48 px margins on
        // each side gives 984 px.
        contentWidth = DisplayUtils.getScreenWidth() - leftMargin - rightMargin;

        // 预计算图片尺寸
        initPhotoSizes();
    }

    /**
     * 初始化图片尺寸（避免重复计算）
     */
    public final void initPhotoSizes() {
        // 单张图片
        if (singlePhotoHeight == 0) {
            // Worked example with contentWidth 1000 px and 8 dp = 24 px: the single photo is 658
            // px wide and dp2px(298) tall, whatever the screen width.
            singlePhotoHeight = DisplayUtils.dp2px(298.0f);
            singlePhotoWidth = (int) (contentWidth * SINGLE_PHOTO_RATIO);
        }

        // 2张图片
        if (mediumPhotoHeight == 0) {
            mediumPhotoHeight = (int) (contentWidth * TWO_PHOTO_RATIO);
            // Two equal columns separated by an 8 dp gap: (1000 - 24) / 2 = 488 px wide, with
            // height 653 px.
            mediumPhotoWidth = (contentWidth - DisplayUtils.dp2px(8.0f)) / 2;
        }

        // 3张图片
        if (tallPhotoHeight == 0) {
            tallPhotoHeight = (int) (contentWidth * THREE_LARGE_RATIO);
            leftPhotoWidth = (int) (contentWidth * THREE_LARGE_LEFT_WIDTH_RATIO);
            // The left image takes 658 px, leaving 1000 - 658 - 24 = 318 px for the right column;
            // the two stacked right images are each (868 - 24) / 2 = 422 px tall.
            rightColumnWidth = contentWidth - leftPhotoWidth - DisplayUtils.dp2px(8.0f);
            smallPhotoHeight = (tallPhotoHeight - DisplayUtils.dp2px(8.0f)) / 2;
        }

        // 多张网格
        if (gridCellSize == 0) {
            // Three cells with two 8 dp gaps: (1000 - 48) / 3 = 317 px after integer truncation.
            gridCellSize = (contentWidth - DisplayUtils.dp2px(8.0f) * 2) / 3;
        }
    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public PersonalDynamicAdapter setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Rows without plaza info are skipped entirely, so a recycled holder keeps whatever the
     * previous row bound into it.
     */
    @Override
    public void convert(BaseViewHolder holder, AppointmentInfo appointmentInfo) {
        if (null == appointmentInfo || null == appointmentInfo.getPlazaInfo()) {
            return;
        }
        bindDate(holder, appointmentInfo);
        bindContent(holder, appointmentInfo);
        bindActions(holder, appointmentInfo);

        //点击事件
        holder.getView(R.id.ll_item).setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View view) {
                // The adapter position is read at click time, so the reported position reflects
                // removals made after binding.
                if (null != itemClickListener && null != appointmentInfo && null != appointmentInfo.getPlazaInfo()
                        && null != holder) {
                    itemClickListener.onItemClick(appointmentInfo.getPlazaInfo().getPlazaId(), holder.getAdapterPosition());
                }
            }
        });
    }

    /**绑定时间信息*/
    public final void bindDate(BaseViewHolder holder, AppointmentInfo appointmentInfo) {
        // Shows a year label only where the year changes between rows, and always shows the month
        // and the day.
        final TextView tvYear = holder.getView(R.id.tv_dynamic_year);
        final TextView tvMonth = holder.getView(R.id.tv_dynamic_month);
        final TextView tvDay = holder.getView(R.id.tv_dynamic_day);
        // 判断年
        int year = 0, position = holder.getAdapterPosition();
        if (position > 0) {
            AppointmentInfo previous = getData().get(position - 1);
            if (null != previous && null != previous.getPlazaInfo()) {
                // createTime is in seconds; multiplying by 1000L gives milliseconds and keeps the
                // product in long, avoiding int overflow.
                year = DateUtils.getYear(previous.getPlazaInfo().getCreateTime() * 1000L);
            }
        }
        // First row: the year is shown only when it differs from the current year. A post from
        // last year therefore opens the list with, for example, "2023年".
        if (position <= 0) {
            if (DateUtils.getCurrentYear() == DateUtils.getYear(appointmentInfo.getPlazaInfo().getCreateTime() * 1000L)) {
                tvYear.setVisibility(View.GONE);
            } else {
                tvYear.setVisibility(View.VISIBLE);
                tvYear.setText(DateUtils.getYear(appointmentInfo.getPlazaInfo().getCreateTime() * 1000L) + "年");
            }
        } else if (year != DateUtils.getYear(appointmentInfo.getPlazaInfo().getCreateTime() * 1000L)) {
            tvYear.setVisibility(View.VISIBLE);
            tvYear.setText(DateUtils.getYear(appointmentInfo.getPlazaInfo().getCreateTime() * 1000L) + "年");
        } else {
            tvYear.setVisibility(View.GONE);
        }
        //判断月
        tvMonth.setText(DateUtils.getMonth(appointmentInfo.getPlazaInfo().getCreateTime() * 1000L) + "月");
        //判断日
        tvDay.setText("" + DateUtils.getDayOfMonth(appointmentInfo.getPlazaInfo().getCreateTime() * 1000L));
        //判断数据是否是自己,显示举报，
        final ImageView ivTipImg = holder.getView(R.id.iv_itemone_tip);
        // The tip icon toggles the shared popup; the popup is filled with this row's post and
        // holder each time it opens.
        ivTipImg.setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View view) {
                if (isPpwShow) {
                    popupWindow.dismiss();
                } else {
                    isPpwShow = true;
                    showMorePopup(ivTipImg, appointmentInfo, holder);
                }
            }
        });
    }

    public final void bindContent(BaseViewHolder holder, AppointmentInfo appointmentInfo) {
        // 隐藏底部时间
        TextView tvTime = holder.getView(R.id.tv_time);
        // The bottom time view is always hidden, because the date column on the left already
        // carries the date.
        tvTime.setVisibility(View.GONE);

        final RelativeLayout rlImages = holder.getView(R.id.rl_photos);
        TextView mTvItemTwoIntroduce = holder.getView(R.id.tv_itemTwo_introduce);
        // Empty or null content hides the text view, so a recycled row doesn't show the previous
        // post's text.
        if (TextUtils.isEmpty(appointmentInfo.getPlazaInfo().getContent())) {
            mTvItemTwoIntroduce.setVisibility(View.GONE);
        } else {
            mTvItemTwoIntroduce.setVisibility(View.VISIBLE);
            mTvItemTwoIntroduce.setText(appointmentInfo.getPlazaInfo().getContent());
        }
        List<String> imgList = appointmentInfo.getPlazaInfo().getImgList();
        if (null != imgList && imgList.size() > 0) {
            rlImages.setVisibility(View.VISIBLE);
            // The list is stored as the container's tag and read straight back for bindPhotos, so
            // both refer to the same list.
            rlImages.setTag(imgList);
            bindPhotos(appointmentInfo.getPlazaInfo().getPlazaId(), (List<String>) rlImages.getTag(), appointmentInfo.getPlazaInfo().getVideo(), holder);
        } else {
            rlImages.setVisibility(View.GONE);
        }
    }


    /**展示图片*/
    public final void bindPhotos(int plazaId, List<String> imgList, String video, BaseViewHolder holder) {
        // The frame holds the first photo; its tag is the layout position, and the item view keeps
        // a reference to it under the frame's id.
        final FrameLayout flPhotos = holder.getView(R.id.fl_photo1);
        flPhotos.setTag(holder.getLayoutPosition());
        holder.itemView.setTag(R.id.fl_photo1, flPhotos);
        final ImageView[] ivPhotoList = new ImageView[]{
                (ImageView) holder.getView(R.id.iv_photo1),
                (ImageView) holder.getView(R.id.iv_photo2),
                (ImageView) holder.getView(R.id.iv_photo3),
                (ImageView) holder.getView(R.id.iv_photo4),
                (ImageView) holder.getView(R.id.iv_photo5),
                (ImageView) holder.getView(R.id.iv_photo6)
        };

        // All six image views are hidden first, because a recycled holder may still show photos
        // from a post with more images.
        for (ImageView view : ivPhotoList) {
            view.setVisibility(View.GONE);
        }

        // The photo count stored here is read again by the single-photo load callback, which uses
        // it to detect that the holder has since been rebound to a post with a different count.
        flPhotos.setTag(R.id.fl_photo1, imgList.size());
        boolean hasVideo = !TextUtils.isEmpty(video);
        // Whether a video URL exists is passed as the visibility flag for the video marker.
        holder.setGone(R.id.iv_video, hasVideo);

        // 单张图片（无视频）
        if (TextUtils.isEmpty(video) && imgList.size() == 1) {
            bindSinglePhoto(plazaId, imgList.get(0), flPhotos, ivPhotoList[0], holder);
            return;
        }

        // 多张图片或视频：使用 RelativeLayout 复合布局显示
        for (int i = 0; i < imgList.size(); i++) {
            // Only six image views exist, so any images past the sixth are not shown.
            if (i >= 6) {
                break;
            }

            String imgUrl = imgList.get(i);
            // layoutPhoto sizes and positions the view for this index and photo count, makes it
            // visible and wires its click.
            ImageView ivPhoto = layoutPhoto(plazaId, flPhotos, ivPhotoList[i], i, imgList, video, holder);
            ivPhoto.setTag(R.id.iv_item_photo, imgUrl);
            // Clearing the old bitmap keeps a recycled view from briefly showing another post's
            // image while the new one loads.
            ivPhoto.setImageBitmap(null);

            // 加载图片
            if (!ActivityHelper.isActivityDestroyed(activity)
                    && ivPhoto.getTag(R.id.iv_item_photo) != null
                    && imgUrl == ivPhoto.getTag(R.id.iv_item_photo)) {
                ImageLoader.loadWithSignature(activity, imgUrl, ivPhoto, 5);
            }
        }
    }

    /**绑定单张图片*/
    public final void bindSinglePhoto(int plazaId, String imgUrl, FrameLayout flSizeThumb, ImageView ivPhoto,
            BaseViewHolder holder) {
        ivPhoto.setTag(R.id.iv_item_photo, imgUrl);
        ivPhoto.setImageBitmap(null);

        if (!ActivityHelper.isActivityDestroyed(activity)
                && ivPhoto.getTag(R.id.iv_item_photo) != null
                && imgUrl == ivPhoto.getTag(R.id.iv_item_photo)) {
            // The bitmap is loaded into a SimpleTarget instead of the view so that the frame can
            // be resized when the image arrives. Because the load is not bound to the view,
            // onViewRecycled's clear calls don't cancel it.
            Glide.with(activity)
                    .asBitmap()
                    .load(imgUrl)
                    .transform(new RoundedCorners(5))
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // 加载完成时只在仍为单张图片时调整尺寸
                            if (((Integer) flSizeThumb.getTag(R.id.fl_photo1)).intValue() != 1
                                    || !imgUrl.equals(ivPhoto.getTag(R.id.iv_item_photo))) {
                                return;
                            }
                            RelativeLayout.LayoutParams flLayoutParams = (RelativeLayout.LayoutParams) flSizeThumb.getLayoutParams();
                            flSizeThumb.setVisibility(View.VISIBLE);
                            ivPhoto.setVisibility(View.VISIBLE);
                            flLayoutParams.width = singlePhotoWidth;
                            flLayoutParams.height = singlePhotoHeight;
                            flSizeThumb.setLayoutParams(flLayoutParams);
                            ivPhoto.setImageBitmap(resource);
                        }
                    });
        }

        // A single photo always reports index 0 to the action listener.
        ivPhoto.setOnClickListener(v -> onPhotoClick(plazaId, holder, v));
    }

    /**
     * Any exception while notifying the listener is swallowed, so the click simply does nothing.
     */
    private void onPhotoClick(int plazaId, BaseViewHolder holder, View view) {
        try {
            if (this.itemActionListener != null) {
                this.itemActionListener.onItemAction(plazaId, 0, holder.getAdapterPosition());
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The view's plain tag holds the photo index set by layoutPhoto; if the tag is missing, the
     * cast throws and the catch block ends the click silently.
     */
    private void onPhotoTagClick(int plazaId, BaseViewHolder holder, View view) {
        try {
            if (this.itemActionListener != null) {
                int tag = (Integer) view.getTag();
                this.itemActionListener.onItemAction(plazaId, tag, holder.getAdapterPosition());
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Cancels pending Glide loads on all six image views so that a late image can't land in a row
     * that now shows another post. Nothing is cleared once the activity is destroyed.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

        if (ActivityHelper.isActivityDestroyed(this.activity)) {
            return;
        }

        ImageView[] ivPhotoList = {
                (ImageView) holder.getView(R.id.iv_photo1),
                (ImageView) holder.getView(R.id.iv_photo2),
                (ImageView) holder.getView(R.id.iv_photo3),
                (ImageView) holder.getView(R.id.iv_photo4),
                (ImageView) holder.getView(R.id.iv_photo5),
                (ImageView) holder.getView(R.id.iv_photo6)
        };

        for (ImageView imageView : ivPhotoList) {
            if (imageView != null) {
                Glide.with(this.activity).clear(imageView);
            }
        }
    }

    /**
     * Index 0 resizes the frame that holds the first photo; other indexes resize their own image
     * view. The same LayoutParams objects persist across rebinds, which is why some cases remove
     * earlier position rules before adding new ones.
     */
    public final ImageView layoutPhoto(int plazaId, FrameLayout frameLayout, ImageView imageView, int i, List<String> list, String str, BaseViewHolder holder) {
        RelativeLayout.LayoutParams layoutParams;
        if (i == 0) {
            layoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        }

        int photoCount = list.size();
        switch (photoCount) {
            case 1:
                // This case is reached only when a single image comes with a video, since a lone
                // image without a video goes to bindSinglePhoto.
                layoutParams.width = singlePhotoWidth;
                layoutParams.height = singlePhotoHeight;
                break;
            case 2:
                layoutParams.width = mediumPhotoWidth;
                layoutParams.height = mediumPhotoHeight;
                break;
            case 3:
                // Three photos: one tall image on the left and two stacked on the right. With the
                // example sizes that is 658 x 868 beside two 318 x 422 cells.
                if (i == 0) {
                    // 第一张大图 (左侧)
                    layoutParams.width = leftPhotoWidth;
                    layoutParams.height = tallPhotoHeight;
                } else {
                    // The third image is placed below the second and to the end of the frame, with
                    // 5 dp top and left margins.
                    if (i == 2) {
                        layoutParams.removeRule(RelativeLayout.END_OF);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_photo2);
                        layoutParams.addRule(RelativeLayout.END_OF, R.id.fl_photo1);
                        layoutParams.topMargin = DisplayUtils.dp2px(5.0f);
                        layoutParams.leftMargin = DisplayUtils.dp2px(5.0f);
                    }
                    layoutParams.width = rightColumnWidth;
                    layoutParams.height = smallPhotoHeight;
                }
                break;
            case 4:
                // Four photos form a 2 x 2 grid: the third starts a new row below the frame, and
                // the fourth sits below the second and after the third.
                if (i == 2) {
                    layoutParams.removeRule(RelativeLayout.END_OF);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.fl_photo1);
                    layoutParams.topMargin = DisplayUtils.dp2px(5.0f);
                    layoutParams.rightMargin = DisplayUtils.dp2px(5.0f);
                    layoutParams.leftMargin = 0;
                } else if (i == 3) {
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_photo2);
                    layoutParams.addRule(RelativeLayout.END_OF, R.id.iv_photo3);
                }
                layoutParams.width = mediumPhotoWidth;
                layoutParams.height = mediumPhotoHeight;
                break;
            default:
                // 5+张图片：3列网格
                if (i == 2) {
                    layoutParams.topMargin = 0;
                    layoutParams.leftMargin = DisplayUtils.dp2px(5.0f);
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    layoutParams.removeRule(RelativeLayout.END_OF);
                    layoutParams.addRule(RelativeLayout.END_OF, R.id.iv_photo2);
                } else if (i == 3) {
                    // The fourth image starts the second grid row below the frame; the fifth and
                    // sixth keep the position rules they already have.
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    layoutParams.removeRule(RelativeLayout.END_OF);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.fl_photo1);
                }
                layoutParams.width = gridCellSize;
                layoutParams.height = gridCellSize;
                break;
        }

        if (i == 0) {
            frameLayout.setLayoutParams(layoutParams);
        } else {
            imageView.setLayoutParams(layoutParams);
        }

        // The plain tag carries the index that onPhotoTagClick reports; the full list is also
        // stored under the iv_photo1 key.
        imageView.setTag(i);
        imageView.setVisibility(View.VISIBLE);
        imageView.setTag(R.id.iv_photo1, list);
        imageView.setOnClickListener(v -> onPhotoTagClick(plazaId, holder, v));

        return imageView;
    }

    /**
     * Receives photo taps as post id, photo index and adapter position.
     */
    public ItemActionListener itemActionListener;

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /**
     * Shows the like and comment buttons, fills them from the post, and wires the like toggle and
     * the comment flow with its gender, membership and verification checks.
     */
    public final void bindActions(BaseViewHolder holder, AppointmentInfo appointmentInfo) {
        final LinearLayout rlGive = holder.getView(R.id.rl_itemThree_give),
                rlDiscuss = holder.getView(R.id.rl_itemThree_discuss);
        final ImageView ivGive = holder.getView(R.id.iv_itemThree_give),
                ivDiscuss = holder.getView(R.id.iv_itemThree_discuss);
        final TextView tvGive = holder.getView(R.id.tv_itemThree_give),
                tvDiscuss = holder.getView(R.id.tv_itemThree_discuss);
        rlGive.setVisibility(View.VISIBLE);
        rlDiscuss.setVisibility(View.VISIBLE);
        //点赞图标
        if (appointmentInfo.getPlazaInfo().getLikeStatus() == 1) {
            ivGive.setImageResource(R.mipmap.btn_dianzan_per);
        } else {
            ivGive.setImageResource(R.mipmap.btn_dianzan);
        }
        //点赞数
        tvGive.setText(appointmentInfo.getPlazaInfo().getLikeNum() > 0 ? String.valueOf(appointmentInfo.getPlazaInfo().getLikeNum()) : activity.getString(R.string.praise));
        //评论按钮
        updateCommentButton(holder, appointmentInfo.getPlazaInfo());
        //点赞
        rlGive.setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View view) {
                // The current likeStatus at tap time decides between submitLike, when already
                // liked, and fetchLikeList otherwise. Both receive 1 for posts of type 3 and 0 for
                // all other types.
                io.reactivex.Observable.just(appointmentInfo.getPlazaInfo().getPlazaId()).flatMap(plazaId -> {
                    io.reactivex.Observable<ResultObject<GiveLikeBean>> likeObservable;
                    if (appointmentInfo.getPlazaInfo().getLikeStatus() == 1) {
                        Analytics.trackTargetEvent("约会-取消点赞", 4132
                                , 0, appointmentInfo.getUserInfo().getUid());
                        //已点赞
                        likeObservable = ApiService
                                .getInstance().submitLike(plazaId, appointmentInfo.getPlazaInfo().getType() == 3 ? 1 : 0);
                    } else {
                        //未点赞
                        Analytics.trackTargetEvent("约会-点赞", 4131
                                , 0, appointmentInfo.getUserInfo().getUid());
                        likeObservable = ApiService.getInstance()
                                .fetchLikeList(plazaId, appointmentInfo.getPlazaInfo().getType() == 3 ? 1 : 0);
                    }
                    return likeObservable;
                }).subscribe(new io.reactivex.functions.Consumer<ResultObject<GiveLikeBean>>() {
                    @Override
                    public void accept(ResultObject<GiveLikeBean> it) throws Exception {
                        if (it.getRet() == 0) {
                            // The count is taken from the server response, while the like status
                            // is flipped locally. From status 0, a success sets it to 1 and shows
                            // the filled icon.
                            int likeNum = it.getData().getLike_num();
                            tvGive.setText(likeNum > 0 ? "" + likeNum : activity.getString(R.string.praise));
                            appointmentInfo.getPlazaInfo().setLikeStatus(appointmentInfo.getPlazaInfo().getLikeStatus() == 1 ? 0 : 1);
                            if (appointmentInfo.getPlazaInfo().getLikeStatus() == 1) {
                                ivGive.setImageResource(R.mipmap.btn_dianzan_per);
                            } else {
                                ivGive.setImageResource(R.mipmap.btn_dianzan);
                            }
                        } else {
                            // A failed result with an empty message is ignored without a toast.
                            String msg = it.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            ToastHelper.showShortToast(App.getInstance(), msg);
                        }
                    }
                }, new ErrorHandler("/n3/yjvmv/jbpc") {
                    @Override
                    public void showError(ForestException e) {
                        e.printStackTrace();
                        ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                    }
                });
            }
        });
        //评论
        final TextView finalTvDiscuss = tvDiscuss;
        final ImageView finalIvDiscuss = ivDiscuss;
        rlDiscuss.setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View view) {
                Analytics.trackTargetEvent("约会-评论", 4133
                        , 0, appointmentInfo.getUserInfo().getUid());
                //自己的不用判断
                if (appointmentInfo.getUserInfo().getUid() != userInfo.getUid() && appointmentInfo.getPlazaInfo().getType() == 1
                        && appointmentInfo.getUserInfo().getGender() == userInfo.getGender()) {
                    //不能评论同性别
                    if (userInfo.getGender() == 0) {
                        ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.cannot_comment_other_man));
                    } else {
                        ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.cannot_comment_other_woman));
                    }
                    return;
                }
                //男性非会员：展示会员开通弹窗
                if (userInfo.getGender() == 0 && userInfo.getIsVip() == 0) {
                    Analytics.trackEvent("约会广播评论弹窗", 6351);
                    loadConfigAndShowComment(appointmentInfo.getUserInfo().getAvatar(), appointmentInfo.getUserInfo().getUid());
                    return;
                }

                //女性未认证：展示认证弹窗
                if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() != 2) {
                    if (ymVerifyDialog == null) {
                        ymVerifyDialog = new VerifyDialog(fragment, 9);
                    }
                    ymVerifyDialog.show();
                    return;

                }
                // Reached only when none of the checks above returned early.
                showCommentInputDialog(finalTvDiscuss, finalIvDiscuss, appointmentInfo, holder);
            }
        });

    }

    /**
     * Uses the cached popup config when there is one; otherwise it fetches the config first. If
     * the fetch fails, the dialog still opens with the default strings.
     */
    public final void loadConfigAndShowComment(String avatar, long uid) {
        if (plazaPopupConfigBean != null) {
            showVipCommentDialog(avatar, uid);
        } else {

            ApiService.getInstance().fetchPlazaPopupConfig().subscribe(
                    (plazaPopupConfigBean) -> setPopupConfigAndShow(avatar, uid, plazaPopupConfigBean)
                    , new ErrorHandler("/n3/yjvmv/gcz-ykyey-skftbg") {
                        @Override
                        public void showError(ForestException e) {
                            e.printStackTrace();
                            showVipCommentDialog(avatar, uid);
                        }
                    });
        }
    }

    /**
     * Caches the config before showing, so later taps skip the request.
     */
    private void setPopupConfigAndShow(String avatar, long uid, PlazaPopupConfigBean plazaPopupConfigBean) throws Exception {
        this.plazaPopupConfigBean = plazaPopupConfigBean;
        showVipCommentDialog(avatar, uid);
    }

    /**
     * Default strings come from resources; when the config has a desc, all three are replaced by
     * its values, even if one of those values is null.
     */
    public final void showVipCommentDialog(String avatar, long uid) {
        if (personalDetailPayDialog == null) {
            personalDetailPayDialog = new PersonalDetailPayDialog(activity);
        }
        String optionalTitle = activity.getString(R.string.open_vip_can_comment),
                buttonRight = activity.getString(R.string.open_vip_get_many_func),
                buttonLeft = activity.getString(R.string.vip_can_no_limit_comment);
        if (plazaPopupConfigBean != null && plazaPopupConfigBean.getDesc() != null) {
            PlazaPopupConfigBean.DescBean descBean = plazaPopupConfigBean.getDesc();
            optionalTitle = descBean.getDynamicCommentMan();
            buttonRight = descBean.getDynamicCommentVipButton();
            buttonLeft = descBean.getDynamicCommentVip();
        }
        personalDetailPayDialog.bindOptionalHintDialog(avatar, optionalTitle, buttonRight, buttonLeft);
        // Choosing the dialog's option opens the member center with request code 108. It is
        // started from the fragment when one exists, so the result returns there instead of to the
        // activity.
        personalDetailPayDialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int option) {
                Intent intent = new Intent(activity, MemberCenterActivity.class);
                Analytics.trackEvent("约会广播评论弹窗-去开通", 6352);
                intent.putExtra("eventCode", 9);
                intent.putExtra("buidCode", uid);
                if (fragment == null) {
                    activity.startActivityForResult(intent, 108);
                } else {
                    fragment.startActivityForResult(intent, 108);
                }
            }

            @Override
            public void cancel() {
                Analytics.trackEvent("约会广播评论弹窗-取消", 6353);
            }
        });
        personalDetailPayDialog.show();
    }

    /**更新评论按钮*/
    public final void updateCommentButton(BaseViewHolder holder, PlazaInfo appointmentInfo) {
        LinearLayout rlDiscuss = holder.getView(R.id.rl_itemThree_discuss);
        ImageView ivDiscuss = holder.getView(R.id.iv_itemThree_discuss);
        TextView tvDiscuss = holder.getView(R.id.tv_itemThree_discuss);
        //判断评论状态
        if (appointmentInfo.getCommentStatus() == 0) {//关闭
            tvDiscuss.setText(R.string.comments_close);
            ivDiscuss.setImageResource(R.mipmap.btn_pinglun_close);
            rlDiscuss.setEnabled(false);
        } else {//开启
            final int commentCount = appointmentInfo.getCommentNum();
            // An open post with zero comments shows the word "comment"; otherwise it shows the
            // count.
            tvDiscuss.setText(commentCount == 0 ? activity.getString(R.string.comment)
                    : String.valueOf(commentCount));
            //评论图标
            if (appointmentInfo.getIsComment() == 1) {
                ivDiscuss.setImageResource(R.mipmap.btn_pinglun_num);
            } else {
                ivDiscuss.setImageResource(R.mipmap.btn_pinglun);
            }
            rlDiscuss.setEnabled(true);
        }
    }

    /**更多操作弹窗*/
    public final void showMorePopup(ImageView ivTipImg, AppointmentInfo appointmentInfo, BaseViewHolder holder) {
        // The popup and its two text views are created once; every later show only changes labels,
        // visibility and listeners.
        if (null == popupWindow) {
            View popContent = LinearLayout.inflate(activity, R.layout.ppw_item_text_two, null);
            popupWindow = new PopupWindow(popContent);
            popupWindow.setWidth(DisplayUtils.dp2px(75.0f));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);               //设置pw可获取焦点
            popupWindow.setOutsideTouchable(true);        //设置pw点击外部可消失,这行只对有背景时有效;
            popupWindow.setTouchable(true);               //如果为false，那么pw内所有事件无效，包括按钮的点击事件;
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            tvPpwText = popContent.findViewById(R.id.tv_ppw_text);
            tvPpwDelete = popContent.findViewById(R.id.tv_ppw_delete);
        }
        // The author compares equal to the signed-in user: the popup offers delete, labelled by
        // post type, and a comment toggle whose label names the opposite of the current status.
        if (appointmentInfo.getUserInfo().getUid() == userInfo.getUid()) {
            //自己的数据没有举报
            tvPpwDelete.setText(appointmentInfo.getPlazaInfo().getType() == 1 ? activity.getString(R.string.delete_jiemu) : activity.getString(R.string.delete_dynamic));
            tvPpwDelete.setVisibility(View.VISIBLE);
            //评论状态
            if (appointmentInfo.getPlazaInfo().getCommentStatus() == 0) {
                tvPpwText.setText(R.string.allow_commenting);
            } else {
                tvPpwText.setText(R.string.no_commenting);
            }
        } else {
            tvPpwDelete.setVisibility(View.GONE);
            tvPpwText.setText(R.string.anonymous_reporting);
        }
        if (!ActivityHelper.isActivityDestroyed(activity)) {
            // Anchored under the tip icon and shifted 50 dp to the left.
            popupWindow.showAsDropDown(ivTipImg, -ScreenUtils.dpToPx(activity, 50.0f), 0);
        }
        // Touches outside the popup are consumed here instead of passed through to the list.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                   return true;
                }
                return false;
            }
        });
        // Clearing the flag on every dismissal lets the next tip tap open the popup again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPpwShow = false;
            }
        });
        //开关评论或举报
        tvPpwText.setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View view) {
                popupWindow.dismiss();
                if (appointmentInfo.getUserInfo().getUid() != userInfo.getUid()) {
                    //举报
                    Intent intent = new Intent(activity, ReportActivity.class);
                    intent.putExtra("uid", (int) appointmentInfo.getUserInfo().getUid());
                    intent.putExtra("plazaId", appointmentInfo.getPlazaInfo().getPlazaId());
                    activity.startActivity(intent);
                } else {
                    // The toggle is disabled while the request runs and is enabled again on
                    // success, failure and error.
                    tvPpwText.setEnabled(false);
                    ApiService.getInstance().fetchPlazaSkill(appointmentInfo.getPlazaInfo().getPlazaId()
                            , appointmentInfo.getPlazaInfo().getCommentStatus() == 0 ? 1 : 0
                    ).subscribe(new io.reactivex.functions.Consumer<ResultObject>() {
                        @Override
                        public void accept(ResultObject it) throws Exception {
                            if (it.getRet() == 0) {
                                // The toast reads the status before it is flipped. Starting from
                                // 0, it shows the "opened" message, then sets the status to 1.
                                ToastHelper.showShortToast(App.getInstance(),
                                        appointmentInfo.getPlazaInfo().getCommentStatus() == 0 ?
                                                activity.getResources().getString(R.string.has_open_comments)
                                                : activity.getResources().getString(R.string.has_close_comments)

                                );
                                appointmentInfo.getPlazaInfo().setCommentStatus(appointmentInfo.getPlazaInfo().getCommentStatus() == 0 ? 1 : 0);

                                if (appointmentInfo.getPlazaInfo().getCommentStatus() == 0) {
                                    tvPpwText.setText(R.string.allow_commenting);
                                } else {
                                    tvPpwText.setText(R.string.no_commenting);
                                }
                                // Refreshes this row's comment button from the new status.
                                updateCommentButton(holder, appointmentInfo.getPlazaInfo());
                            } else {
                                ToastHelper.showShortToast(App.getInstance(), it.getMsg());
                            }
                            tvPpwText.setEnabled(true);
                        }
                    }, new ErrorHandler("/n3/yjvmv/skllcfz-dcz") {
                        @Override
                        public void showError(ForestException e) {
                            super.showError(e);
                            ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            tvPpwText.setEnabled(true);
                        }
                    });
                }
            }
        });
        //删除
        tvPpwDelete.setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View view) {
                popupWindow.dismiss();
                // On a successful response the row holding this post is removed.
                ApiService.getInstance().fetchPlazaInfo(appointmentInfo.getPlazaInfo().getPlazaId())
                        .subscribe(new io.reactivex.functions.Consumer<ResultObject>() {
                            @Override
                            public void accept(ResultObject it) throws Exception {
                                // The post is looked up again by identity, because rows may have
                                // moved or gone since the popup opened; an index of -1 skips
                                // removal.
                                int index = getData().indexOf(appointmentInfo);
                                if (null != itemClickListener && index >= 0) {
                                    remove(index);
                                    ToastHelper.showShortToast(App.getInstance(), appointmentInfo.getPlazaInfo().getType() == 1 ?
                                            activity.getString(R.string.delete_jiemu_success) : activity.getString(R.string.delete_dynamic_success));
                                }
                            }
                        }, new ErrorHandler("/n3/yjvmv/wcj") {
                            @Override
                            public void showError(ForestException e) {
                                super.showError(e);
                                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            }
                        });
            }
        });
    }

    /**输入评论弹窗*/
    public final void showCommentInputDialog(TextView tvText, ImageView ivIcon, AppointmentInfo appointmentInfo, BaseViewHolder holder) {
        // A new dialog is built on every call and shown before its send listener is attached.
        InputTextMsgDialog mInputTextMsgDialog = new InputTextMsgDialog(activity, R.style.dialog_center);
        mInputTextMsgDialog.show();
        mInputTextMsgDialog.setListener(new InputTextMsgDialog.OnSendListener() {
            private void handleResult(ResultObject ret) throws Exception {
                if (ret.getRet() == 0) {
                    ToastHelper.showToastRes(activity, R.string.comment_hint);
                } else {
                    String msg = ret.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    ToastHelper.showShortToast(App.getInstance(), msg);
                }
            }

            @Override
            public void onSend(String content) {
                // 内容检查不通过时不提交
                if (ColorTextUtils.isSupported(activity, content, activity.getString(R.string.publish_error_illegal))) {
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("content", content);
                // Posts the comment with a 0 argument and a type flag that is 1 for type 3 posts.
                // The row's comment count and icon are not updated here.
                ApiService.getInstance().submitLikeWithContent(appointmentInfo.getPlazaInfo().getPlazaId()
                        , content
                        , 0, appointmentInfo.getPlazaInfo().getType() == 3 ? 1 : 0
                ).subscribe(ret -> handleResult(ret)
                        , new ErrorHandler("/n3/yjvmv/skllcfz") {
                            @Override
                            public void showError(ForestException e) {
                                super.showError(e);
                                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            }
                        });
                // The dialog closes as soon as the request is sent, without waiting for the
                // response; when the content check fails, it stays open.
                mInputTextMsgDialog.dismiss();
            }
        });
    }

    /**刷新当前用户信息*/
    public void refreshCurrentUser() {
        long uid = KvStore.getLong("uid", 0L);
        userInfo = CityForestStore.getInstance().findUserInfo(uid);
    }

    /**
     * Row taps report the post id and the adapter position at tap time.
     */
    public interface ItemClickListener {
        /**点击item*/
        void onItemClick(int itemId, int position);
    }

    public interface ItemActionListener {
        /**
         * photoIndex is 0 for a lone photo and the view's tag index in multi-photo layouts.
         */
        void onItemAction(int plazaId, int photoIndex, int position);
    }
}
