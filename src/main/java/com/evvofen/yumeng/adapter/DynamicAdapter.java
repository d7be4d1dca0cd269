/*
 * Binds each AppointmentInfo row of a feed list: a header with avatar, nickname, gender, verify
 * and VIP marks, time and city; the post text; a layout of one to six photos; and like and comment
 * buttons. convert sends each row through bindHeader, bindContent (which calls bindPhotos, then
 * loadSinglePhoto or createPhotoView) and bindActionButtons. Photo sizes are computed once from
 * the screen width, and currentUser is compared with each row's author to choose menu options,
 * toasts and gates. One popup, one pay dialog and one verify dialog are created lazily and shared
 * by all rows. Server results change the row's PlazaInfo in place and update its views.
 */
package com.evvofen.yumeng.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.ColorTextUtils;
import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.util.ToastHelper;

import app.im.helper.NimHelper;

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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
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

import app.chat.util.TimeFormatter;

import com.bumptech.glide.request.transition.Transition;

import app.ui.RoundedCorners;

import app.citydb.CityForestStore;

import app.api.ApiService;

import app.ui.callback.ForbiddenClickListener;
import app.ui.callback.ResultCallback;

import errors.ErrorHandler;

import io.reactivex.functions.Consumer;

import com.bumptech.glide.request.target.SimpleTarget;

import analytics.Analytics;

/**
 * Rows come from BaseQuickAdapter's data list, and each row's views are reached through the
 * BaseViewHolder that convert receives.
 */
public class DynamicAdapter extends BaseQuickAdapter<AppointmentInfo,BaseViewHolder> {

    /**
     * Used for resources, Glide requests, dialogs and starting activities, so it must be non-null
     * for every bind.
     */
    public Activity activity;
    /**
     * May be null. showPayDialog then starts the member screen from the activity, and the
     * VerifyDialog is built with whatever value is held here.
     */
    public Fragment fragment;
    /**
     * The author of each row is compared with this user by uid and gender. It is loaded once in
     * the constructor and reloaded only by refreshCurrentUser.
     */
    public UserInfo currentUser;

    /**
     * Created on the first showMorePopup and reused for every row. The two TextViews below point
     * into its content view, and their click listeners are replaced on every show.
     */
    public PopupWindow popupWindow;
    public TextView popupCommentText;
    public TextView popupDeleteText;
    /**
     * Set to true just before the popup is shown and back to false by its dismiss listener. A tap
     * on a row's menu icon while this is true only dismisses the popup.
     */
    public boolean popupShowing = false;
    public PersonalDetailPayDialog payDialog;
    /**
     * Fetched by checkVipAndShowPay the first time it is needed. While it is null, showPayDialog
     * uses string resources.
     */
    public PlazaPopupConfigBean plazaPopupConfig;
    public VerifyDialog verifyDialog;

    public int viewType;
    //布局内容区域宽度
    public int contentWidth = 0;

    //一张图布局的宽高
    public int singleImageHeight = 0;
    /**
     * All size fields start at 0, and initSizes fills each group only while it is still 0.
     */
    public int singleImageWidth = 0;
    //四张图布局的每一项的宽高
    public int fourPhotoWidth = 0;
    public int fourPhotoHeight = 0;
    //三张图的宽高
    public int threeFirstHeight = 0;
    public int threeFirstWidth = 0;
    public int threeBottomHeight = 0;
    public int threeRestWidth = 0;
    //6宫格的宽高
    public int gridPhotoSize = 0;


    /**
     * convert's row click calls this without a check, so it must be set before rows can be tapped.
     * The delete path removes a row only when it is set.
     */
    public OnPlazaClickListener plazaClickListener;
    /**
     * Receives the plaza id, the tapped photo's index (0 to 5) and the adapter position. While it
     * is null, photo taps do nothing.
     */
    public OnItemChildClickListener itemChildClickListener;


