/*
 * Finds the required titleBar view in the source and assigns it to the activity's field, failing
 * at bind time if the layout lacks it. Unbind clears the field so the activity stops holding the
 * view.
 */
package com.fenvatec.wallet.activity.spirit_record;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class SpiritRecordActivity$$ViewBinder<T extends SpiritRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
  }
}
