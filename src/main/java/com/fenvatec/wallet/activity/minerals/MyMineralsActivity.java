/*
 * Builds a three-page pager of mine lists with matching tab titles and loads each page lazily.
 * onCreate binds the views and sets the title. setupFragments then creates the fragments and their
 * titles in the same order and installs the pager adapter and listeners. setupTabLayout styles the
 * tabs and links them to the pager. loadTab calls a fragment's initData when its tab is selected
 * and once after the pager's first layout.
 */
package com.fenvatec.wallet.activity.minerals;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.adapter.AppFragmentPagerAdapter;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseAppFragment;
import com.fenvatec.wallet.fragemt.main.minerals.CompletedMineralsFragment;
import com.fenvatec.wallet.fragemt.main.minerals.MiNingMineralsFragment;
import com.fenvatec.wallet.fragemt.main.minerals.NoPayMineralsFragment;
import com.wallet.utils.CommonUtils;
import com.fenvatec.wallet.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的矿产
 * <p>
 * The user's mines in three tabs: unpaid, mining and completed. Each tab loads its first page the
 * first time it is shown.
 */
public class MyMineralsActivity extends BaseActivity {

    @Bind(R.id.tagLayout)
    TabLayout tagLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Index i holds the fragment of tab i; loadTab and the pager adapter rely on this order.
     */
    List<BaseAppFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        ButterKnife.bind(this);
        titleBar.setTitleText(getStringResources(R.string.label_my_mines));
        titleBar.setOnTitleBarClickListener(this);

        setupFragments();
        setupTabLayout();
    }

    private void setupFragments() {
        fragments = new ArrayList<>();
        // Filled in step with fragments, so each title names the page at the same index.
        List<String> titles = new ArrayList<>();
        fragments.add(new NoPayMineralsFragment());
        titles.add(CommonUtils.getStringRes(R.string.my_minerals_no_pay));
        fragments.add(new MiNingMineralsFragment());
        titles.add(CommonUtils.getStringRes(R.string.my_minerals_mining));
        fragments.add(new CompletedMineralsFragment());
        titles.add(CommonUtils.getStringRes(R.string.my_minerals_completed));
        // All three pages stay created, so a tab's list keeps its place when another is shown.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new AppFragmentPagerAdapter(getFragmentManager(), fragments, titles));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a tab loads it only if it still needs data, so switching back does not
                // reload it.
                loadTab(position);
            }
        });
        // The pages are created on the pager's first layout; the first tab loads after it.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                loadTab(viewPager.getCurrentItem());
            }
        });
    }

    private void loadTab(int position) {
        BaseAppFragment fragment = fragments.get(position);
        // needInitData keeps a page from loading twice; a null getView() means the page's view
        // does not exist yet, and the load is skipped.
        if (fragment.needInitData && fragment.getView() != null) {
            fragment.initData();
        }
    }

    private void setupTabLayout() {
        tagLayout.setTabTextColors(CommonUtils.getColorCompat(R.color.tv_grey_999),
                CommonUtils.getColorCompat(R.color.tv_blue));
        tagLayout.setSelectedTabIndicatorColor(CommonUtils.getColorCompat(R.color.tv_blue));
        // MODE_FIXED spreads the three tabs over the full width instead of scrolling them.
        tagLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager takes the tab texts from the adapter's page titles, so it must run
        // after the adapter is set, which onCreate's call order ensures.
        tagLayout.setupWithViewPager(viewPager);
    }
}
