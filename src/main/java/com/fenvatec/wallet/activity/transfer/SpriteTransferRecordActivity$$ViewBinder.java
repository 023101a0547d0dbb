/*
 * Finds the title bar, record list and refresh layout by id in the given source and assigns them
 * to the activity's fields. findRequiredView fails when an id is missing, and castView converts
 * each view to its field's type.
 */
package com.fenvatec.wallet.activity.transfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SpriteTransferRecordActivity$$ViewBinder<T extends SpriteTransferRecordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.titleBar, "field 'title'");
        target.title = finder.castView(view, R.id.titleBar, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'rvList'");
        target.rvList = finder
                .castView(view, R.id.recyclerView, "field 'rvList'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'trl'");
        target.trl = finder.castView(view, R.id.refreshLayout, "field 'trl'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding clears the same three fields, so the activity keeps no view references
        // afterwards.
        target.title = null;
        target.rvList = null;
        target.trl = null;
    }
}
