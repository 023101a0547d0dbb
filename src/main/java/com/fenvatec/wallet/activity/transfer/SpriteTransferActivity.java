/*
 * Hosts two transfer screens, sprite transfer and imitation-gold transfer, as pages of a ViewPager
 * linked to a TabLayout. onCreate binds the views, builds the pager adapter, then attaches the
 * tabs. This order matters, because the tabs take their labels from the adapter's page titles. The
 * title bar's back button closes the activity and its right button opens the transfer record
 * screen.
 */
package com.fenvatec.wallet.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.wallet.utils.CommonUtils;
import com.fenvatec.wallet.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SpriteTransferActivity extends BaseActivity {

    @Bind(R.id.tagLayout)
    TabLayout tagLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sprite_transfer);
        ButterKnife.bind(this);
        titleBar.setOnTitleBarClickListener(this);
        setupViewPager();
        setupTabLayout();
        // This anonymous listener replaces the one set to the activity above and is the one in
        // effect.
        titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onBackClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                startActivity(new Intent(mContext, SpriteTransferRecordActivity.class));
            }
        });
    }

    private void setupViewPager() {
        // The two lists are filled in step, so the title at index i labels the fragment at index
        // i. getPageTitle relies on both lists having the same length.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new SpriteTransferFragment());
        titles.add(getString(R.string.sprite_transfer));
        fragments.add(new ImitationGoldTransferFragment());
        titles.add(getString(R.string.imitation_gold_transfer));
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));

    }

    private void setupTabLayout() {
        // Normal and selected tab text share one color, so only the indicator shows which tab is
        // selected.
        tagLayout.setTabTextColors(CommonUtils.getColorCompat(R.color.text_black_1a), CommonUtils.getColorCompat(R.color.text_black_1a));
        tagLayout.setSelectedTabIndicatorColor(CommonUtils.getColorCompat(R.color.tv_blue));//更改indicator的颜色
        //设置使用固定模式显示TabLayout
        tagLayout.setTabMode(TabLayout.MODE_FIXED);
        // Builds one tab per adapter page using getPageTitle, which is why the adapter must be set
        // first.
        tagLayout.setupWithViewPager(viewPager);
        //设置两个Tab之间的间距
        CommonUtils.setTabMargin(50, tagLayout);
    }

    /**
     * Serves pages from the lists it was given, which it stores as is. FragmentPagerAdapter calls
     * getItem only for a position whose fragment is not already held by the fragment manager.
     */
    class FragmentTabAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> list_Title) {
            super(fm);
            this.fragments = fragments;
            this.titles = list_Title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        //重写这个方法，将设置每个Tab的标题
        @Override
        public CharSequence getPageTitle(int position) {
            // Throws if titles is shorter than fragments, since positions range over
            // fragments.size().
            return titles.get(position);
        }
    }
}
