/*
 * Binds ImageViewsActivity's page counter text and image pager by id, and sends taps on button1 to
 * its no-argument onClick through a debouncing listener. Unbind clears the two fields only.
 */
package com.fenvatec.wallet.activity.other;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ImageViewsActivity$$ViewBinder<T extends ImageViewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.vp_img, "field 'vpImg'");
    target.vpImg = finder.castView(view, R.id.vp_img, "field 'vpImg'");
    // The quoted string names the method, so a missing button1 is reported against onClick.
    view = finder.findRequiredView(source, R.id.button1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvNum = null;
    target.vpImg = null;
  }
}
