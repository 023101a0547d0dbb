/*
 * Finds the ViewPager with id vp_guide and assigns it to GuideActivity's mViewPager on bind, then
 * clears that field on unbind; the lookup fails if the layout lacks that id.
 */
package com.fenvatec.wallet.activity.other;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_guide, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
  }
}
