/*
 * Wires the select-spirits screen to its layout. bind looks up each required view by id and casts
 * it into the matching field on the target. It also routes the sort row and the select-all row to
 * the target's onViewClicked, and unbind clears the same fields.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class SelectSpiritsActivity$$ViewBinder<T extends SelectSpiritsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted description when the id is absent, so a
    // layout missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    // One lookup serves both the llSelect field and its click listener.
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    view = finder.findRequiredView(source, R.id.iv_all, "field 'ivAll'");
    target.ivAll = finder.castView(view, R.id.iv_all, "field 'ivAll'");
    // The select-all row gets only a click listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on their views.
    target.titleBar = null;
    target.tvNum = null;
    target.tvSelect = null;
    target.ivSelect = null;
    target.llSelect = null;
    target.rcv = null;
    target.ivAll = null;
  }
}
