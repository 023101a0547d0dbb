/*
 * Connects the screen's title bar, list and refresh layout fields to the views with ids title,
 * rvList and trl. bind looks up each view through the finder, casts it to the field's type and
 * stores it on the target. unbind sets the same three fields back to null.
 */
package com.fenvatec.wallet.activity.minerals.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class YesterdayMineralEarningActivity$$ViewBinder<T extends YesterdayMineralEarningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView raises when the id
    // is not in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.trl, "field 'trl'");
    target.trl = (TwinklingRefreshLayout) finder.castView(view, R.id.trl, "field 'trl'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rvList = null;
    target.trl = null;
  }
}
