/*
 * Looks up each view the detail screen uses by resource id in the given source and stores it in
 * the matching activity field, then makes two further views call the activity's onClick through
 * debouncing listeners. bind has to run before the activity reads any of these fields. unbind
 * later sets the same twelve fields back to null.
 */
package com.fenvatec.wallet.activity.minerals.details;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class MyMineralsDetailFinishActivity$$ViewBinder<T extends MyMineralsDetailFinishActivity>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T t, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, and castView fails the same way when the view is not of the cast type, so the
        // layout must declare every id below with a matching type.
        t.titlebar = (TitleBar)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'titlebar'"), R.id.title, "field 'titlebar'");
        t.tv_id = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_minerlas_id, "field 'tv_id'"), R.id.tv_minerlas_id, "field 'tv_id'");
        t.tv_address = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
        t.tv_append_address = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_append_address, "field 'tv_append_address'"), R.id.tv_append_address, "field 'tv_append_address'");
        t.tv_capital = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_explore_capital, "field 'tv_capital'"), R.id.tv_explore_capital, "field 'tv_capital'");
        t.tv_expected_num = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_expected_num, "field 'tv_expected_num'"), R.id.tv_expected_num, "field 'tv_expected_num'");
        t.tv_max_num = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_max_num, "field 'tv_max_num'"), R.id.tv_max_num, "field 'tv_max_num'");
        t.tv_profit_num = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_profit_num, "field 'tv_profit_num'"), R.id.tv_profit_num, "field 'tv_profit_num'");
        // These two rows are stored as RelativeLayout, so their ids in the layout must be
        // RelativeLayout or a subclass of it.
        t.rl_address_add = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_address_add, "field 'rl_address_add'"), R.id.rl_address_add, "field 'rl_address_add'");
        t.rl_mine_pwd = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_mine_pwd, "field 'rl_mine_pwd'"), R.id.rl_mine_pwd, "field 'rl_mine_pwd'");
        t.tv_mine_pwd = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_mine_pwd, "field 'tv_mine_pwd'"), R.id.tv_mine_pwd, "field 'tv_mine_pwd'");
        t.tv_minerals_ststue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_minerals_ststue, "field 'tv_minerals_ststue'"), R.id.tv_minerals_ststue, "field 'tv_minerals_ststue'");
        // For method bindings the description names the method rather than a field; rl_address and
        // bt_mine_pwd are not kept in fields, and the one local is reused for both.
        View clickView = (View)finder.findRequiredView(source, R.id.rl_address, "method 'onClick'");
        // DebouncingOnClickListener drops a second tap that arrives before the first one has been
        // handled, so a quick double tap calls onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                // Both listeners forward to the same onClick, which tells the two views apart by
                // id.
                t.onClick(view);
            }
        });
        clickView = (View)finder.findRequiredView(source, R.id.bt_mine_pwd, "method 'onClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T t) {
        // Only the fields set in bind are cleared; the click listeners stay on their views.
        t.titlebar = null;
        t.tv_id = null;
        t.tv_address = null;
        t.tv_append_address = null;
        t.tv_capital = null;
        t.tv_expected_num = null;
        t.tv_max_num = null;
        t.tv_profit_num = null;
        t.rl_address_add = null;
        t.rl_mine_pwd = null;
        t.tv_mine_pwd = null;
        t.tv_minerals_ststue = null;
    }
}
