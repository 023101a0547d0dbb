/*
 * Connects SearchAddressNoActivity's views and click handlers to its inflated layout. bind looks
 * up each view by id, casts it, stores it in the matching activity field, and attaches click
 * listeners that call onViewClicked for the back button and onClick for the search-type row.
 * unbind clears the four view fields.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class SearchAddressNoActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.minerals.mining.SearchAddressNoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source layout; the quoted description
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.rv_address, "field 'rvAddress'");
    target.rvAddress = finder.castView(view, R.id.rv_address, "field 'rvAddress'");
    view = finder.findRequiredView(source, R.id.c_editText, "field 'cEditText'");
    target.cEditText = finder.castView(view, R.id.c_editText, "field 'cEditText'");
    view = finder.findRequiredView(source, R.id.tv_search_class, "field 'tvSearchClass'");
    target.tvSearchClass = finder.castView(view, R.id.tv_search_class, "field 'tvSearchClass'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener drops repeat taps that arrive before the first tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_class, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.rvAddress = null;
    target.cEditText = null;
    target.tvSearchClass = null;
    target.progressBar = null;
  }
}
