/*
 * Finds the title bar of the spirit income list screen by its id and stores it in the activity's
 * titleBar field; unbind clears that field again.
 */
package com.fenvatec.wallet.activity.bill.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class BillMineralDetailSpiritActivity$$ViewBinder<T extends BillMineralDetailSpiritActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
