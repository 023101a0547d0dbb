/*
 * Copies the mining screen's views out of the inflated layout into the target activity's fields.
 * Each view is found by id and cast to the field's declared type. The finish button also gets a
 * click listener that forwards to target.onClick(). unbind clears the same fields.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class MiningActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.minerals.mining.MiningActivity> implements ButterKnife.ViewBinder<T> {
  @Override  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field so that a missing required view reports which
    // field could not be bound; the following castView converts the View to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.iv_gif, "field 'ivGif'");
    target.ivGif = finder.castView(view, R.id.iv_gif, "field 'ivGif'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_seconds, "field 'tvSeconds'");
    target.tvSeconds = finder.castView(view, R.id.tv_seconds, "field 'tvSeconds'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onClick'");
    target.btFinish = finder.castView(view, R.id.bt_finish, "field 'btFinish'");
    // ButterKnife's debouncing listener drops rapid repeat clicks. MiningActivity later replaces
    // this listener with a plain one once a result is shown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_be_stolen_count, "field 'tv_be_stolen_count'");
    target.tv_be_stolen_count = finder.castView(view, R.id.tv_be_stolen_count, "field 'tv_be_stolen_count'");
  }

  /**
   * Nulls each field that bind assigned, so the activity stops holding the views. The click
   * listener set on the button is left in place.
   */
  @Override  public void unbind(T target) {
    target.ivGif = null;
    target.tvStatus = null;
    target.tvSeconds = null;
    target.tvExplain = null;
    target.ivStatus = null;
    target.btFinish = null;
    target.tv_be_stolen_count = null;
  }
}
