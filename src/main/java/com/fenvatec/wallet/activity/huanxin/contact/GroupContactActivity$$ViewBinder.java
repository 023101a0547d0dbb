/*
 * Connects the group contact screen's views to the activity's fields and wires three buttons to
 * its methods. bind looks up each view by id in the source through the finder, casts it into the
 * matching field of the target, and sets click listeners that call cancelEdit, back and search.
 * unbind clears the six view fields again. bind must run after the layout is set, as the activity
 * does by calling ButterKnife.bind right after setContentView.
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

public class GroupContactActivity$$ViewBinder<T extends GroupContactActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the layout, and the quoted text names the
        // field or method in that error. castView then checks that the view has the field's type.
        view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
        target.titleBarLayout = (RelativeLayout) finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
        view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
        target.searchEdit = (EditText) finder.castView(view, R.id.search_edit, "field 'searchEdit'");
        // btnCancel is both stored in a field and given a listener, so the one lookup serves both
        // steps.
        view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelEdit'");
        target.btnCancel = (ImageView) finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap calls cancelEdit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelEdit();
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
        target.sideBar = (SideBar) finder.castView(view, R.id.side_bar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.side_bar_dialog, "field 'sideBarDialog'");
        target.sideBarDialog = (TextView) finder.castView(view, R.id.side_bar_dialog, "field 'sideBarDialog'");
        // btnBack and btnSearch get no field; only their listeners refer to the target.
        view = finder.findRequiredView(source, R.id.btnBack, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.btnSearch, "method 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay on their views.
        target.titleBarLayout = null;
        target.searchEdit = null;
        target.btnCancel = null;
        target.recyclerView = null;
        target.sideBar = null;
        target.sideBarDialog = null;
    }
}
