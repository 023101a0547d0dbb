/*
 * Binds MainActivity's bottom bar: bind finds the required view with id mainBB and casts it into
 * the target field, and unbind sets that field back to null.
 */
package com.fenvatec.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class MainActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainBB, "field 'mainBB'");
    target.mainBB = finder.castView(view, R.id.mainBB, "field 'mainBB'");
  }

  @Override
  public void unbind(T target) {
    target.mainBB = null;
  }
}
