/*
 * Wires a SpriteSynthesisDialog's views for ButterKnife. bind finds the three required views in
 * the source and casts them into the dialog's fields. It sends taps on both buttons to the
 * dialog's single onClick, which tells them apart by view id. unbind clears the fields.
 */
package com.fenvatec.wallet.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class SpriteSynthesisDialog$$ViewBinder<T extends SpriteSynthesisDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.aasv = finder.castView(finder.findRequiredView(source, R.id.aasv, "field 'aasv'"), R.id.aasv, "field 'aasv'");
    target.tvMessage = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'"), R.id.tv_message, "field 'tvMessage'");
    View cancelButton = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    // A debouncing listener is used, so a rapid second tap is not passed on as another onClick.
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View confirmButton = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the button listeners set in bind stay on the
    // buttons.
    target.tvTitle = null;
    target.aasv = null;
    target.tvMessage = null;
  }
}
