/*
 * Shows AMap search tips as rows of a name and location text, with the location detail chosen from
 * the tip's name.
 */
package com.evvofen.yumeng.adapter;

import androidx.annotation.NonNull;

import com.amap.api.services.help.Tip;
import com.evvofen.yumeng.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MapSearchAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {
    public MapSearchAdapter() {
        super(R.layout.item_map_search);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, Tip item) {
        helper.setText(R.id.tv_title, item.getName());
        // Names containing the bus stop or subway station strings show only the district. Other
        // tips join the district and address with no separator, so district A and address B give
        // "AB".
        if (item.getName().contains(mContext.getString(R.string.bus_stop)) || item.getName().contains(mContext.getString(R.string.subway_station))) {
            helper.setText(R.id.tv_content, item.getDistrict());
        } else {
            helper.setText(R.id.tv_content, item.getDistrict() + item.getAddress());
        }
    }
}
