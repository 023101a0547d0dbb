/*
 * Serves a pager framework Fragments from a list of BaseAppFragment by position, with optional
 * page titles. setData replaces both lists and calls notifyDataSetChanged so the pager reads the
 * count and items again.
 */
package com.fenvatec.wallet.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.fenvatec.wallet.base.BaseAppFragment;

import java.util.List;

public class AppFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    private List<BaseAppFragment> fragments;
    /**
     * Null after the two-argument constructor, in which case getPageTitle returns an empty string
     * for every page.
     */
    private List<String> titles;

    public AppFragmentPagerAdapter(FragmentManager fm, List<BaseAppFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public AppFragmentPagerAdapter(FragmentManager fm, List<BaseAppFragment> fragments,
                                   List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setData(List<BaseAppFragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is set it needs at least getCount() entries, otherwise get throws
        // IndexOutOfBoundsException.
        return titles == null ? "" : titles.get(position);
    }

}
