/*
 * Binds the navigation activity's single map view: bind finds the required view by id, casts it
 * and stores it in mAMapNaviView, and unbind sets that field back to null.
 */
package com.fenvatec.wallet.activity.explore;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class MineralsNavigationActivity$$ViewBinder<T extends MineralsNavigationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mAMapNaviView, "field 'mAMapNaviView'");
    target.mAMapNaviView = finder.castView(view, R.id.mAMapNaviView, "field 'mAMapNaviView'");
  }

  @Override public void unbind(T target) {
    target.mAMapNaviView = null;
  }
}
