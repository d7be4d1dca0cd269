/*
 * Feeds a ViewPager a fixed list of BaseFragment pages and their titles, both supplied at
 * construction.
 */
package com.evvofen.yumeng.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evvofen.yumeng.fragment.BaseFragment;

import java.util.List;

public class CityVpUserlistAdapter extends FragmentStatePagerAdapter {

    public List<String> pageTitles;
    public List<BaseFragment> fragments;

    public CityVpUserlistAdapter(FragmentManager fm, List<String> pageTitles, List<BaseFragment> fragments) {
        super(fm);
        this.pageTitles = pageTitles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager instead of failing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // Indexes directly into the list, so it needs a non-null fragment list covering every
        // position getCount reports.
        return fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to fragments by position, so the title list needs at least as many
        // entries as there are fragments.
        return pageTitles.get(position);
    }
}
