/*
 * Connects the contact-picker screen's views to its fields and click handlers. bind finds each
 * required view by id in the source and casts it into the matching field on the target. For the
 * cancel, back and search buttons it attaches a DebouncingOnClickListener that forwards the click
 * to the target's cancelEdit, back or search method. unbind clears only the six view fields,
 * because the back and search buttons are wired for clicks but never stored.
 */
package com.fenvatec.wallet.activity.transfer.given;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.SideBar;

public class GivenContactActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.transfer.given.GivenContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    // The description string names both the field and the method, because this one view is stored
    // in a field and also gets a click handler.
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelEdit'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.cancelEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.side_bar_dialog, "field 'sideBarDialog'");
    target.sideBarDialog = finder.castView(view, R.id.side_bar_dialog, "field 'sideBarDialog'");
    // Only a click handler is attached here; no field receives this view, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSearch, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set during bind stay on the views; only the target's references are dropped.
    target.titleBarLayout = null;
    target.searchEdit = null;
    target.btnCancel = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.sideBarDialog = null;
  }
}
