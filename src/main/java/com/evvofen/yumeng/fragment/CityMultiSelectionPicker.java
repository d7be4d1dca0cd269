/*
 * Shows a full-screen dialog for picking several cities. A province list chooses which cities the
 * city list shows, and each chosen city appears as a removable tag in mLayoutSelected. The
 * selectedCities list is shared by reference: the constructor stores it, the city adapter is built
 * on it, and tapping a tag removes the city from it before refreshing that adapter. initData looks
 * up the three views from rootView and initView then uses them. initView builds the adapters and a
 * tag for each city already in the list. Confirm dismisses the dialog and passes selectedCities to
 * the handler given through setListener.
 */
package com.evvofen.yumeng.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.DialogCityAdapter;
import com.evvofen.yumeng.adapter.DialogProvinceAdapter;
import com.evvofen.yumeng.bean.Province;
import com.evvofen.yumeng.widget.LineDecoration;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import app.ui.callback.CityListHandler;

public class CityMultiSelectionPicker extends BaseDialogFragment {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recycler_province)
    public RecyclerView mRecyclerProvince;
    @BindView(R.id.recycler_city)
    public RecyclerView mRecyclerCity;
    @BindView(R.id.layout_selected)
    public LinearLayout mLayoutSelected;

    /**
     * Supplies the left-hand list; may be null or empty, in which case the city list starts with
     * no data.
     */
    public List<Province> provinces;
    /**
     * Same list object the caller passed in, so removals made here are visible to the caller.
     */
    public List<Province.City> selectedCities;
    public DialogCityAdapter cityAdapter;
    public CityListHandler listener;

    /**
     * Stores both references without copying, so the caller keeps seeing later changes to
     * selectedCities.
     */
    public CityMultiSelectionPicker(List<Province> provinces, List<Province.City> selectedCities) {
        this.provinces = provinces;
        this.selectedCities = selectedCities;
    }

    /**
     * Handles a tap on a tag: the tag carries its City, so removing the view and then removing
     * that City from the list keeps the tags and the list in step; notifyDataSetChanged lets the
     * city adapter, built on the same list, redraw its rows.
     */
    private void removeSelectedView(View view) {
        mLayoutSelected.removeView(view);
        Province.City city = (Province.City) view.getTag();
        selectedCities.remove(city);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Assigns the views from rootView; initView dereferences these fields, so they must be set
        // before it runs.
        mRecyclerProvince = (RecyclerView) rootView.findViewById(R.id.recycler_province);
        mRecyclerCity = (RecyclerView) rootView.findViewById(R.id.recycler_city);
        mLayoutSelected = (LinearLayout) rootView.findViewById(R.id.layout_selected);
    }

    @Override
    public void initView() {
        mRecyclerProvince.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerCity.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        mRecyclerProvince.addItemDecoration(new LineDecoration());
        mRecyclerCity.addItemDecoration(new LineDecoration());

        // A province tap calls onProvinceSelected, which swaps the cities shown on the right.
        DialogProvinceAdapter adapter = new DialogProvinceAdapter(getContext(), provinces, this::onProvinceSelected);
        cityAdapter = new DialogCityAdapter(getContext(), selectedCities, new DialogCityAdapter.CityClickListener() {
            @Override
            public void onCitySelected(Province.City city, boolean b) {
                updateCityTag(city, b);
            }
        });
        mRecyclerProvince.setAdapter(adapter);
        mRecyclerCity.setAdapter(cityAdapter);

        // Starts the city list on the first province; a null or empty province list, or a null
        // first entry, leaves the city list without data.
        if (provinces != null && !provinces.isEmpty() && provinces.get(0) != null) {
            cityAdapter.setData(provinces.get(0).getCities());
        }
        //初始化选择城市
        for (Province.City city : selectedCities) {
            // Builds a tag for each city chosen before the dialog opened; updateCityTag only
            // changes views, so the list itself is left unchanged here.
            updateCityTag(city, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog fill the screen on a white background and sets its window animation
        // style.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.white);
        window.setWindowAnimations(R.style.anim_top_to_bottom_style);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                // Runs after dismiss; listener must have been set through setListener first, or
                // this call throws.
                listener.onCitiesLoaded(selectedCities);
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // Fits content to the system windows and lets the bar adjust layout when the soft keyboard
        // opens.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(3)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * With b false, removes the tag view whose tag equals city; with b true, inflates a new
     * TextView tag, even if one already exists for that city, so two true calls give two tags.
     */
    public final void updateCityTag(Province.City city, boolean b) {
        if (!b) {
            mLayoutSelected.removeView(mLayoutSelected.findViewWithTag(city));
            return;
        }
        TextView tvSelectedCity = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.picker_multi_selected, null);
        tvSelectedCity.setText(city.getName());
        tvSelectedCity.setTag(city);
        tvSelectedCity.setOnClickListener(this::removeSelectedView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Leaves a 13-pixel gap to the right of each tag, separating adjacent tags.
        params.setMargins(0, 0, 13, 0);
        mLayoutSelected.addView(tvSelectedCity, params);
    }

    private void onProvinceSelected(Province last, Province current) {
        // Only the newly chosen province matters; the city list is replaced with its cities.
        cityAdapter.setData(current.getCities());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_city_multi_selection;
    }

    public void setListener(CityListHandler handler) {
        listener = handler;
    }
}
