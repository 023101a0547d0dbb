/*
 * Binds the filter screen's title bar, two date fields and type radio group to the activity.
 * Clicks on both date fields go to the activity's single onClick, which tells them apart by view
 * id. unbind clears the four fields.
 */
package com.fenvatec.wallet.activity.bill.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class BillFiltrateActivity$$ViewBinder<T extends BillFiltrateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.left_date, "field 'leftDate' and method 'onClick'");
    target.leftDate = finder.castView(view, R.id.left_date, "field 'leftDate'");
    // The debouncing wrapper ignores further clicks until the current one has been dispatched, so
    // a quick double tap forwards only one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_date, "field 'rightDate' and method 'onClick'");
    target.rightDate = finder.castView(view, R.id.right_date, "field 'rightDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_group, "field 'typeGroup'");
    target.typeGroup = finder.castView(view, R.id.type_group, "field 'typeGroup'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.leftDate = null;
    target.rightDate = null;
    target.typeGroup = null;
  }
}
