/*
 * Binds HelpSupportActivity's title bar, version text and code image by id, and routes taps on
 * tv_query to its onclick method. The tap goes through a debouncing listener, which drops a click
 * that arrives before the previous one has been handled. Unbind clears the three fields but leaves
 * the click listener on the view.
 */
package com.fenvatec.wallet.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class HelpSupportActivity$$ViewBinder<T extends HelpSupportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
    target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
    view = finder.findRequiredView(source, R.id.tv_query, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.tv_version = null;
    target.iv_code = null;
  }
}
