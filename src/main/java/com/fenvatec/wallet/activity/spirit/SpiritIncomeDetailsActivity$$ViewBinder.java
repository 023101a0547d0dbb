/*
 * Wires the views of SpiritIncomeDetailsActivity: bind looks up title, rvList and trl in the
 * source by id and casts each to its field's type, and unbind sets the same three fields back to
 * null.
 */
package com.fenvatec.wallet.activity.spirit;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class SpiritIncomeDetailsActivity$$ViewBinder<T extends SpiritIncomeDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, naming the quoted field in its message.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.trl, "field 'trl'");
        target.trl = finder.castView(view, R.id.trl, "field 'trl'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.rvList = null;
        target.trl = null;
    }
}
