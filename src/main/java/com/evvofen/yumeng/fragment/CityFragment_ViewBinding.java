/*
 * Connects CityFragment's fields to its layout views and routes clicks on nine ids to
 * onViewClicked. The constructor binds each field, then walks an id array, wiring a debouncing
 * listener on each view and recording it in clickViews. unbind clears the target first, then the
 * fields, then detaches those listeners, and it throws if called twice.
 */
package com.evvofen.yumeng.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds CityFragment's views (its @BindView fields) and sends the clicks of its @OnClick ids to
 * onViewClicked.
 */
public class CityFragment_ViewBinding implements Unbinder {
    public CityFragment target;
    /**
     * Holds the views that were given click listeners, in the order of the clicks array, so unbind
     * can remove exactly those listeners.
     */
    public final List<View> clickViews = new ArrayList<>();

    @UiThread
    public CityFragment_ViewBinding(final CityFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is of another class; the quoted text
        // names the field in the error.
        target.tlCityTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_city_tabLayout, "field 'tlCityTabLayout'", TabLayout.class);
        target.vpCityContent = Utils.findRequiredViewAsType(source, R.id.vp_city_content, "field 'vpCityContent'", ViewPagerFixed.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mIvMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'mIvMap'", ImageView.class);
        target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
        target.mIvList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'mIvList'", ImageView.class);
        target.mLlLocationFail = Utils.findRequiredViewAsType(source, R.id.ll_location_fail, "field 'mLlLocationFail'", LinearLayout.class);
        target.mTvLocationMsg = Utils.findRequiredViewAsType(source, R.id.tv_locationMsg, "field 'mTvLocationMsg'", TextView.class);
        // mLlTab2 and mLlTab3 are looked up as plain View, so any view class with these ids is
        // accepted.
        target.mLlTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'mLlTab2'", View.class);
        target.mLlTab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'mLlTab3'", View.class);
        target.tvCitiyTab0 = Utils.findRequiredViewAsType(source, R.id.tv_citiy_tab0, "field 'tvCitiyTab0'", TextView.class);
        target.tvCitiyTab1 = Utils.findRequiredViewAsType(source, R.id.tv_citiy_tab1, "field 'tvCitiyTab1'", TextView.class);
        target.tvCitiyTab2 = Utils.findRequiredViewAsType(source, R.id.tv_citiy_tab2, "field 'tvCitiyTab2'", TextView.class);
        target.tvCitiyTab3 = Utils.findRequiredViewAsType(source, R.id.tv_citiy_tab3, "field 'tvCitiyTab3'", TextView.class);
        target.vCitiyTab0 = Utils.findRequiredViewAsType(source, R.id.v_citiy_tab0, "field 'vCitiyTab0'", View.class);
        target.vCitiyTab1 = Utils.findRequiredViewAsType(source, R.id.v_citiy_tab1, "field 'vCitiyTab1'", View.class);
        target.vCitiyTab2 = Utils.findRequiredViewAsType(source, R.id.v_citiy_tab2, "field 'vCitiyTab2'", View.class);
        target.vCitiyTab3 = Utils.findRequiredViewAsType(source, R.id.v_citiy_tab3, "field 'vCitiyTab3'", View.class);
        // Most of these ids are bound fields too, so one view serves as both field and click
        // source; an id added here reaches onViewClicked like the rest.
        int[] clicks = {R.id.iv_search, R.id.iv_map, R.id.iv_menu, R.id.iv_list, R.id.tv_citiy_tab0, R.id.tv_citiy_tab1, R.id.tv_citiy_tab2, R.id.tv_citiy_tab3, R.id.ll_location_fail};
        for (int id : clicks) {
            // Because the lookup is required, a missing click id fails at bind time rather than at
            // the first tap.
            View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
            clickViews.add(view);
            // A fresh listener per view captures the final target parameter, not the field, so it
            // keeps calling that fragment until unbind removes it.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets this.target be cleared first, so any later unbind throws
        // while these fields are still being reset.
        CityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tlCityTabLayout = null;
        target.vpCityContent = null;
        target.mIvSearch = null;
        target.mIvMap = null;
        target.mIvMenu = null;
        target.mIvList = null;
        target.mLlLocationFail = null;
        target.mTvLocationMsg = null;
        target.mLlTab2 = null;
        target.mLlTab3 = null;
        target.tvCitiyTab0 = null;
        target.tvCitiyTab1 = null;
        target.tvCitiyTab2 = null;
        target.tvCitiyTab3 = null;
        target.vCitiyTab0 = null;
        target.vCitiyTab1 = null;
        target.vCitiyTab2 = null;
        target.vCitiyTab3 = null;
        // Removing the listeners drops their captured fragment reference from the views.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Clearing the list stops the binding from holding the views.
        clickViews.clear();
    }
}
