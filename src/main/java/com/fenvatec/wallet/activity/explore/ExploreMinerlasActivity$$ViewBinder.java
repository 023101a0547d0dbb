/*
 * Connects ExploreMinerlasActivity to its layout through ButterKnife: bind looks up each view by
 * resource id, casts it to the field's type and stores it on the activity, then attaches click
 * handlers, and unbind clears the stored references. The bt_minerals button and the iv_choose view
 * both send their clicks to the same onclick method, which tells them apart by view id. Every
 * lookup is required, so bind must run after the layout is set and fails when an id is absent.
 */
package com.fenvatec.wallet.activity.explore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ExploreMinerlasActivity$$ViewBinder<T extends ExploreMinerlasActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_explore_pass, "field 'etExplorePass'");
    target.etExplorePass = finder.castView(view, R.id.et_explore_pass, "field 'etExplorePass'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tvMessageNum'");
    target.tvMessageNum = finder.castView(view, R.id.tv_message_num, "field 'tvMessageNum'");
    // This view is both stored in a field and given a click handler, so the description string
    // names both to identify it if the lookup fails.
    view = finder.findRequiredView(source, R.id.bt_minerals, "field 'btMinerals' and method 'onclick'");
    target.btMinerals = finder.castView(view, R.id.bt_minerals, "field 'btMinerals'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before calling
    // doClick, so a fast double tap on the submit button reaches onclick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_explore_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_explore_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.tv_expected_num, "field 'tv_expected_num'");
    target.tv_expected_num = finder.castView(view, R.id.tv_expected_num, "field 'tv_expected_num'");
    view = finder.findRequiredView(source, R.id.tv_max_num, "field 'tv_max_num'");
    target.tv_max_num = finder.castView(view, R.id.tv_max_num, "field 'tv_max_num'");
    view = finder.findRequiredView(source, R.id.et_minerlas_ad, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_minerlas_ad, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.tv_minerals_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_minerals_address, "field 'tv_address'");
    // iv_choose only gets a click listener and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_choose, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etExplorePass = null;
    target.etMessage = null;
    target.tvMessageNum = null;
    target.btMinerals = null;
    target.mTitleBar = null;
    target.et_num = null;
    target.tv_expected_num = null;
    target.tv_max_num = null;
    target.et_address = null;
    target.tv_address = null;
  }
}
