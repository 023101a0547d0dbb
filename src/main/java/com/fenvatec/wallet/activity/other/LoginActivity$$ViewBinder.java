/*
 * Wires LoginActivity's annotated fields and its click handler to views looked up by id. bind
 * fills five fields and attaches a debounced onClick listener to frmLogin and lllll; unbind clears
 * the same five fields.
 */
package com.fenvatec.wallet.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class LoginActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.other.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.etAccount, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.etAccount, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.sdv, "field 'sdv'");
    target.sdv = finder.castView(view, R.id.sdv, "field 'sdv'");
    view = finder.findRequiredView(source, R.id.frmLogin, "field 'frmLogin' and method 'onClick'");
    target.frmLogin = finder.castView(view, R.id.frmLogin, "field 'frmLogin'");
    // DebouncingOnClickListener drops clicks that arrive right after one was handled, so a double
    // tap on frmLogin cannot start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lllll gets only the click listener, not a field.
    view = finder.findRequiredView(source, R.id.lllll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvLogin = null;
    target.etAccount = null;
    target.etPassword = null;
    target.sdv = null;
    target.frmLogin = null;
  }
}
