/*
 * Connects the activity's view fields to the views in its layout and sends its clicks to the
 * activity. bind finds each required view by id in source through the Finder, casts it into the
 * matching target field, and gives three views a debouncing listener that passes every click to
 * target.onClick. unbind clears the same twelve fields. bind has to run before the activity reads
 * any bound field. The quoted string in each lookup is the description reported when a view is
 * missing or has the wrong type.
 */
package com.fenvatec.wallet.activity.minerals.details;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class MyMineralsDetailCancelActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.minerals.details.MyMineralsDetailCancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, holding each found view until it is cast into
    // its field or given a listener.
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
    // tv_delete is used twice, as a field and as a click source, so its lookup description names
    // both uses; the cast below then stores it before the listener is attached.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not reach
    // target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_add, "field 'rl_address_add'");
    target.rl_address_add = finder.castView(view, R.id.rl_address_add, "field 'rl_address_add'");
    view = finder.findRequiredView(source, R.id.rl_mine_pwd, "field 'rl_mine_pwd'");
    target.rl_mine_pwd = finder.castView(view, R.id.rl_mine_pwd, "field 'rl_mine_pwd'");
    view = finder.findRequiredView(source, R.id.tv_mine_pwd, "field 'tv_mine_pwd'");
    target.tv_mine_pwd = finder.castView(view, R.id.tv_mine_pwd, "field 'tv_mine_pwd'");
    view = finder.findRequiredView(source, R.id.tv_minerals_ststue, "field 'tv_minerals_ststue'");
    target.tv_minerals_ststue = finder.castView(view, R.id.tv_minerals_ststue, "field 'tv_minerals_ststue'");
    // rl_address and bt_mine_pwd are looked up only to attach click listeners. They get no field,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_mine_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.tv_id = null;
    target.tv_address = null;
    target.tv_append_address = null;
    target.tv_capital = null;
    target.tv_expected_num = null;
    target.tv_max_num = null;
    target.tv_delete = null;
    target.rl_address_add = null;
    target.rl_mine_pwd = null;
    target.tv_mine_pwd = null;
    target.tv_minerals_ststue = null;
  }
}
