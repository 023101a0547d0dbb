/*
 * Wires the position change screen's views and clicks onto its fields. bind looks up each required
 * view by id, casts it to the field's type and stores it on the target, then attaches click
 * handlers to the address row and the submit button. unbind later nulls the view fields, so any
 * field access after unbind sees null.
 */
package com.fenvatec.wallet.activity.explore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class PositionChangeActivity$$ViewBinder<T extends PositionChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each cast follows right after its lookup,
    // so a view missing from the layout fails here during binding rather than later in the
    // activity.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_minerals_address, "field 'tvMineralsAddress'");
    target.tvMineralsAddress = finder.castView(view, R.id.tv_minerals_address, "field 'tvMineralsAddress'");
    view = finder.findRequiredView(source, R.id.et_minerlas_ad, "field 'etMinerlasAd'");
    target.etMinerlasAd = finder.castView(view, R.id.et_minerlas_ad, "field 'etMinerlasAd'");
    view = finder.findRequiredView(source, R.id.tv_explore_capital, "field 'tvExploreCapital'");
    target.tvExploreCapital = finder.castView(view, R.id.tv_explore_capital, "field 'tvExploreCapital'");
    view = finder.findRequiredView(source, R.id.tv_explore_pass, "field 'tvExplorePass'");
    target.tvExplorePass = finder.castView(view, R.id.tv_explore_pass, "field 'tvExplorePass'");
    view = finder.findRequiredView(source, R.id.tv_leaving_message, "field 'tvLeavingMessage'");
    target.tvLeavingMessage = finder.castView(view, R.id.tv_leaving_message, "field 'tvLeavingMessage'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tvMessageNum'");
    target.tvMessageNum = finder.castView(view, R.id.tv_message_num, "field 'tvMessageNum'");
    view = finder.findRequiredView(source, R.id.tv_expected_num, "field 'tvExpectedNum'");
    target.tvExpectedNum = finder.castView(view, R.id.tv_expected_num, "field 'tvExpectedNum'");
    view = finder.findRequiredView(source, R.id.tv_expected_icon, "field 'tvExpectedIcon'");
    target.tvExpectedIcon = finder.castView(view, R.id.tv_expected_icon, "field 'tvExpectedIcon'");
    view = finder.findRequiredView(source, R.id.tv_max_num, "field 'tvMaxNum'");
    target.tvMaxNum = finder.castView(view, R.id.tv_max_num, "field 'tvMaxNum'");
    view = finder.findRequiredView(source, R.id.tv_max_icon, "field 'tvMaxIcon'");
    target.tvMaxIcon = finder.castView(view, R.id.tv_max_icon, "field 'tvMaxIcon'");
    // The address row and the submit button both call the same onClick, which tells them apart by
    // view id. The debouncing listener ignores further clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.ll_minerals_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the eleven view fields are cleared; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvMineralsAddress = null;
    target.etMinerlasAd = null;
    target.tvExploreCapital = null;
    target.tvExplorePass = null;
    target.tvLeavingMessage = null;
    target.tvMessageNum = null;
    target.tvExpectedNum = null;
    target.tvExpectedIcon = null;
    target.tvMaxNum = null;
    target.tvMaxIcon = null;
  }
}
