/*
 * Binds the activity's titleBar field to the R.id.titleBar view in bind. findRequiredView fails if
 * the layout lacks that view. unbind clears the field again.
 */
package com.fenvatec.wallet.activity.bill.list;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class BillListActivity$$ViewBinder<T extends BillListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
    }
}
