/*
 * Binds StepView's five layout children for ButterKnife. bind finds each required view in the
 * source and casts only the info text to TextView, and unbind clears the same five fields.
 */
package com.fenvatec.wallet.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class StepView$$ViewBinder<T extends StepView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.viewLineTop = finder.findRequiredView(source, R.id.view_line_top, "field 'viewLineTop'");
    target.viewCircle = finder.findRequiredView(source, R.id.view_circle, "field 'viewCircle'");
    target.viewLineBottom = finder.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    target.tvInfo = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'");
    target.vLeft = finder.findRequiredView(source, R.id.v_left, "field 'vLeft'");
  }

  @Override
  public void unbind(T target) {
    target.viewLineTop = null;
    target.viewCircle = null;
    target.viewLineBottom = null;
    target.tvInfo = null;
    target.vLeft = null;
  }
}
