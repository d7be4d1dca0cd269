/*
 * Shows a fixed list of membership privileges, each an icon, title and description taken from
 * resources. The whole list is built once in the constructor, with the female set when genderMode
 * is 1 and the male set otherwise, and handed to the adapter with setNewData; convert only copies
 * the three fields into item_power views. Changing genderMode afterwards needs a new adapter, as
 * nothing rebuilds the list.
 */
package com.evvofen.yumeng.adapter;

import app.util.ChannelSwitches;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.MemberPrice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PowerAdapter extends BaseQuickAdapter<MemberPrice.PrivilegeBean, BaseViewHolder> {

    /**
     * Holds the constructor's Context; the constructor reads the strings through it, while convert
     * uses only the item's data.
     */
    public Context context;

    /**
     * Titles and descriptions are resolved to strings here, so they follow the locale active when
     * the adapter is built.
     */
    public PowerAdapter(Context context,int genderMode) {
        super(R.layout.item_power);
        this.context = context;
        List<MemberPrice.PrivilegeBean> datas = new ArrayList<>();

        // The female order is 1, 2, 3, 9, 5, 8, then 6 when allowed, then 4 and 7, giving eight or
        // nine rows; the list order is the on-screen order.
        if (genderMode == 1){
            MemberPrice.PrivilegeBean p1 = new MemberPrice.PrivilegeBean();
            p1.setRes(R.mipmap.icon_female_power1);
            p1.setTitle(context.getString(R.string.power_txt1));
            p1.setContent(context.getString(R.string.power_content1));
            datas.add(p1);
            MemberPrice.PrivilegeBean p2 = new MemberPrice.PrivilegeBean();
            p2.setRes(R.mipmap.icon_female_power2);
            p2.setTitle(context.getString(R.string.power_txt2));
            p2.setContent(context.getString(R.string.power_content2));
            datas.add(p2);
            MemberPrice.PrivilegeBean p3 = new MemberPrice.PrivilegeBean();
            p3.setRes(R.mipmap.icon_female_power3);
            p3.setTitle(context.getString(R.string.power_txt3));
            p3.setContent(context.getString(R.string.power_content3));
            datas.add(p3);

            MemberPrice.PrivilegeBean p9 = new MemberPrice.PrivilegeBean();
            p9.setRes(R.mipmap.icon_female_power9);
            p9.setTitle(context.getString(R.string.power_txt9));
            p9.setContent(context.getString(R.string.power_content9));
            datas.add(p9);
            MemberPrice.PrivilegeBean p5 = new MemberPrice.PrivilegeBean();
            p5.setRes(R.mipmap.icon_female_power5);
            p5.setTitle(context.getString(R.string.power_txt5));
            p5.setContent(context.getString(R.string.power_content5));
            datas.add(p5);
            MemberPrice.PrivilegeBean p8 = new MemberPrice.PrivilegeBean();
            p8.setRes(R.mipmap.icon_female_power8);
            p8.setTitle(context.getString(R.string.power_txt8));
            p8.setContent(context.getString(R.string.power_content8));
            datas.add(p8);
            // Entry 6 is added only when ChannelSwitches.alwaysTrue() returns false; otherwise the
            // female list has eight entries.
            if(!ChannelSwitches.alwaysTrue()){
                MemberPrice.PrivilegeBean p6 = new MemberPrice.PrivilegeBean();
                p6.setRes(R.mipmap.icon_female_power6);
                p6.setTitle(context.getString(R.string.power_txt6));
                p6.setContent(context.getString(R.string.power_content6));
                datas.add(p6);
            }

            MemberPrice.PrivilegeBean p4 = new MemberPrice.PrivilegeBean();
            p4.setRes(R.mipmap.icon_female_power4);
            p4.setTitle(context.getString(R.string.power_txt4));
            p4.setContent(context.getString(R.string.power_content4));
            datas.add(p4);

            MemberPrice.PrivilegeBean p7 = new MemberPrice.PrivilegeBean();
            p7.setRes(R.mipmap.icon_female_power7);
            p7.setTitle(context.getString(R.string.power_txt7));
            p7.setContent(context.getString(R.string.power_content7));
            datas.add(p7);

        }else{
            // The male order runs 1 through 9 in sequence, with 7 depending on the same channel
            // switch as the female entry 6.
            MemberPrice.PrivilegeBean p1 = new MemberPrice.PrivilegeBean();
            p1.setRes(R.mipmap.icon_power1);
            p1.setTitle(context.getString(R.string.man_power_txt1));
            p1.setContent(context.getString(R.string.man_power_content1));
            datas.add(p1);
            MemberPrice.PrivilegeBean p2 = new MemberPrice.PrivilegeBean();
            p2.setRes(R.mipmap.icon_power2);
            p2.setTitle(context.getString(R.string.man_power_txt2));
            p2.setContent(context.getString(R.string.power_content2));
            datas.add(p2);
            MemberPrice.PrivilegeBean p3 = new MemberPrice.PrivilegeBean();
            p3.setRes(R.mipmap.icon_power3);
            p3.setTitle(context.getString(R.string.man_power_txt3));
            p3.setContent(context.getString(R.string.man_power_content3));
            datas.add(p3);
            MemberPrice.PrivilegeBean p4 = new MemberPrice.PrivilegeBean();
            p4.setRes(R.mipmap.icon_power4);
            p4.setTitle(context.getString(R.string.man_power_txt4));
            p4.setContent(context.getString(R.string.man_power_content4));
            datas.add(p4);
            MemberPrice.PrivilegeBean p5 = new MemberPrice.PrivilegeBean();
            p5.setRes(R.mipmap.icon_power5);
            p5.setTitle(context.getString(R.string.man_power_txt5));
            p5.setContent(context.getString(R.string.man_power_content5));
            datas.add(p5);
            MemberPrice.PrivilegeBean p6 = new MemberPrice.PrivilegeBean();
            p6.setRes(R.mipmap.icon_power6);
            p6.setTitle(context.getString(R.string.man_power_txt6));
            p6.setContent(context.getString(R.string.man_power_content6));
            datas.add(p6);
            // When ChannelSwitches.alwaysTrue() returns true, entry 7 is skipped and the male list
            // goes from 6 straight to 8, eight rows in all.
            if(!ChannelSwitches.alwaysTrue()) {
                MemberPrice.PrivilegeBean p7 = new MemberPrice.PrivilegeBean();
                p7.setRes(R.mipmap.icon_power7);
                p7.setTitle(context.getString(R.string.man_power_txt7));
                p7.setContent(context.getString(R.string.man_power_content7));
                datas.add(p7);
            }
            MemberPrice.PrivilegeBean p8 = new MemberPrice.PrivilegeBean();
            p8.setRes(R.mipmap.icon_power8);
            p8.setTitle(context.getString(R.string.man_power_txt8));
            p8.setContent(context.getString(R.string.man_power_content8));
            datas.add(p8);

            MemberPrice.PrivilegeBean p9 = new MemberPrice.PrivilegeBean();
            p9.setRes(R.mipmap.icon_power9);
            p9.setTitle(context.getString(R.string.man_power_txt9));
            p9.setContent(context.getString(R.string.man_power_content9));
            datas.add(p9);
        }

        // setNewData replaces the adapter's list with the one just built and refreshes the view.
        setNewData(datas);
    }

    /**
     * The res field is passed to setImageResource as a drawable id, so it must hold a resource id
     * rather than a url.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, MemberPrice.PrivilegeBean item) {
        helper.setImageResource(R.id.iv_icon, item.getRes())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }

}
