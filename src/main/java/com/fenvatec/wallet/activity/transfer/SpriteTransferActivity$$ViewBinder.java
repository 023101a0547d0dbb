/*
 * Binds the tab layout, view pager and title bar to the activity's fields, each required to exist
 * in the source. Unbind nulls all three fields so the activity stops holding the views once it is
 * unbound.
 */
package com.fenvatec.wallet.activity.transfer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class SpriteTransferActivity$$ViewBinder<T extends SpriteTransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagLayout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tagLayout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is cleared here, so the activity must not touch these views after
    // unbinding.
    target.tagLayout = null;
    target.viewPager = null;
    target.titleBar = null;
  }
}
