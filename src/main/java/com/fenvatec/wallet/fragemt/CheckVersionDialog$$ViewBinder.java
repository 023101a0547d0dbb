/*
 * Wires CheckVersionDialog's tvMessage for ButterKnife. bind finds tv_message in source, failing
 * if it is absent, and casts it into the field; unbind sets the field back to null.
 */
package com.fenvatec.wallet.fragemt;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class CheckVersionDialog$$ViewBinder<T extends CheckVersionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
  }

  @Override public void unbind(T target) {
    target.tvMessage = null;
  }
}
