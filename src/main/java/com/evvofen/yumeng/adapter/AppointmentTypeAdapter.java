/*
 * Shows one row per appointment type, pairing a bundled icon with the type's name, using the fixed
 * item_appointment_type layout.
 */
package com.evvofen.yumeng.adapter;

import android.widget.ImageView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.AppointmentTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AppointmentTypeAdapter extends BaseQuickAdapter<AppointmentTypeBean, BaseViewHolder> {

    protected AppointmentTypeAdapter() {
        super(R.layout.item_appointment_type);
    }

    @Override
    public void convert(BaseViewHolder helper, AppointmentTypeBean item) {
        // getUrl is passed to setImageResource, so it has to hold a drawable resource id rather
        // than a web address.
        helper.<ImageView>getView(R.id.iv_item_icon).setImageResource(item.getUrl());
        helper.setText(R.id.tv_item_name, item.getName());
    }
}
