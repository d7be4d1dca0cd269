/*
 * Binds each applicant row of a list: nickname, a contact label chosen by gender, formatted
 * creation time, avatar and attached image, plus a divider that is hidden on the last row. The
 * Activity passed to the constructor is used for resources, image loading and launching screens.
 * Each row gets three click handlers. The avatar opens PersonalDetailsActivity and the image opens
 * AlbumPreviewActivity. The contact label forwards the item to a ContactListener that callers
 * attach through setContactListener.
 */
package com.evvofen.yumeng.adapter;

import app.ui.callback.SingleClickListener;
import app.util.DateUtils;
import app.util.ImageLoader;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AlbumPreviewActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.bean.ApplyListResponseBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedCorners;

public class ApplyListAdapter extends BaseQuickAdapter<ApplyListResponseBean, BaseViewHolder> {

    /**
     * Stays null until setContactListener is called, and until then contact clicks do nothing.
     */
    public ContactListener contactListener;
    public List<ApplyListResponseBean> applyList = new ArrayList<>();
    public Activity activity;

    public ApplyListAdapter(Activity activity,int layoutResId, @Nullable List<ApplyListResponseBean> applyList) {
        super(layoutResId, applyList);
        // Keeps the same list reference handed to the base adapter, so the last-row check in
        // convert measures the list that is actually displayed.
        this.applyList = applyList;
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, final ApplyListResponseBean item) {
        ImageView iv_item_logo = helper.getView(R.id.iv_item_logo);
        ImageView iv_item_pic = helper.getView(R.id.iv_item_pic);
        TextView tv_item_userName = helper.getView(R.id.tv_item_userName);
        TextView tv_item_contact = helper.getView(R.id.tv_item_contact);
        TextView tv_item_date = helper.getView(R.id.tv_item_date);

        tv_item_userName.setText(item.getUserInfo().getNickname());

        // Gender 0 selects contact_him, and any other value selects contact_her.
        String str = activity.getResources().getString(item.getUserInfo().getGender() == 0 ? R.string.contact_him : R.string.contact_her) ;
        tv_item_contact.setText(str);

        tv_item_date.setText(DateUtils.formatDateTime(item.getCreateTime()));

        Glide.with(activity).load(item.getUserInfo().getAvatar()).apply(ImageLoader.defaultAvatarOptions()).into(iv_item_logo);

        // The placeholder shows while the image loads, and the result is drawn with corners
        // rounded through RoundedCorners(5).
        Glide.with(activity).load(item.getImg()).apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb)).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into(iv_item_pic);

        // Both branches are needed because holders are recycled. With 4 items only position 3
        // hides the divider, and a reused holder must show it again.
        if (helper.getAdapterPosition() == applyList.size()-1)
            helper.getView(R.id.view_item_line).setVisibility(View.GONE);
        else
            helper.getView(R.id.view_item_line).setVisibility(View.VISIBLE);

        iv_item_logo.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reads the user from the item captured when the row was bound, so a click refers
                // to the row it was bound for.
                final UserInfo userInfo = item.getUserInfo();
                if (getActivity(ApplyListAdapter.this) != null && userInfo != null ) {
                    PersonalDetailsActivity.startDefault(getActivity(ApplyListAdapter.this), userInfo.getAvatar(), userInfo.getNickname(), (int) userInfo.getUid(), 8);
                }
            }
        });

        tv_item_contact.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (getContactListener(ApplyListAdapter.this) != null) {
                    getContactListener(ApplyListAdapter.this).onContactClick(item);
                }
            }
        });

        iv_item_pic.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AlbumPreviewActivity.showSingleUrl(getActivity(ApplyListAdapter.this), item.getImg());

            }
        });
    }

    /**
     * These static accessors let the anonymous listeners read the adapter's fields when a click
     * happens rather than when the row is bound. A listener set after binding therefore still
     * takes effect.
     */
    public static Activity getActivity(ApplyListAdapter adapter) {
        return adapter.activity;
    }

    public static ContactListener getContactListener(ApplyListAdapter adapter) {
        return adapter.contactListener;
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public ApplyListAdapter setContactListener(ContactListener contactListener) {
        this.contactListener = contactListener;
        return this;
    }

    public interface ContactListener {
        void onContactClick(ApplyListResponseBean applyListResponseBean);
    }
}
