/*
 * Connects the map activity's layout to its fields and click handlers. bind looks up each view by
 * id inside the source, casts it into the matching field on the target, and attaches debounced
 * click listeners that forward to the activity's search, cancelEdit, onClick, onBackClick and
 * onMenu methods. unbind sets the same view fields back to null, so the fields are only usable
 * between the two calls. The search edit and the search button share one handler. Three views
 * share onClick, which tells them apart by id.
 */
package com.fenvatec.wallet.activity.explore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ExploreByMapActivity$$ViewBinder<T extends ExploreByMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so each of these
    // views must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_minerals_number, "field 'tvMineralsNumber'");
    target.tvMineralsNumber = finder.castView(view, R.id.tv_minerals_number, "field 'tvMineralsNumber'");
    view = finder.findRequiredView(source, R.id.tv_minerals_address, "field 'tvMineralsAddress'");
    target.tvMineralsAddress = finder.castView(view, R.id.tv_minerals_address, "field 'tvMineralsAddress'");
    view = finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tv_times, "field 'tvTimes'");
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'llDialog'");
    target.llDialog = finder.castView(view, R.id.ll_dialog, "field 'llDialog'");
    view = finder.findRequiredView(source, R.id.v_popupwindow_show_up, "field 'vPopupwindowShowUp'");
    // vPopupwindowShowUp and vCover are plain View fields, so the found view is assigned without a
    // cast.
    target.vPopupwindowShowUp = view;
    view = finder.findRequiredView(source, R.id.v_cover, "field 'vCover'");
    target.vCover = view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'search'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first click has
    // finished dispatching on the main thread, so a double tap does not open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelEdit'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelEdit();
      }
    });
    // The location button is kept as a field because cancelEdit passes it to onClick to reuse the
    // recentre path.
    view = finder.findRequiredView(source, R.id.btn_mining_location, "field 'btnMiningLocation' and method 'onClick'");
    target.btnMiningLocation = finder.castView(view, R.id.btn_mining_location, "field 'btnMiningLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close, btn_mining_menu_open, btnBack, btnMenu and btnSearch only get click listeners; the
    // activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mining_menu_open, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnMenu, "method 'onMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind set; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.tvMineralsNumber = null;
    target.tvMineralsAddress = null;
    target.tvTimes = null;
    target.llDialog = null;
    target.vPopupwindowShowUp = null;
    target.vCover = null;
    target.titleBarLayout = null;
    target.searchEdit = null;
    target.btnCancel = null;
    target.btnMiningLocation = null;
  }
}
