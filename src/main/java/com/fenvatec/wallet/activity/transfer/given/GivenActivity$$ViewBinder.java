/*
 * Wires GivenActivity's six views for ButterKnife. bind finds each required id in source, casts it
 * into the matching target field, and gives the confirm button a debounced listener that calls
 * onClick.
 */
package com.fenvatec.wallet.activity.transfer.given;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class GivenActivity$$ViewBinder<T extends GivenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.count_edit, "field 'countEdit'");
    target.countEdit = finder.castView(view, R.id.count_edit, "field 'countEdit'");
    view = finder.findRequiredView(source, R.id.chip_count, "field 'chipCount'");
    target.chipCount = finder.castView(view, R.id.chip_count, "field 'chipCount'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    // One lookup feeds both the confirmBtn field and the click listener, so the description names
    // both uses for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  /**
   * Clears all six view fields; the confirm listener set in bind is not removed here.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.countEdit = null;
    target.chipCount = null;
    target.titleBar = null;
    target.confirmBtn = null;
    target.icon = null;
  }
}
