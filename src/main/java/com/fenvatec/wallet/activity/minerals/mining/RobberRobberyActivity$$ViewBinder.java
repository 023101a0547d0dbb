/*
 * Binds the robbery screen's views for ButterKnife by looking up each required view by id and
 * storing it in the activity's fields. unbind clears those fields again.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RobberRobberyActivity$$ViewBinder<T extends RobberRobberyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the layout lacks the id, and the quoted field name goes into that
    // error message.
    target.ivGif = finder.castView((View) finder.findRequiredView(source, R.id.iv_gif, "field 'ivGif'"), R.id.iv_gif, "field 'ivGif'");
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
  }

  /**
   * Clearing the references stops the binder holding views after the activity lets go of its
   * layout.
   */
  @Override public void unbind(T target) {
    target.ivGif = null;
    target.tvStatus = null;
  }
}
