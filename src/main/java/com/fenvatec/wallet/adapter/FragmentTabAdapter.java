/*
 * Serves a support-library pager its Fragments from a list of BaseFragment by position, with
 * optional page titles. setData replaces both lists and calls notifyDataSetChanged so the pager
 * reads the count and items again.
 */
package com.fenvatec.wallet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvatec.wallet.base.BaseFragment;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    /**
     * Left null by the two-argument constructor, in which case every page title is an empty
     * string.
     */
    private List<String> titles;

    public FragmentTabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentTabAdapter(FragmentManager fm, List<BaseFragment> fragments,
                              List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setData(List<BaseFragment> fragments, List<String> titles) {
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
        // A non-null titles list needs an entry for each position below getCount(), otherwise get
        // throws.
        return titles == null ? "" : titles.get(position);
    }

}
