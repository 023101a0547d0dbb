/*
 * bind looks up the tab strip, the pager and the title bar in the activity's view and casts each
 * to its field's type. unbind sets the same three fields back to null, so the activity must not
 * use them after unbinding.
 */
package com.fenvatec.wallet.activity.minerals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

/**
 * Binds the three annotated views of MyMineralsActivity by id and throws if any of them is
 * missing from the layout.
 */
public class MyMineralsActivity$$ViewBinder<T extends MyMineralsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error when the id is absent or the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.tagLayout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tagLayout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.tagLayout = null;
    target.viewPager = null;
    target.titleBar = null;
  }
}
