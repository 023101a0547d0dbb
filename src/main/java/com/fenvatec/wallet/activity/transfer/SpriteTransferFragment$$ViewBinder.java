/*
 * Connects SpriteTransferFragment to its layout: it finds the list, the refresh layout and the
 * select-all icon by id, casts them into the fragment's fields, and routes taps on the select-all
 * row and the transfer button to selectAll() and onClick(). bind must run before the fragment
 * touches those fields, and unbind clears them again.
 */
package com.fenvatec.wallet.activity.transfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SpriteTransferFragment$$ViewBinder<T extends SpriteTransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.trl, "field 'trl'");
    target.trl = finder.castView(view, R.id.trl, "field 'trl'");
    view = finder.findRequiredView(source, R.id.select_all_img, "field 'selectImg'");
    target.selectImg = finder.castView(view, R.id.select_all_img, "field 'selectImg'");
    // Each click target gets ButterKnife's debouncing listener, so rapid repeat taps on the row
    // are filtered rather than each calling selectAll().
    view = finder.findRequiredView(source, R.id.select_all_layout, "method 'selectAll'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_transfer_to_fragment, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three view fields are cleared; the click listeners set in bind stay on their views.
    target.rvList = null;
    target.trl = null;
    target.selectImg = null;
  }
}
