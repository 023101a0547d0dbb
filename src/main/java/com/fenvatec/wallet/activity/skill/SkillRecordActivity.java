/*
 * Shows skill records on two ViewPager pages, each a SkillRecordFragment holding its own record
 * type (11 and 12 by default). The title bar's right button toggles a filter popup. The first
 * press opens it with a button preselected from the current page's type; the second press runs
 * applyFilter and dismisses it. Radio buttons spread over two groups act as one choice and set
 * filterType. applyFilter turns filterType into a record type for one or both fragments, calls a()
 * on their refresh layouts and switches to the matching page. makeType and lostType persist, so
 * they decide what is preselected when the popup opens again.
 */
package com.fenvatec.wallet.activity.skill;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.skill.fragment.SkillRecordFragment;
import com.fenvatec.wallet.adapter.FragmentTabAdapter;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseFragment;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ScreenUtils;
import com.fenvatec.wallet.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SkillRecordActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tagLayout)
    TabLayout tagLayout;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Both pages stay referenced here so applyFilter can change their record types in place
     * instead of rebuilding the adapter.
     */
    private SkillRecordFragment makeFragment;
    private SkillRecordFragment lostFragment;

    private PopupWindow filterPopup;
    private RadioGroup typeGroup;
    private RadioGroup typeGroup2;
    /**
     * Index 0–4 taken from the checked radio button; it only reaches the fragments when
     * applyFilter runs on the second right-button press.
     */
    private int filterType;

    /**
     * Current record type of each page: 11 and 12 are the "all" values restored by filter 0.
     * Otherwise makeType takes 1 or 3 and lostType takes 2 or 4.
     */
    private int makeType = 11;
    private int lostType = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        ButterKnife.bind(this);
        titleBar.setTitleText(getStringResources(R.string.skill_record));
        titleBar.setOnTitleBarClickListener(this);
        titleBar.setRightBtnText(getString(R.string.bill_filtrate));
        setupViewPager();
        setupTabLayout();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Second press applies and then dismisses; the dismiss listener puts the button label back
        // to the filter text.
        if (filterPopup != null && filterPopup.isShowing()) {
            applyFilter();
            filterPopup.dismiss();
        } else {
            titleBar.setRightBtnText(getString(R.string.complete));
            // Page 0 is the first tab, so its type picks the preselected button; page 1 uses
            // lostType.
            if (viewPager.getCurrentItem() == 0) {
                showFilterPopup(makeType);
            } else {
                showFilterPopup(lostType);
            }
        }
    }

    private void setupViewPager() {
        List<BaseFragment> list = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        makeFragment = new SkillRecordFragment();
        makeFragment.setRecordType(makeType);
        list.add(makeFragment);
        titleList.add(CommonUtils.getStringRes(R.string.make));

        lostFragment = new SkillRecordFragment();
        lostFragment.setRecordType(lostType);
        list.add(lostFragment);
        titleList.add(CommonUtils.getStringRes(R.string.lost));

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), list, titleList);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive, so applyFilter can refresh the
        // page that is not showing.
        viewPager.setOffscreenPageLimit(2);
    }

    private void setupTabLayout() {
        tagLayout.setTabTextColors(CommonUtils.getColorCompat(R.color.tv_grey_999), CommonUtils.getColorCompat(R.color.tv_blue));
        tagLayout.setSelectedTabIndicatorColor(CommonUtils.getColorCompat(R.color.tv_blue));
        tagLayout.setTabMode(TabLayout.MODE_FIXED);
        tagLayout.setupWithViewPager(viewPager);
        // Tab spacing is set only after setupWithViewPager has created the tabs.
        CommonUtils.setTabMargin(50, tagLayout);
    }

    /**
     * The first call builds the popup and always checks the first button of typeGroup, ignoring
     * type. Later calls preselect from type: 4 checks typeGroup2's first button, 11 or 12 checks
     * typeGroup's first button, and any other value is used as a child index in typeGroup. For
     * example, makeType 3 checks typeGroup.getChildAt(3), which relies on typeGroup's children
     * being ordered like the filterType values.
     */
    private void showFilterPopup(int type) {
        if (filterPopup == null) {
            View contentView = getLayoutInflater().inflate(R.layout.pop_window_skill_record, null);
            // popup fills the screen below the title bar
            int Height = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this);
            // Height is the screen minus the status bar and the title bar's measured height. For
            // example, 1920 − 60 − 144 = 1716 px, so the popup ends at the screen bottom.
            filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, Height - titleBar.getMeasuredHeight());

            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleBar.setRightBtnText(getString(R.string.bill_filtrate));
                }
            });

            // A tap on the background dismisses without applyFilter, so nothing is refreshed,
            // although filterType keeps the last checked value.
            filterPopup.getContentView().findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterPopup.dismiss();
                }
            });

            typeGroup = (RadioGroup) contentView.findViewById(R.id.type_group);
            typeGroup2 = (RadioGroup) contentView.findViewById(R.id.type_group2);
            // size the second group's button like the buttons of the first group
            typeGroup2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View rb = typeGroup.getChildAt(0);
                    View rb2 = typeGroup2.getChildAt(0);
                    ViewGroup.LayoutParams params = rb2.getLayoutParams();
                    params.width = rb.getMeasuredWidth();
                    params.height = rb.getMeasuredHeight();
                    rb2.setLayoutParams(params);
                    // Removing the listener makes the resize happen once, after the first layout
                    // pass has measured typeGroup's buttons.
                    typeGroup2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            typeGroup.setOnCheckedChangeListener(this);
            typeGroup2.setOnCheckedChangeListener(this);
            // The listeners are attached before this check, so it goes through onCheckedChanged
            // and sets filterType from the first button.
            typeGroup.check(typeGroup.getChildAt(0).getId());

            // Not focusable and not outside-touchable, so touches outside the popup do not dismiss
            // it and the title bar stays usable for the second press.
            filterPopup.setFocusable(false);
            filterPopup.setOutsideTouchable(false);
        } else {
            if (type == 4) {
                typeGroup2.check(typeGroup2.getChildAt(0).getId());
            } else if (type == 11 || type == 12) {
                typeGroup.check(typeGroup.getChildAt(0).getId());
            } else {
                typeGroup.check(typeGroup.getChildAt(type).getId());
            }
        }
        filterPopup.update();
        filterPopup.showAsDropDown(titleBar, 0, 0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // −1 means no button is checked, as clearCheck reports; ignoring it keeps the previous
        // filterType.
        if (checkedId == -1) return;
        // An id outside these five leaves filterType unchanged.
        switch (checkedId) {
            case R.id.type_all:
                filterType = 0;
                break;
            case R.id.type_stolen:
                filterType = 1;
                break;
            case R.id.type_be_stolen:
                filterType = 2;
                break;
            case R.id.type_rob:
                filterType = 3;
                break;
            case R.id.type_be_rob:
                filterType = 4;
                break;
        }

        // the two groups act as one: clear the other group without triggering this listener
        if (filterType == 4) {
            typeGroup.setOnCheckedChangeListener(null);
            typeGroup.clearCheck();
            typeGroup.setOnCheckedChangeListener(this);
        } else {
            typeGroup2.setOnCheckedChangeListener(null);
            typeGroup2.clearCheck();
            typeGroup2.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Filter 0 resets both pages to 11 and 12 and refreshes both without changing the page.
     * Filters 1 and 3 go to the first page, and anything else goes to the second. For example,
     * filterType 2 sets lostType to 2, refreshes the lost fragment and shows page 1.
     */
    private void applyFilter() {
        if (filterType == 0) {
            makeType = 11;
            lostType = 12;

            makeFragment.setRecordType(makeType);
            makeFragment.getRefreshLayout().a();
            lostFragment.setRecordType(lostType);
            lostFragment.getRefreshLayout().a();
        } else if (filterType == 1 || filterType == 3) {
            makeType = filterType;

            makeFragment.setRecordType(makeType);
            makeFragment.getRefreshLayout().a();
            viewPager.setCurrentItem(0);
        } else {
            lostType = filterType;

            lostFragment.setRecordType(lostType);
            lostFragment.getRefreshLayout().a();
            viewPager.setCurrentItem(1);
        }
    }
}
