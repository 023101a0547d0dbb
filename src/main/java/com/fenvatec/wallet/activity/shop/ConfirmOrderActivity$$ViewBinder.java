/*
 * Binds the confirm-order screen's views to its activity by resource id: bind casts the title bar
 * and list into the target's fields and sends pay-button clicks to the target's onClick through a
 * debouncing listener, while unbind sets both fields back to null.
 */
package com.fenvatec.wallet.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.title = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'");
    View view;
    // The pay button is looked up only to attach the listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.btn_order_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.rvList = null;
  }
}
