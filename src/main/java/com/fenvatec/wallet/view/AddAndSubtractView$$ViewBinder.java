/*
 * Connects AddAndSubtractView to its layout. bind finds the subtract button, number text and add
 * button by id and assigns them to the view's fields. Clicks on both buttons go to onClick through
 * DebouncingOnClickListener, which ignores repeated taps in quick succession. unbind only clears
 * the fields.
 */
package com.fenvatec.wallet.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class AddAndSubtractView$$ViewBinder<T extends AddAndSubtractView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract' and method 'onClick'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The number text gets only a field and no click listener.
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivSubtract = null;
    target.tvNum = null;
    target.ivAdd = null;
  }
}
