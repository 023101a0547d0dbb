/*
 * Connects AddAndSubtractEditView to its inflated layout. bind looks up the subtract button,
 * number field and add button by id and stores them in the view's fields. Clicks on both buttons
 * go to the view's onClick through DebouncingOnClickListener, which ignores repeated taps in quick
 * succession. unbind clears the three fields.
 */
package com.fenvatec.wallet.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class AddAndSubtractEditView$$ViewBinder<T extends AddAndSubtractEditView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // each of these ids must exist.
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract' and method 'onClick'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNum = finder.castView(finder.findRequiredView(source, R.id.et_num, "field 'etNum'"), R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivSubtract = null;
    target.etNum = null;
    target.ivAdd = null;
  }
}
