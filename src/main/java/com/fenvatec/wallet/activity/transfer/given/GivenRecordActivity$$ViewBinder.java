/*
 * Binds the record screen's title bar: bind looks up the required view with id titleBar and casts
 * it into the target's field, and unbind sets that field back to null.
 */
package com.fenvatec.wallet.activity.transfer.given;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class GivenRecordActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.transfer.given.GivenRecordActivity> implements ButterKnife.ViewBinder<T> {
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
