/*
 * Connects ImageGridActivity's mTitleBar to the view with id titleBar. findRequiredView fails if
 * that view is missing, and unbind drops the reference.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

// Generated code from Butter Knife. Do not modify!
public class ImageGridActivity$$ViewBinder<T extends ImageGridActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
