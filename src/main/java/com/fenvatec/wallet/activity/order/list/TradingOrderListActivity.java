/*
 * Shows trading orders in two tabs, waiting and completed, each backed by its own
 * OrderListFragment. onCreate sets the layout, binds the views and titles the bar, then builds the
 * fragments and the pager adapter before linking the tab strip to the pager. setupTabLayout must
 * come after setupFragments, because setupWithViewPager takes its tab titles from the adapter
 * already set on the pager.
 */
package com.fenvatec.wallet.activity.order.list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.order.list.fragment.OrderListFragment;
import com.fenvatec.wallet.adapter.FragmentTabAdapter;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseFragment;
import com.wallet.utils.CommonUtils;
import com.fenvatec.wallet.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TradingOrderListActivity extends BaseActivity {

    @Bind(R.id.tagLayout)
    TabLayout tagLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Status codes handed to each fragment under the "intent_type" key, which the fragment sends
     * with its order request.
     */
    private static final int STATUS_WAIT = 1;
    private static final int STATUS_COMPLETED = 4;

    List<BaseFragment> fragments;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        // Binding must follow setContentView so the ids resolve, and titleBar is used on the next
        // line.
        ButterKnife.bind(this);
        titleBar.setTitleText(getStringResources(R.string.trading_order_title));
        titleBar.setOnTitleBarClickListener(this);

        setupFragments();
        setupTabLayout();
    }

    private void setupFragments() {
        fragments = new ArrayList<>();
        // fragments and titles are filled in step, so index 0 is the waiting tab and index 1 the
        // completed tab in both lists.
        List<String> titles = new ArrayList<>();
        OrderListFragment fragmentWait = OrderListFragment.newInstance("intent_type", STATUS_WAIT);
        fragments.add(fragmentWait);
        titles.add(CommonUtils.getStringRes(R.string.trading_order_status_wait));

        OrderListFragment fragmentComplete = OrderListFragment.newInstance("intent_type", STATUS_COMPLETED);
        fragments.add(fragmentComplete);
        titles.add(CommonUtils.getStringRes(R.string.trading_order_status_completed));
        // 设置适配器
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
    }

    private void setupTabLayout() {
        tagLayout.setTabTextColors(CommonUtils.getColorCompat(R.color.tv_grey_999),
                CommonUtils.getColorCompat(R.color.tv_blue));
        tagLayout.setSelectedTabIndicatorColor(CommonUtils.getColorCompat(R.color.tv_blue));
        // MODE_FIXED spreads the two tabs across the full width instead of letting them scroll.
        tagLayout.setTabMode(TabLayout.MODE_FIXED);
        tagLayout.setupWithViewPager(viewPager);
        CommonUtils.setTabMargin(50, tagLayout);
    }
}
