/*
 * Wires the address picker's title bar, map view, address list and confirm button onto its fields,
 * and routes confirm clicks through a debouncing listener to onViewClicked. unbind nulls the four
 * fields.
 */
package com.fenvatec.wallet.activity.explore.chooseaddress;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.mv, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mv, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.rv_address, "field 'rvAddress'");
    target.rvAddress = finder.castView(view, R.id.rv_address, "field 'rvAddress'");
    // The confirm button is both a field and a click target, so one lookup serves both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mapView = null;
    target.rvAddress = null;
    target.btnConfirm = null;
  }
}
