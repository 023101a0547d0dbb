/*
 * Connects AddContactActivity to its layout for ButterKnife. bind looks up six views (title bar,
 * search box, cancel icon, list, side bar and its letter popup) and stores them in the activity's
 * fields. It then sends clicks on cancel, confirm, back and search to the matching methods through
 * debouncing listeners, which ignore rapid repeat taps. unbind clears those six fields but leaves
 * the click listeners attached.
 */
package com.fenvatec.wallet.activity.huanxin.contact;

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

public class AddContactActivity$$ViewBinder<T extends AddContactActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBarLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'"), R.id.title_bar_layout, "field 'titleBarLayout'");
        target.searchEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'");
        // btnCancel is the only view that is both stored in a field and given a listener, so one
        // lookup serves both uses.
        View view = (View) finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelEdit'");
        target.btnCancel = (ImageView) finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelEdit();
            }
        });
        // Each required lookup fails if its id is missing, so every id looked up here must exist
        // in the activity's layout.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.sideBar = (SideBar) finder.castView((View) finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'"), R.id.side_bar, "field 'sideBar'");
        target.sideBarDialog = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.side_bar_dialog, "field 'sideBarDialog'"), R.id.side_bar_dialog, "field 'sideBarDialog'");
        view = (View) finder.findRequiredView(source, R.id.confirm_btn, "method 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnBack, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnSearch, "method 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound view fields are cleared; the activity keeps its adapter and its lists.
        target.titleBarLayout = null;
        target.searchEdit = null;
        target.btnCancel = null;
        target.recyclerView = null;
        target.sideBar = null;
        target.sideBarDialog = null;
    }
}
