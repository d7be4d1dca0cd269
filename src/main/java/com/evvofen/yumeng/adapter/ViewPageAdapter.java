/*
 * Feeds a list of fragments to a ViewPager through FragmentStatePagerAdapter, which saves and
 * restores the state of pages that leave the screen; every page title is empty.
 */
package com.evvofen.yumeng.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPageAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is then never asked for a page.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title for every page instead of null.
        return "";
    }
}
