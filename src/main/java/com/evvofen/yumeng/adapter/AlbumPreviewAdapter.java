/*
 * Pages through album fragments with a FragmentStatePagerAdapter, serving them in list order. The
 * constructor copies the given list into its own, so later changes to the caller's list do not
 * change the page count; a null list fails there.
 */
package com.evvofen.yumeng.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evvofen.yumeng.fragment.BaseAlbumFragment;

import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewAdapter<T extends BaseAlbumFragment> extends FragmentStatePagerAdapter {

    private List<T> fragments = new ArrayList<>();

    public AlbumPreviewAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments.addAll(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
