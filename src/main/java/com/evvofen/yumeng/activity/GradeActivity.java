/*
 * Shows two grade pages in a swipeable pager under a tab strip, with two custom header labels
 * styled to mark the current page. onCreate binds the views and then calls setupViewPager. That
 * method builds two GradeFragment instances, attaches them through CityVpUserlistAdapter, selects
 * the page named by the intent's "type" extra, and registers a listener that restyles the header
 * on every page change. Clicking a header label switches pages, and the rule view opens
 * GradeRuleActivity for the page being shown. Each lifecycle override calls ActivityAgent.onTrace
 * with true before delegating to the superclass.
 */
package com.evvofen.yumeng.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.CityVpUserlistAdapter;
import com.evvofen.yumeng.fragment.BaseFragment;
import com.evvofen.yumeng.fragment.GradeFragment;
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题:GradeActivity
 *
 */
public class GradeActivity extends BaseActivity {

    @BindView(R.id.tl_city_tabLayout)
    public TabLayout tlCityTabLayout;
    @BindView(R.id.vp_city_content)
    public ViewPagerFixed vpCityContent;
    /**
     * titles and fragments are filled in parallel. Index 0 is the grow-up page and index 1 the
     * wealth page, and the adapter receives both lists in that order.
     */
    public CityVpUserlistAdapter pagerAdapter;
    public List<String> titles;
    public List<BaseFragment> fragments;
    @BindView(R.id.tv_citiy_tab1)
    public TextView tvCitiyTab1;
    @BindView(R.id.v_citiy_tab1)
    public View vCitiyTab1;
    @BindView(R.id.v_citiy_tab0)
    public View vCitiyTab0;
    @BindView(R.id.tv_citiy_tab0)
    public TextView tvCitiyTab0;

    /**
     * Gives the selected page's label size 24 and the other size 16, swaps the two colour
     * resources between them, and shows only the selected page's underline view. Positions other
     * than 0 and 1 leave the header unchanged.
     */
    public final void updateTabStyle(int position) {
        switch (position) {
            case 0:
                tvCitiyTab0.setTextSize(24);
                tvCitiyTab1.setTextSize(16);
                tvCitiyTab0.setTextColor(getResources().getColor(R.color.black_222222));
                tvCitiyTab1.setTextColor(getResources().getColor(R.color.black_80222222));
                vCitiyTab0.setVisibility(View.VISIBLE);
                vCitiyTab1.setVisibility(View.GONE);
                break;
            case 1:
                tvCitiyTab0.setTextSize(16);
                tvCitiyTab1.setTextSize(24);
                tvCitiyTab0.setTextColor(getResources().getColor(R.color.black_80222222));
                tvCitiyTab1.setTextColor(getResources().getColor(R.color.black_222222));
                vCitiyTab0.setVisibility(View.GONE);
                vCitiyTab1.setVisibility(View.VISIBLE);
                break;
        }
    }
    public final void setupViewPager() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add(getString(R.string.grade_grow_up));
        titles.add(getString(R.string.grade_wealth));
        tlCityTabLayout.addTab(tlCityTabLayout.newTab());
        tlCityTabLayout.addTab(tlCityTabLayout.newTab());
        // Each fragment's argument is its page index plus one: 1 for page 0 and 2 for page 1. The
        // same offset is used when opening the rule screen.
        GradeFragment fragment0 = GradeFragment.newInstance(1);
        GradeFragment fragment1 = GradeFragment.newInstance(2);
        fragments.add(fragment0);
        fragments.add(fragment1);
        pagerAdapter = new CityVpUserlistAdapter(getSupportFragmentManager(), titles, fragments);
        vpCityContent.setAdapter(pagerAdapter);
        tlCityTabLayout.setupWithViewPager(vpCityContent);
        // type is a page index, 0 or 1. Without the extra it defaults to 0, the grow-up page.
        int type = getIntent().getIntExtra("type", 0);
        tlCityTabLayout.getTabAt(type).select();
        // The header is styled directly here because the page-change listener is registered only
        // afterwards, so it does not fire for this initial selection.
        updateTabStyle(type);
        vpCityContent.setCurrentItem(type);
        vpCityContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for the setCurrentItem calls in onViewClicked, so the custom
                // header stays in step with the pager from this one place.
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        // Binding must come before setupViewPager, which dereferences the bound tab layout, pager
        // and header views.
        ButterKnife.bind(this);
        setupViewPager();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeActivity", "onCreate", false);
    }

    @OnClick({R.id.back, R.id.tv_citiy_tab0, R.id.tv_citiy_tab1, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_citiy_tab0:
                // Only the page changes here; the header restyle follows through onPageSelected.
                vpCityContent.setCurrentItem(0, true);
                break;
            case R.id.tv_citiy_tab1:
                vpCityContent.setCurrentItem(1, true);
                break;
            case R.id.tv_rule:
                // Page index plus one gives the rule type. On page 1 this passes 2, which
                // GradeRuleActivity treats as the wealth rules, and on page 0 it passes 1, the
                // grow-up rules.
                GradeRuleActivity.start(this, vpCityContent.getCurrentItem() + 1);
                break;
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