    /**
     * The order matters: currentUser and contentWidth must be set before initSizes, because every
     * size is derived from contentWidth.
     */
    public DynamicAdapter(Activity activity, Fragment fragment,@LayoutRes int layoutResId,int viewType) {
        super(layoutResId);
        this.activity = activity;
        this.fragment = fragment;
        this.viewType = viewType;

        // If no uid is stored, 0 is used and the lookup is made with that value.
        long uid = KvStore.getLong("uid", 0L);
        currentUser =
                CityForestStore.getInstance().findUserInfo(uid);

        //单位像素
        int leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.base_margin_left);
        int rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.base_margin_right);
        // Example: a 1080 px screen with 45 px margins on each side gives contentWidth = 990.
        contentWidth = DisplayUtils.getScreenWidth() - leftMargin - rightMargin;

        // Must run after contentWidth is set. If it ran earlier, every size would be computed from
        // 0.
        initSizes();
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public DynamicAdapter setPlazaClickListener(OnPlazaClickListener plazaClickListener) {
        this.plazaClickListener = plazaClickListener;
        return this;
    }

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public interface OnPlazaClickListener {
        void onPlazaClick(int id,int position);
    }

    /**
     * pos is the photo index: always 0 for the single-photo layout, otherwise the index that
     * createPhotoView stored as the view's tag.
     */
    public interface OnItemChildClickListener{
        void onItemChildClick(int id,int pos,int position);
    }

    /**
     * Worked example with contentWidth = 990 and dp2px(8) = 24: single photo 651x(298dp); two or
     * four photos 483 wide and 646 high; three photos have a 651x859 first image and side images
     * 315 wide and 417 high; grid cells are (990-48)/3 = 314. Fractions are truncated by the int
     * casts.
     */
    public final void initSizes() {

        //一张图
        if (singleImageHeight == 0){
            // The single-photo height is a fixed 298dp, while its width follows the content width.
            singleImageHeight = DisplayUtils.dp2px(298.0F);
            singleImageWidth = (int) (contentWidth*0.658);
        }
        //四张图
        if (fourPhotoHeight == 0){
            fourPhotoHeight = (int) (contentWidth*0.653);
            // Two cells side by side with an 8dp gap fill the content width.
            fourPhotoWidth = (contentWidth-DisplayUtils.dp2px(8.0F))/2;
        }
        //三张图
        if (threeFirstHeight == 0){
            threeFirstHeight = (int) (contentWidth*0.868);
            threeFirstWidth = (int) (contentWidth*0.658);
            // The side column takes the width left after the large image and an 8dp gap.
            threeRestWidth = contentWidth - threeFirstWidth - DisplayUtils.dp2px(8.0F);
            // The two side images, stacked with an 8dp gap between them, together match the large
            // image's height.
            threeBottomHeight = (threeFirstHeight-DisplayUtils.dp2px(8.0F))/2;
        }
        //六张图
        if (gridPhotoSize == 0){
            gridPhotoSize = (contentWidth-DisplayUtils.dp2px(8.0F)*2)/3;
        }
    }

    /**
     * Rows with no PlazaInfo return at once and keep whatever the recycled holder last showed.
     */
    @Override
    public void convert(final BaseViewHolder holder, final AppointmentInfo info) {
        if (info==null || info.getPlazaInfo()==null){
            return;
        }
        bindHeader(holder, info);
        bindContent(holder, info);
        bindActionButtons(holder, info);
        // The adapter position is read when the row is clicked, not when it is bound, so it
        // reflects any inserts or removals made since then.
        holder.getView(R.id.ll_item).setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View v) {
                plazaClickListener.onPlazaClick(info.getPlazaInfo().getPlazaId(),holder.getAdapterPosition());
            }
        });
    }

    /**
     * Every view that some branch hides or changes is set again here, because holders are reused
     * for rows of other types and authors.
     */
    public final void bindHeader(BaseViewHolder holder, final AppointmentInfo info) {
        ImageView iconTip = holder.getView(R.id.iv_itemone_tip);
        ImageView userIcon = holder.getView(R.id.iv_itemone_userIcon);
        View boxAge = holder.getView(R.id.ll_age);
        ImageView iconGender = holder.getView(R.id.iv_gender);
        TextView tvAge = holder.getView(R.id.tv_age);

        //重置到最初状态
        holder.setGone(R.id.iv_item_authority,false);
        holder.setImageDrawable(R.id.iv_vip, null);
        holder.setGone(R.id.iv_vip,false);

        //广播 不显示性别图标、勋章区域、年龄
        if (info.getType() == 3){
            iconTip.setVisibility(View.GONE);
            boxAge.setVisibility(View.GONE);
            holder.setGone(R.id.iv_gender,false);

            holder.setGone(R.id.iv_item_verify,false);
            holder.setGone(R.id.tv_item_verify,false);
            holder.setGone(R.id.tv_item_self,false);
            holder.setGone(R.id.iv_item_authority,true);
        }else {
            iconTip.setVisibility(View.VISIBLE);
            boxAge.setVisibility(View.GONE);
            holder.setGone(R.id.iv_gender,true);

            tvAge.setText(String.valueOf(info.getUserInfo().getAge()));

            // Gender 0 picks the man icon; any other value picks the woman icon.
            iconGender.setImageResource(info.getUserInfo().getGender() == 0 ?
                    R.mipmap.icon_dynamic_man : R.mipmap.icon_dynamic_woman);

            //自己本人
            if (info.getUserInfo().getUid() == currentUser.getUid()){
                holder.setGone(R.id.tv_item_self,true);
                holder.setGone(R.id.iv_item_verify,false);
                holder.setGone(R.id.tv_item_verify,false);
            }else {
                //vip图标
                if (info.getUserInfo().getIsVip() == 1){
                    holder.setGone(R.id.iv_vip,true);
                    Glide.with(activity).load(R.mipmap.icon_diadema).into((ImageView) holder.getView(R.id.iv_vip));
                }
                holder.setGone(R.id.tv_item_self,false);

                ImageView verifyImageview = holder.getView(R.id.iv_item_verify);
                TextView verifyTextview = holder.getView(R.id.tv_item_verify);
                // Verify marks are shown only for non-zero gender. There goddessStatus 1 wins over
                // verifyStatus, and verifyStatus 0 hides both marks. In both shown cases only the
                // icon is visible: the text is set, but it stays hidden.
                if (info.getUserInfo().getGender() == 0){
                    holder.setGone(R.id.iv_item_verify,false);
                    holder.setGone(R.id.tv_item_verify,false);
                }else {
                    if (info.getUserInfo().getGoddessStatus() == 1){
                        verifyImageview.setVisibility(View.VISIBLE);
                        verifyTextview.setVisibility(View.GONE);

                        verifyImageview.setImageResource(R.mipmap.icon_goddess);
                        verifyTextview.setText(activity.getString(R.string.godness));
                        verifyTextview.setTextColor(ContextCompat.getColor(activity, R.color.color_C24DE1));
                    }else if (info.getUserInfo().getVerifyStatus() == 0){
                        verifyImageview.setVisibility(View.GONE);
                        verifyTextview.setVisibility(View.GONE);
                    }else {
                        verifyImageview.setImageResource(R.mipmap.icon_verify);
                        verifyTextview.setText(activity.getString(R.string.verify_people));
                        verifyTextview.setTextColor(ContextCompat.getColor(activity, R.color.color_F8447C));
                            verifyImageview.setVisibility(View.VISIBLE);
                            verifyTextview.setVisibility(View.GONE);
                        }
                    }
            }
        }

        holder.setText(R.id.tv_itemone_userName, StringUtils.formatNickname(info.getUserInfo().getNickname()));

        // Glide.with throws on a destroyed activity, so the avatar load is skipped once the
        // activity is gone.
        if (!NimHelper.isActivityDestroyed(activity)) {
            Glide.with(activity)
                    .load(info.getUserInfo().getAvatar())
                    .apply(ImageLoader.defaultAvatarOptions())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                    .into(userIcon);
        }
        // Type 3 rows only toast. A same-gender author gets a toast: the "own post" text, chosen
        // by plaza type, when the uid matches, otherwise a refusal worded by the current user's
        // gender. Only an opposite-gender author opens the detail screen.
        holder.getView(R.id.iv_itemone_userIcon).setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View v) {
                if (info.getType() == 3){
                    //系统广播
                    ToastHelper.showShortToast(App.getInstance(), activity.getResources().getString(R.string.this_is_official_broadcast));
                }else  if (info.getUserInfo().getGender() == currentUser.getGender()){
                    if (info.getUserInfo().getUid() == currentUser.getUid()){
                        String toastStr = (info.getPlazaInfo().getType() == 1) ?
                                activity.getString(R.string.self_publish_jiemu) :
                                activity.getString(R.string.self_publish_dynamic);
                        ToastHelper.showCenterToast(App.getInstance(), toastStr);
                    }else {
                        if (currentUser.getGender() == 1){
                            ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_ms_info));
                        }else {
                            ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_men_info));
                        }
                    }
                }else {
                    // 打开详情
                    openUserDetail(info.getUserInfo());
                }
            }
        });

        // 时间戳
        holder.setText(R.id.tv_time, TimeFormatter.formatTimestamp(info.getPlazaInfo().getCreateTime() * 1000L));
        //地址
        if (!TextUtils.isEmpty(info.getPlazaInfo().getMeetCityName())){
            // An empty city is cleared explicitly so a recycled holder never shows the previous
            // row's city.
            holder.setText(R.id.tv_location, info.getPlazaInfo().getMeetCityName());
        }else {
            holder.setText(R.id.tv_location, "");
        }
        // With the popup shared by all rows, a tap while it is open closes it and does nothing
        // else, even when the tap is on another row's icon.
        iconTip.setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View v) {
                if (popupShowing){
                    popupWindow.dismiss();
                    return;
                }else {
                    popupShowing = true;
                    showMorePopup(iconTip,info,holder);
                }
            }
        });
    }

    /**
     * Each call labels the popup for this row and rebinds both option listeners to this row's info
     * and holder, so the options always act on the row whose icon opened the popup last.
     */
    public final void showMorePopup(ImageView iconTip, final AppointmentInfo info,final BaseViewHolder holder) {
        if (popupWindow == null){
            View popupView = LinearLayout.inflate(activity, R.layout.ppw_item_text_two, null);
            popupWindow = new PopupWindow(popupView);
            popupWindow.setWidth(DisplayUtils.dp2px(75.0F));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // A background drawable is set so that outside touches and the back key can dismiss
            // the focusable window.
            popupWindow.setBackgroundDrawable(new ColorDrawable());

            popupCommentText = popupView.findViewById(R.id.tv_ppw_text);
            popupDeleteText = popupView.findViewById(R.id.tv_ppw_delete);
        }

        // The author gets delete and comment-toggle options; anyone else gets only the report
        // option, in the same TextView.
        if(info.getUserInfo().getUid() == currentUser.getUid()){
            //是自己，显示删除和评论开关
            popupDeleteText.setText(info.getPlazaInfo().getType() == 1 ?
                    activity.getString(R.string.delete_jiemu) :
                    activity.getString(R.string.delete_dynamic));
            popupDeleteText.setVisibility(View.VISIBLE);
            // Status 0 means comments are closed, so the option offers to allow them, and the
            // reverse for status 1.
            if (info.getPlazaInfo().getCommentStatus() == 0){
                //禁止评论
                popupCommentText.setText(R.string.allow_commenting);
            }else {
                popupCommentText.setText(R.string.no_commenting);
            }
        }else {
            //是别人，显示举报
            popupDeleteText.setVisibility(View.GONE);
            popupCommentText.setText(R.string.anonymous_reporting);
        }
        if (!NimHelper.isActivityDestroyed(activity)) {
            // The -50dp x offset moves the 75dp-wide window left, under the row's menu icon.
            popupWindow.showAsDropDown(iconTip,-ScreenUtils.dpToPx(activity,50.0F),0);
        }
        // ACTION_OUTSIDE events are consumed here before the window's own handling sees them. All
        // other events are passed on.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // popupShowing is reset here, so any dismissal path (option tap, back key or code) makes
        // the next icon tap open the popup again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
            }
        });

        popupCommentText.setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View v) {
                popupWindow.dismiss();
                if (info.getUserInfo().getUid() == currentUser.getUid()){
                    //修改发布禁止评论，允许评论
                    popupCommentText.setEnabled(false);
                    // The request carries the opposite of the current status: 0 becomes 1, and any
                    // other value becomes 0.
                    ApiService.getInstance().fetchPlazaSkill(info.getPlazaInfo().getPlazaId(),
                            info.getPlazaInfo().getCommentStatus()==0 ? 1 : 0).subscribe(new Consumer<ResultObject>() {
                        @Override
                        public void accept(ResultObject resultObject) throws Exception {
                            if (resultObject.getRet() == 0){
                                String toastStr = "";
                                // The status is read before it is flipped, so 0 here means
                                // comments have just been opened.
                                if (info.getPlazaInfo().getCommentStatus() == 0){
                                    toastStr = activity.getResources().getString(R.string.has_open_comments);
                                }else {
                                    toastStr = activity.getResources().getString(R.string.has_close_comments);
                                }
                                ToastHelper.showShortToast(App.getInstance(), toastStr);
                                //status 0禁止评论 1允许评论
                                info.getPlazaInfo().setCommentStatus(info.getPlazaInfo().getCommentStatus()==0 ? 1 : 0);
                                if (info.getPlazaInfo().getCommentStatus() == 0){
                                    popupCommentText.setText(R.string.allow_commenting);
                                }else {
                                    popupCommentText.setText(R.string.no_commenting);
                                }
                                bindCommentButton(holder,info.getPlazaInfo());
                            }else {
                                ToastHelper.showShortToast(App.getInstance(),resultObject.getMsg());
                            }
                            // Re-enabled for both success and a non-zero ret. The error handler
                            // re-enables it too.
                            popupCommentText.setEnabled(true);
                        }
                    },new ErrorHandler("/n3/yjvmv/skllcfz-dcz"){
                        @Override
                        public void showError(ForestException e) {
                            super.showError(e);
                            ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            popupCommentText.setEnabled(true);
                        }
                    });
                }else {
                    //举报
                    Intent intent = new Intent(activity, ReportActivity.class);
                    // The uid extra is sent as an int, so a uid beyond the int range would be
                    // truncated.
                    intent.putExtra("uid", (int) info.getUserInfo().getUid());
                    intent.putExtra("plazaId", info.getPlazaInfo().getPlazaId());
                    activity.startActivity(intent);
                }
            }
        });
        popupDeleteText.setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View v) {
                popupWindow.dismiss();
                // Delete needs no confirmation step: the popup closes and the request is sent
                // straight away.
                ApiService.getInstance().fetchPlazaInfo(info.getPlazaInfo().getPlazaId())
                        .subscribe(new Consumer<ResultObject>() {
                            @Override
                            public void accept(ResultObject resultObject) throws Exception {
                                // A successful response removes the row. Nothing is removed or
                                // announced while plazaClickListener is null.
                                int index = getData().indexOf(info);
                                if (plazaClickListener != null && index >= 0){
                                    // The row is looked up when the response arrives, so removals
                                    // or a refresh made since binding are accounted for.
                                    remove(index);
                                    // Type 1 posts and all other types get different success
                                    // messages.
                                    ToastHelper.showShortToast(App.getInstance(), info.getPlazaInfo().getType() == 1
                                            ? activity.getString(R.string.delete_jiemu_success)
                                            : activity.getString(R.string.delete_dynamic_success));
                                }
                            }
                        }, new ErrorHandler("/n3/yjvmv/wcj"){
                            @Override
                            public void showError(ForestException e) {
                                super.showError(e);
                                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * Text and photo areas are shown or hidden on every bind, so recycled rows never keep the
     * previous row's content.
     */
    public final void bindContent(BaseViewHolder holder, AppointmentInfo info) {
        RelativeLayout llPhotos = holder.getView(R.id.rl_photos);
        TextView itemMainTv = holder.getView(R.id.tv_itemTwo_introduce);
        //文字区域
        if (TextUtils.isEmpty(info.getPlazaInfo().getContent())){
            itemMainTv.setVisibility(View.GONE);
        }else {
            itemMainTv.setVisibility(View.VISIBLE);
            itemMainTv.setText(info.getPlazaInfo().getContent());
        }

        //图片区域
        List<String> imgList = info.getPlazaInfo().getImgList();
        if (imgList != null && imgList.size() > 0 ){
            llPhotos.setVisibility(View.VISIBLE);
            // The list is stored as the container's tag and read back from it for bindPhotos.
            llPhotos.setTag(imgList);
            //设置图片
            bindPhotos(info.getPlazaInfo().getPlazaId(), (List<String>) llPhotos.getTag(), info.getPlazaInfo().getVideo(), holder);
        }else {
            llPhotos.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all six image views, then either loads the single-image layout or lays out up to six
     * images in grid form. A single image that has a video uses the grid path with single-photo
     * sizes.
     */
    public final void bindPhotos(final int id, final List<String> imgList, String video, final BaseViewHolder holder) {
        final FrameLayout flPhoto1 = holder.getView(R.id.fl_photo1);
        // The frame holding the first image is tagged with the layout position and stored on the
        // item view under its own id, so it can be found from the row view.
        flPhoto1 .setTag(holder.getLayoutPosition());
        holder.itemView.setTag(R.id.fl_photo1,flPhoto1);

        //把6个控件都保存起来
        final ImageView[] allViews = new ImageView[]{
                holder.getView(R.id.iv_photo1),holder.getView(R.id.iv_photo2),holder.getView(R.id.iv_photo3),
                holder.getView(R.id.iv_photo4),holder.getView(R.id.iv_photo5),holder.getView(R.id.iv_photo6),
        };
        //先把所有控件隐藏
        for (int i = 0; i < allViews.length; i++) {
            allViews[i].setVisibility(View.GONE);
        }

        // loadSinglePhoto's callback reads this count. Example: a holder bound with one image and
        // then rebound with three has 3 here, so the late single bitmap is dropped.
        flPhoto1.setTag(R.id.fl_photo1,imgList.size());
        // setGone shows the video mark only when a video URL is present.
        holder.setGone(R.id.iv_video,!TextUtils.isEmpty(video));
        if (TextUtils.isEmpty(video) && imgList.size() == 1) {
            loadSinglePhoto(id, imgList.get(0), flPhoto1,allViews[0],holder);
        } else {
            // 超过6张不处理
            for (int i = 0; i < imgList.size(); i++) {
                // Only six image views exist, so images after the sixth are skipped instead of
                // indexing past allViews.
                if (i >= 6) {
                    continue;
                }
                final String pic = imgList.get(i);
                final ImageView temp =
                        createPhotoView(id, flPhoto1, allViews[i], i, imgList,video,holder);
                temp.setTag(R.id.iv_item_photo, pic);
                temp.setImageBitmap(null);
                if (!NimHelper.isActivityDestroyed(activity)) {
                    if (temp.getTag(R.id.iv_item_photo) != null && pic == temp.getTag(R.id.iv_item_photo)) {
                        ImageLoader.loadWithSignature(activity, pic, temp, 5);
                    }
                }
            }
        }
    }

    /**
     * The bitmap goes to a custom target, so nothing is shown until it is ready: bindPhotos hid
     * the image, and only onResourceReady makes the frame and image visible at single-photo size.
     * A failed load leaves them hidden.
     */
    public final void loadSinglePhoto(final int id, final String url, final FrameLayout flPhoto, final ImageView photo, final BaseViewHolder holder){
        photo.setTag(R.id.iv_item_photo, url);
        photo.setImageBitmap(null);

        if (!NimHelper.isActivityDestroyed(activity)) {
            if (photo.getTag(R.id.iv_item_photo) != null && url == photo.getTag(R.id.iv_item_photo)) {
                Glide.with(activity)
                        .asBitmap()
                        .load(url)
                        .transform(new RoundedCorners(5))
                        .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Both tags must still match what this call set. Otherwise the
                                // holder has been rebound to another row, and applying the bitmap
                                // would show the wrong image.
                                if((int)flPhoto.getTag(R.id.fl_photo1) != 1 || !url.equals(photo.getTag(R.id.iv_item_photo)))
                                    return ;
                                RelativeLayout.LayoutParams flPhotoLp =
                                        (RelativeLayout.LayoutParams) flPhoto.getLayoutParams();
                                flPhoto.setVisibility(View.VISIBLE);
                                photo.setVisibility(View.VISIBLE);
                                flPhotoLp.width = singleImageWidth;
                                flPhotoLp.height = singleImageHeight;
                                flPhoto.setLayoutParams(flPhotoLp);
                                photo.setImageBitmap(resource);
                            }
                        });
            }
        }

        // A single photo always reports index 0 to the listener.
        photo.setOnClickListener(v -> onPhotoClick(id,holder,v));
    }

    /**
     * The first image lives inside a frame, so i == 0 edits and applies the frame's layout params;
     * the other images edit their own. RelativeLayout rules are changed in place, so each count
     * case adds or removes the rules it depends on.
     */
    public final ImageView createPhotoView(final int id, final FrameLayout flPhoto1, final ImageView photo, final int i,
                                      final List<String> imgList,String video, final BaseViewHolder holder) {

        RelativeLayout.LayoutParams lpTemp;
        if (i == 0){
            lpTemp = (RelativeLayout.LayoutParams) flPhoto1.getLayoutParams();
            flPhoto1.setVisibility(View.VISIBLE);
        }else {
            lpTemp = (RelativeLayout.LayoutParams) photo.getLayoutParams();
        }
        switch (imgList.size()){
            case 1:
                //单张图
                lpTemp.width = singleImageWidth;
                lpTemp.height = singleImageHeight;
                break;
            case 2:
                //两张图
                lpTemp.width = fourPhotoWidth;
                lpTemp.height = fourPhotoHeight;
                break;
            case 3:
                if (i == 0){
                    //3张图第一张的宽高
                    lpTemp.width = threeFirstWidth;
                    lpTemp.height = threeFirstHeight;
                }else {
                    // With three images, the third is placed below the second and to the right of
                    // the frame, so the two small images stack beside the large one.
                    if (i == 2){
                        lpTemp.removeRule(RelativeLayout.END_OF);
                        lpTemp.addRule(RelativeLayout.BELOW ,R.id.iv_photo2);
                        lpTemp.addRule(RelativeLayout.END_OF ,R.id.fl_photo1);
                        lpTemp.topMargin = DisplayUtils.dp2px(5.0F);
                        lpTemp.leftMargin = DisplayUtils.dp2px(5.0F);
                    }
                    //3张图 分开后小的高宽
                    lpTemp.width = threeRestWidth;
                    lpTemp.height = threeBottomHeight;
                }
                break;
            case 4:
                // With four images, the third starts a second row under the frame and the fourth
                // sits below the second and right of the third, giving a 2x2 grid.
                if (i == 2){
                    lpTemp.removeRule(RelativeLayout.END_OF);
                    lpTemp.addRule(RelativeLayout.BELOW ,R.id.fl_photo1);
                    lpTemp.topMargin = DisplayUtils.dp2px(5.0F);
                    lpTemp.leftMargin = 0;
                    lpTemp.rightMargin = DisplayUtils.dp2px(5.0F);
                }else if (i == 3){
                    lpTemp.addRule(RelativeLayout.BELOW ,R.id.iv_photo2);
                    lpTemp.addRule(RelativeLayout.END_OF ,R.id.iv_photo3);
                }
                //4张图 分开后每个小的高宽
                lpTemp.width = fourPhotoWidth;
                lpTemp.height = fourPhotoHeight;
                break;

            default :
                // With five or more images, the third goes back into the first row right of the
                // second, and the fourth starts the second row under the frame. The fifth and
                // sixth keep the rules they already carry.
                if (i == 2){
                    lpTemp.topMargin = 0;
                    lpTemp.leftMargin = DisplayUtils.dp2px(5.0F);
                    lpTemp.removeRule(RelativeLayout.BELOW);
                    lpTemp.removeRule(RelativeLayout.END_OF);
                    lpTemp.addRule(RelativeLayout.END_OF ,R.id.iv_photo2);
                }else if (i == 3){
                    lpTemp.removeRule(RelativeLayout.BELOW);
                    lpTemp.removeRule(RelativeLayout.END_OF);
                    lpTemp.addRule(RelativeLayout.BELOW ,R.id.fl_photo1);
                }
                //6张图的高宽
                lpTemp.height = gridPhotoSize;
                lpTemp.width = gridPhotoSize;
                break;

        }
        if (i == 0 ){
            flPhoto1.setLayoutParams(lpTemp);
        }else {
            photo.setLayoutParams(lpTemp);
        }
        // The plain tag holds the index that onPhotoTagClick reads, and the keyed tag holds the
        // full list.
        photo.setTag(i);
        photo.setVisibility(View.VISIBLE);
        photo.setTag(R.id.iv_photo1,imgList);
        photo.setOnClickListener(v -> onPhotoTagClick(id,holder,v));

        return photo;
    }

    /**
     * Any exception thrown by the listener is caught and dropped, so a failing handler never
     * crashes the click.
     */
    private void onPhotoClick(final int id,BaseViewHolder holder,View v) {
        try {
            if (itemChildClickListener != null){
                itemChildClickListener.onItemChildClick(id,0,holder.getAdapterPosition());
            }
        } catch (Exception e) {
        }
    }

    /**
     * The index comes from the int tag set in createPhotoView. A view without it fails the cast,
     * and the catch then drops the click.
     */
    private void onPhotoTagClick(final int id, BaseViewHolder holder, View v) {
        try {
            if (itemChildClickListener != null){
                itemChildClickListener.onItemChildClick(id,(int)v.getTag(),holder.getAdapterPosition());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebinds the like and comment controls from PlazaInfo and installs click handlers that
     * capture this row's info and views.
     */
    public final void bindActionButtons(BaseViewHolder holder, final AppointmentInfo info) {
        final LinearLayout rlGive = holder.getView(R.id.rl_itemThree_give);
        final LinearLayout rlDiscuss = holder.getView(R.id.rl_itemThree_discuss);
        final ImageView ivGive = holder.getView(R.id.iv_itemThree_give);
        final ImageView ivDiscuss = holder.getView(R.id.iv_itemThree_discuss);
        final TextView tvGive = holder.getView(R.id.tv_itemThree_give);
        final TextView tvDiscuss = holder.getView(R.id.tv_itemThree_discuss);
        rlGive.setVisibility(View.VISIBLE);
        rlDiscuss.setVisibility(View.VISIBLE);

        //点赞
        //设置是否被点赞
        if (info.getPlazaInfo().getLikeStatus() == 1){
            ivGive.setImageResource(R.mipmap.btn_dianzan_per);
        }else {
            ivGive.setImageResource(R.mipmap.btn_dianzan);
        }
        // A count of 0 or less shows the text label instead of a number.
        String giveText = info.getPlazaInfo().getLikeNum() > 0 ? String.valueOf(info.getPlazaInfo().getLikeNum()) : activity.getString(R.string.praise);
        tvGive.setText(giveText);

        //评论
        bindCommentButton(holder, info.getPlazaInfo());

        ForbiddenClickListener giveListener = new ForbiddenClickListener(activity){
            @Override
            public void onAllowedClick(View v) {
                // The request is chosen inside flatMap from the like status at tap time, not bind
                // time, so a second tap after a toggle sends the opposite call. The last argument
                // is 1 for type 3 posts and 0 otherwise.
                io.reactivex.Observable.just(info.getPlazaInfo().getPlazaId())
                        .flatMap(integer -> {
                            if (info.getPlazaInfo().getLikeStatus() == 1){
                                Analytics.trackEvent("约会-取消点赞", 4132, 0, info.getUserInfo().getUid());
                                //取消点赞
                                return ApiService.getInstance().submitLike(integer, info.getPlazaInfo().getType() == 3 ? 1 : 0);
                            }else {
                                Analytics.trackEvent("约会-点赞", 4131, 0, info.getUserInfo().getUid());
                                //点赞
                                return ApiService.getInstance().fetchLikeList(integer, info.getPlazaInfo().getType() == 3 ? 1 : 0);
                            }
                        })
                        .subscribe(new Consumer<ResultObject<GiveLikeBean>>() {
                            @Override
                            public void accept(ResultObject<GiveLikeBean> resultObject) throws Exception {
                                // On ret == 0 the count comes from the server response, and the
                                // status is flipped locally to match the call that was made.
                                if (resultObject.getRet() == 0){
                                    int number = resultObject.getData().getLike_num();
                                    tvGive.setText(number > 0 ? (String.valueOf(number)) : (activity.getString(R.string.praise)));

                                    info.getPlazaInfo().setLikeStatus(info.getPlazaInfo().getLikeStatus() ==1 ? 0 : 1);
                                    if (info.getPlazaInfo().getLikeStatus() == 1){
                                        ivGive.setImageResource(R.mipmap.btn_dianzan_per);
                                    }else {
                                        ivGive.setImageResource(R.mipmap.btn_dianzan);
                                    }
                                }else {
                                    String errorMsg = resultObject.getMsg();
                                    // A failed result with no message is ignored without a toast.
                                    if (TextUtils.isEmpty(errorMsg)){
                                        return;
                                    }
                                    ToastHelper.showShortToast(App.getInstance(),errorMsg);
                                }
                            }
                        }, new ErrorHandler("/n3/yjvmv/jbpc"){
                            // Prints the stack trace and toasts the message. Unlike the other
                            // handlers here, it does not call super.showError.
                            @Override
                            public void showError(ForestException e) {
                                e.printStackTrace();
                                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            }
                        });
            }
        };
        //点赞
        rlGive.setOnClickListener(giveListener);

        // Checks run in this order: a same-gender user commenting on another user's type 1 post
        // gets a toast; a man without VIP gets the pay dialog; a woman with verifyStatus other
        // than 2 gets the verify dialog; everyone else gets the input dialog. Disabled buttons,
        // set by bindCommentButton when comments are closed, never reach this listener.
        rlDiscuss.setOnClickListener(new ForbiddenClickListener(activity) {
            @Override
            public void onAllowedClick(View v) {
                Analytics.trackEvent("约会-评论", 4133, 0, info.getUserInfo().getUid());
                if (info.getUserInfo().getUid() != currentUser.getUid()
                        && info.getPlazaInfo().getType() == 1
                        && info.getUserInfo().getGender() == currentUser.getGender()){
                    if (currentUser.getGender() == 0){
                        ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.cannot_comment_other_man));
                    }else {
                        ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.cannot_comment_other_woman));
                    }
                    return;
                }
                //如果是男性且不是会员，弹出开通会员弹窗
                if (currentUser.getGender() == 0 && currentUser.getIsVip() == 0){
                    Analytics.trackEvent("约会广播评论弹窗", 6351);
                    checkVipAndShowPay(info.getUserInfo().getAvatar(),info.getUserInfo().getUid());
                }else if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() != 2){
                    //女性未认证的话弹出认证弹窗
                    if (verifyDialog == null){
                        verifyDialog = new VerifyDialog(fragment, 9);
                    }
                    verifyDialog.show();
                }else {
                    //弹框输入
                    showCommentInput(tvDiscuss,ivDiscuss,info,holder);
                }

            }
        });
    }

    /**
     * The popup config is fetched only while none is stored. On success it is stored and the
     * dialog shown; on failure the dialog is still shown, with resource texts. Later calls skip
     * the fetch.
     */
    public final void checkVipAndShowPay(final String avatar, final long uid) {

        if (plazaPopupConfig == null){
            ApiService.getInstance().fetchPlazaPopupConfig().subscribe(new Consumer<PlazaPopupConfigBean>() {
                @Override
                public void accept(@NonNull PlazaPopupConfigBean config) throws Exception {
                    setConfigAndShowPayDialog(avatar,uid,config);
                }
            }, new ErrorHandler("/n3/yjvmv/gcz-ykyey-skftbg"){
                @Override
                public void showError(ForestException e) {
                    e.printStackTrace();
                    showPayDialog(avatar,uid);
                }
            });
        }else {
            showPayDialog(avatar,uid);
        }

    }

    private void setConfigAndShowPayDialog(String avatar, long uid, PlazaPopupConfigBean config) throws Exception {
        plazaPopupConfig = config;
        showPayDialog(avatar,uid);
    }

    /**
     * The dialog is reused, but its texts and listener are set again on every call, so a confirm
     * acts on the uid from the latest call.
     */
    public final void showPayDialog(String avatar, final long uid) {
        if (payDialog == null){
            payDialog = new PersonalDetailPayDialog(activity);
        }

        String optionalText0 = activity.getString(R.string.open_vip_can_comment);
        String optionalText1 = activity.getString(R.string.open_vip_get_many_func);
        String optionalText2 = activity.getString(R.string.vip_can_no_limit_comment);

        // Config texts replace all three defaults together whenever desc is present.
        if(plazaPopupConfig != null && plazaPopupConfig.getDesc()!=null){
            PlazaPopupConfigBean.DescBean desc = plazaPopupConfig.getDesc();
            optionalText0 = desc.getDynamicCommentMan();
            optionalText1 = desc.getDynamicCommentVipButton();
            optionalText2 = desc.getDynamicCommentVip();
        }
        payDialog.bindOptionalHintDialog(avatar, optionalText0,optionalText1, optionalText2);
        payDialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int id) {

                Intent it = new Intent(activity, MemberCenterActivity.class);

                Analytics.trackEvent("约会广播评论弹窗-去开通",6352);
                it.putExtra("eventCode", 9);
                it.putExtra("buidCode", uid);
                // Request code 108 is sent through the fragment when there is one, so the result
                // arrives in the fragment's onActivityResult rather than the activity's.
                if(fragment == null){
                    activity.startActivityForResult(it,108);
                }else {
                    fragment.startActivityForResult(it,108);
                }
            }

            @Override
            public void cancel() {
                Analytics.trackEvent("约会广播评论弹窗-取消",6353);
            }
        });
        payDialog.show();
    }

    /**
     * A new dialog is created for each tap. After the request is sent, the dialog closes without
     * waiting for the response, and a successful comment only shows a toast.
     */
    public final void showCommentInput(final TextView tvDiscuss, final ImageView ivDiscuss, final AppointmentInfo info, final BaseViewHolder holder) {

        final InputTextMsgDialog inputTextMsgDialog = new InputTextMsgDialog(activity, R.style.dialog_center);
        inputTextMsgDialog.show();
        inputTextMsgDialog.setListener(new InputTextMsgDialog.OnSendListener() {
            @Override
            public void onSend(String message) {
                // When this check returns true, the send is abandoned and the dialog stays open.
                if (ColorTextUtils.isSupported(activity, message, activity.getString(R.string.publish_error_illegal))) {
                    return;
                }
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("content", message);
                ApiService.getInstance().submitLikeWithContent(info.getPlazaInfo().getPlazaId(),
                        message,
                        0,
                        info.getPlazaInfo().getType() == 3 ? 1 : 0)
                        .subscribe(new Consumer<ResultObject>() {
                                         @Override
                                         public void accept(ResultObject resultObject) throws Exception {
                                             handleResult(resultObject);
                                         }

                                         private void handleResult(ResultObject resultObject) throws Exception {
                                             //评论成功
                                             if (resultObject.getRet() == 0){
                                                ToastHelper.showToastRes(activity, R.string.comment_hint);
                                             }else {
                                                 String errorMsg = resultObject.getMsg();
                                                 if (TextUtils.isEmpty(errorMsg)){
                                                     return;
                                                 }
                                                 ToastHelper.showShortToast(App.getInstance(),errorMsg);
                                             }
                                         }
                                     },
                        new ErrorHandler("/n3/yjvmv/skllcfz") {
                            @Override
                            public void showError(ForestException e) {
                                super.showError(e);
                                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            }
                        });
                inputTextMsgDialog.dismiss();
            }
        });
    }

    /**
     * Also called after a comment toggle, with the row's holder, to redraw the button from the
     * updated status.
     */
    public final void bindCommentButton(BaseViewHolder holder,PlazaInfo plazaInfo) {
        LinearLayout rlDiscuss = holder.getView(R.id.rl_itemThree_discuss);
        ImageView ivDiscuss = holder.getView(R.id.iv_itemThree_discuss);
        TextView tvDiscuss = holder.getView(R.id.tv_itemThree_discuss);

        // Status 0 shows the closed label and disables the button, so its click listener never
        // runs.
        if (plazaInfo.getCommentStatus() == 0){
            tvDiscuss.setText(R.string.comments_close);
            ivDiscuss.setImageResource(R.mipmap.btn_pinglun_close);
            rlDiscuss.setEnabled(false);
        }else {
            // 评论
            int comments = plazaInfo.getCommentNum();
            // A count of 0 shows the "comment" label instead of a number.
            String disStr = (comments == 0)? (activity.getString(R.string.comment)) :
                    (String.valueOf(comments));

            tvDiscuss.setText(disStr);
            // isComment 1 selects a different icon.
            if (plazaInfo.getIsComment() == 1){
                ivDiscuss.setImageResource(R.mipmap.btn_pinglun_num);
            }else {
                ivDiscuss.setImageResource(R.mipmap.btn_pinglun);
            }
            rlDiscuss.setEnabled(true);
        }
    }

    public final void openUserDetail(UserInfo userInfo) {
        if (activity == null) {
            return;
        }
        // The uid is passed as an int, so a value beyond the int range would be truncated.
        PersonalDetailsActivity.startDefault(activity, userInfo.getAvatar(), userInfo.getNickname(), (int) userInfo.getUid(), 2);
    }

    /**
     * Only later binds use the reloaded user; rows already on screen keep their views until they
     * are rebound.
     */
    public void refreshCurrentUser(){
        long uid = KvStore.getLong("uid", 0L);
        currentUser = CityForestStore.getInstance().findUserInfo(uid);
    }

    /**
     * Clears pending Glide loads on the six photo views so a late image cannot land in a holder
     * that has moved on. The step is skipped once the activity is destroyed, since Glide.with
     * would throw.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (NimHelper.isActivityDestroyed(activity)) {
            return;
        }
        ImageView[] allViews = new ImageView[6];
        allViews[0] = holder.getView(R.id.iv_photo1);
        allViews[1] = holder.getView(R.id.iv_photo2);
        allViews[2] = holder.getView(R.id.iv_photo3);
        allViews[3] = holder.getView(R.id.iv_photo4);
        allViews[4] = holder.getView(R.id.iv_photo5);
        allViews[5] = holder.getView(R.id.iv_photo6);
        for (int i = 0; i < allViews.length; i++) {
            if (allViews[i] != null) {
                Glide.with(activity).clear(allViews[i]);
            }
        }
    }
}
