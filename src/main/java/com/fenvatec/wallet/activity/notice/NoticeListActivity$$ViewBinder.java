/*
 * Binds the notice list screen's titleBar field to the view with id titleBar in the given source,
 * failing if that view is absent, and sets the field back to null on unbind.
 */
package com.fenvatec.wallet.activity.notice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
