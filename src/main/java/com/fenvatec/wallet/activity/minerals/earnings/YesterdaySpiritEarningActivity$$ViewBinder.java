/*
 * Connects the spirit earnings screen's titleBar, rvList and trl fields to the views with the same
 * ids. bind finds each required view, casts it and assigns it to the target, and unbind nulls all
 * three again.
 */
package com.fenvatec.wallet.activity.minerals.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class YesterdaySpiritEarningActivity$$ViewBinder<T extends YesterdaySpiritEarningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name if the id is not found in the source.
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
