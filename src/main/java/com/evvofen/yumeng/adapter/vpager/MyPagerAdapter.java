/*
 * Supplies a fragment pager with one detail page per entry in the appointment list.
 * FragmentStatePagerAdapter asks getItem for a page only when it needs one. Each page is built by
 * turning the matching AppointmentInfo into a JSON string and passing it to
 * DynamicDetailFragment.newInstance.
 */
package com.evvofen.yumeng.adapter.vpager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.fastjson.JSON;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.fragment.DynamicDetailFragment;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    public Context context;

    public List<AppointmentInfo> appointments;

    public MyPagerAdapter(Context context, List<AppointmentInfo> infos, @NonNull FragmentManager fm,
                          int behavior) {
        super(fm, behavior);
        this.context=context;
        appointments=infos;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * The list is stored as given, not copied, so the page count follows any later change to that
     * same list.
     */
    @Override
    public int getCount() {
        return appointments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return DynamicDetailFragment.newInstance(JSON.toJSONString( appointments.get(position) ));
    }
}
