/*
 * Binds the spirit-selection screen's views and click handlers for ButterKnife. Seven view fields
 * are looked up by id and cast into the target, and both the sort row and the select-all row route
 * clicks to onViewClicked.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class RobberSpiritsSelectActivity$$ViewBinder<T extends RobberSpiritsSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.tvNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    target.tvSelect = finder.castView((View) finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'"), R.id.tv_select, "field 'tvSelect'");
    target.ivSelect = finder.castView((View) finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'");
    // ll_select is used both as a field and as a click source, so one lookup serves both.
    view = (View) finder.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    // DebouncingOnClickListener drops a rapid repeat click before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcv = finder.castView((View) finder.findRequiredView(source, R.id.rcv, "field 'rcv'"), R.id.rcv, "field 'rcv'");
    target.ivAll = finder.castView((View) finder.findRequiredView(source, R.id.iv_all, "field 'ivAll'"), R.id.iv_all, "field 'ivAll'");
    // ll_select_all is only a click source and gets no field, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvNum = null;
    target.tvSelect = null;
    target.ivSelect = null;
    target.llSelect = null;
    target.rcv = null;
    target.ivAll = null;
  }
}
