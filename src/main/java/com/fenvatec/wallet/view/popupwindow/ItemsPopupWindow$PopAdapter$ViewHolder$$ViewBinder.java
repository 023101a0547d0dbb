/*
 * Binds the row view with id tv_ into the ViewHolder's tv field when ButterKnife.bind runs on a
 * row, and unbind clears the field again. The lookup is required, so a row layout without tv_
 * fails at bind time.
 */
package com.fenvatec.wallet.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class ItemsPopupWindow$PopAdapter$ViewHolder$$ViewBinder<T extends ItemsPopupWindow.PopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
  }
}
