package com.fenvatec.wallet.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

/**
 * Both views are required in view_switch_title, or binding throws.
 */
public class SwitchTitleView$$ViewBinder<T extends SwitchTitleView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.viewLine = null;
  }
}
