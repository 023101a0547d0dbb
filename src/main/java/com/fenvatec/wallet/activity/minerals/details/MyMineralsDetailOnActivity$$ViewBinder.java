/*
 * Connects MyMineralsDetailOnActivity to its inflated layout. bind looks up fourteen required
 * views by id, casts each to its field's type and stores it on the activity, then wires two
 * clickable views to the activity's single onClick handler. unbind sets the same fourteen fields
 * back to null. bind must run after the layout is set, because findRequiredView fails when an id
 * is absent; the activity calls it right after setContentView and calls unbind in onDestroy.
 */
package com.fenvatec.wallet.activity.minerals.details;

import android.view.View;

import com.fenvatec.wallet.R;

public class MyMineralsDetailOnActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.minerals.details.MyMineralsDetailOnActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds a view by id in source, here the activity, and casts it to the
     * declared field type. The quoted text names the field in the error raised when the view is
     * missing or the cast fails. Some field names differ from their ids: tv_id is bound from
     * tv_minerlas_id, and tv_capital from tv_explore_capital.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.title, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.tv_minerlas_id, "field 'tv_id'");
        target.tv_id = finder.castView(view, R.id.tv_minerlas_id, "field 'tv_id'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_append_address, "field 'tv_append_address'");
        target.tv_append_address = finder.castView(view, R.id.tv_append_address, "field 'tv_append_address'");
        view = finder.findRequiredView(source, R.id.tv_explore_capital, "field 'tv_capital'");
        target.tv_capital = finder.castView(view, R.id.tv_explore_capital, "field 'tv_capital'");
        view = finder.findRequiredView(source, R.id.tv_expected_num, "field 'tv_expected_num'");
        target.tv_expected_num = finder.castView(view, R.id.tv_expected_num, "field 'tv_expected_num'");
        view = finder.findRequiredView(source, R.id.tv_max_num, "field 'tv_max_num'");
        target.tv_max_num = finder.castView(view, R.id.tv_max_num, "field 'tv_max_num'");
        view = finder.findRequiredView(source, R.id.tv_get_num, "field 'tv_get_num'");
        target.tv_get_num = finder.castView(view, R.id.tv_get_num, "field 'tv_get_num'");
        view = finder.findRequiredView(source, R.id.tv_fell_minerlas, "field 'tv_fell_minerlas'");
        target.tv_fell_minerlas = finder.castView(view, R.id.tv_fell_minerlas, "field 'tv_fell_minerlas'");
        view = finder.findRequiredView(source, R.id.rl_address_add, "field 'rl_address_add'");
        target.rl_address_add = finder.castView(view, R.id.rl_address_add, "field 'rl_address_add'");
        view = finder.findRequiredView(source, R.id.rl_mine_pwd, "field 'rl_mine_pwd'");
        target.rl_mine_pwd = finder.castView(view, R.id.rl_mine_pwd, "field 'rl_mine_pwd'");
        view = finder.findRequiredView(source, R.id.tv_mine_pwd, "field 'tv_mine_pwd'");
        target.tv_mine_pwd = finder.castView(view, R.id.tv_mine_pwd, "field 'tv_mine_pwd'");
        view = finder.findRequiredView(source, R.id.tv_minerals_ststue, "field 'tv_minerals_ststue'");
        target.tv_minerals_ststue = finder.castView(view, R.id.tv_minerals_ststue, "field 'tv_minerals_ststue'");
        view = finder.findRequiredView(source, R.id.iv_location_icon, "field 'iv_location_icon'");
        target.iv_location_icon = finder.castView(view, R.id.iv_location_icon, "field 'iv_location_icon'");
        // rl_address and bt_mine_pwd are not kept in fields. Both listeners forward to the same
        // target.onClick, which tells them apart by view id. DebouncingOnClickListener ignores
        // further clicks until the current one has been handled, so a double tap produces one
        // call.
        view = finder.findRequiredView(source, R.id.rl_address, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.bt_mine_pwd, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onClick(v
                        );
                    }
                });
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity holds no view references
     * afterwards. The click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.titlebar = null;
        target.tv_id = null;
        target.tv_address = null;
        target.tv_append_address = null;
        target.tv_capital = null;
        target.tv_expected_num = null;
        target.tv_max_num = null;
        target.tv_get_num = null;
        target.tv_fell_minerlas = null;
        target.rl_address_add = null;
        target.rl_mine_pwd = null;
        target.tv_mine_pwd = null;
        target.tv_minerals_ststue = null;
        target.iv_location_icon = null;

    }
}
