/*
 * Binds appointment cards from an AppointmentInfo's PlazaInfo and UserInfo. Each card shows the
 * theme icon and name, the first image as cover, the poster's name, gender icon and age, optional
 * content, meeting time and city, and a sign-up label. The mode and currentUserId fields, set by
 * the caller before binding, decide which controls appear and what the label says. Click handling
 * goes through BaseQuickAdapter's item-child callbacks, registered at the end of convert, and
 * iv_more is added only in mode 1.
 */
package com.evvofen.yumeng.adapter;

import app.im.helper.NimHelper;
import app.util.DateUtils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.bean.PlazaInfo;
import com.evvofen.yumeng.bean.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AppointmentAdapter extends BaseQuickAdapter<AppointmentInfo, BaseViewHolder> {

    public long mode;//1-我的约会
    /**
     * Compared with the poster's uid to tell whether the current user owns the card.
     */
    public long currentUserId;
    public int imageHeight; // 统一的图片高度

    protected AppointmentAdapter()  {
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AppointmentInfo item) {
        PlazaInfo plazaInfo = item.getPlazaInfo();
        UserInfo userInfo = item.getUserInfo();

        if (mode == 1) {
            // Only mode 1 shows the top bar with the publish time and the more button, and other
            // modes leave fl_top as the layout sets it.
            helper.setGone(R.id.fl_top, true);
            helper.setText(R.id.tv_publishTime, DateUtils.formatDateTime(plazaInfo.getCreateTime()));
            helper.addOnClickListener(R.id.iv_more);
        }

        helper.setImageResource(R.id.iv_theme, getPtypeIcon(plazaInfo.getPtype()));
        helper.setText(R.id.tv_theme, plazaInfo.getTypeName());
        RoundedImageView iv_cover = helper.getView(R.id.iv_cover);
        // imageHeight大于0时动态设置ImageView高度
        if (imageHeight > 0) {
            // Changes the existing params in place, and the cast requires iv_cover's parent to be
            // a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_cover.getLayoutParams();
            params.height = imageHeight;
        }
        List<String> imgList = plazaInfo.getImgList();
        if (imgList != null && !imgList.isEmpty()) {
            String url = imgList.get(0);
            // The url is stored as a tag under iv_cover's id and then compared by reference, which
            // holds right after it is set. The load is skipped when the hosting Activity is
            // already destroyed, and the cast requires mContext to be an Activity.
            iv_cover.setTag(R.id.iv_cover, url);
            if (mContext != null && iv_cover.getTag(R.id.iv_cover) != null && url == iv_cover.getTag(R.id.iv_cover) && !NimHelper.isActivityDestroyed((Activity) mContext)) {
                Glide.with(mContext).load(url).into(iv_cover);
            }
        } else {
            // With no images, any pending load on the recycled view is cleared before the default
            // picture is set, so an earlier row's request does not replace it.
            Glide.with(mContext.getApplicationContext()).clear(iv_cover);
            iv_cover.setImageResource(R.mipmap.default_avatar);
        }

        helper.setText(R.id.tv_name, userInfo.getNickname());
        helper.setImageResource(R.id.iv_gender, userInfo.getGender() == 0 ? R.mipmap.icon_man : R.mipmap.icon_woman);
        helper.setText(R.id.tv_age, "" + userInfo.getAge());

        // The flag passed to setGone means visible. Empty content hides the text, and otherwise
        // the text is shown and filled.
        if (TextUtils.isEmpty(plazaInfo.getContent())) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);
            helper.setText(R.id.tv_content, plazaInfo.getContent());
        }

        // A meet date above 0 gives the formatted month and day followed by the time name. A meet
        // date of 0 or less shows the unlimited_time text.
        helper.setText(R.id.tv_time, plazaInfo.getMeetDate() > 0 ? DateUtils.formatMonthDay(plazaInfo.getMeetDate()) + " " + plazaInfo.getMeetTimeName() : mContext.getResources().getString(R.string.unlimited_time));

        if (TextUtils.isEmpty(plazaInfo.getMeetCityName())) {
            helper.setGone(R.id.tv_location, false);
        } else {
            helper.setGone(R.id.tv_location, true);
            helper.setText(R.id.tv_location, plazaInfo.getMeetCityName());
        }

        TextView tv_signUp = helper.getView(R.id.tv_signUp);
        // When the current user owns the card in mode 1, a status badge is shown and the label
        // reads view_enrollment with the apply count, for example (3). The badge shows ended in
        // grey when applyStatus is 0, and otherwise shows appointment_start with a leading dot
        // drawable.
        if (userInfo.getUid() == currentUserId) {
            if (mode == 1) {
                TextView tv_status = helper.getView(R.id.tv_status);
                tv_status.setVisibility(View.VISIBLE);
                tv_signUp.setText(mContext.getResources().getString(R.string.view_enrollment)+ "("+item.getPlazaInfo().getApplyNum()+")");
                setSignUpEnabled(tv_signUp, true);
                if (plazaInfo.getApplyStatus() == 0) {
                    tv_status.setText(mContext.getString(R.string.ended));
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    tv_status.setBackgroundResource(R.drawable.shape_my_appintment_end_bg);
                    tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    tv_status.setText(mContext.getString(R.string.appointment_start));
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tv_status.setBackgroundResource(R.drawable.shape_my_appintment_bg);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_on_line_circle);
                    tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                }
            } else {
                // When the current user owns the card outside mode 1, applyStatus 0 gives ended,
                // and any other value gives the view_enrollment label with the count.
                if (plazaInfo.getApplyStatus() == 0) {
                    tv_signUp.setText(mContext.getString(R.string.ended));
                    setSignUpEnabled(tv_signUp, false);
                } else {
                    tv_signUp.setText(mContext.getResources().getString(R.string.view_enrollment)+ "("+item.getPlazaInfo().getApplyNum()+")");
                    setSignUpEnabled(tv_signUp, true);
                }

            }
        } else {
            // On other users' cards, applyStatus 0 gives ended. Otherwise the label is signed_up
            // if isApply is 1, plain sign_up if applyNum is 0, or sign_up with the count, so 5
            // applicants gives sign_up(5).
            if (plazaInfo.getApplyStatus() == 0) {
                tv_signUp.setText(mContext.getString(R.string.ended));
                setSignUpEnabled(tv_signUp, false);
            } else {
                if (plazaInfo.getIsApply() == 1) {
                    tv_signUp.setText(mContext.getString(R.string.signed_up));
                } else if (plazaInfo.getApplyNum() == 0) {
                    tv_signUp.setText(mContext.getString(R.string.sign_up));
                } else {
                    tv_signUp.setText(mContext.getString(R.string.sign_up)+"("+plazaInfo.getApplyNum()+")");
                }
                setSignUpEnabled(tv_signUp, true);
            }
        }

        // Taps on these children are reported through the adapter's item-child click listener, so
        // the host handles them there.
        helper.addOnClickListener(R.id.tv_signUp, R.id.tv_name, R.id.tv_content, R.id.iv_cover);
    }

    /**
     * Types 1 to 7, 9 and 10 each have their own icon, and any other value, including 8, falls
     * back to btn_qita.
     */
    public final int getPtypeIcon(int ptype) {
        int resId = 0;
        switch (ptype) {
            case 1:
                resId = R.mipmap.btn_kdy;
                break;
            case 2:
                resId = R.mipmap.btn_qcg;
                break;
            case 3:
                resId = R.mipmap.btn_cchh;
                break;
            case 4:
                resId = R.mipmap.btn_ly;
                break;
            case 5:
                resId = R.mipmap.btn_ypjh;
                break;
            case 6:
                resId = R.mipmap.btn_wyx;
                break;
            case 7:
                resId = R.mipmap.btn_yd;
                break;
            case 9:
                resId = R.mipmap.btn_ytpd;
                break;
            case 10:
                resId = R.mipmap.btn_df;
                break;
            default:
                resId = R.mipmap.btn_qita;
                break;
        }

        return resId;
    }

    public final void setSignUpEnabled(TextView tv_signUp, boolean enabled) {
    }
}
