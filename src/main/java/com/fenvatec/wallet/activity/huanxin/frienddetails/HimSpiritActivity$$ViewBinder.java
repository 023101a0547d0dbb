/*
 * Binds HimSpiritActivity's title bar by id, throwing if the layout lacks it, and clears that
 * field again on unbind so the activity drops the view.
 */
package com.fenvatec.wallet.activity.huanxin.frienddetails;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class HimSpiritActivity$$ViewBinder<T extends HimSpiritActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    }

    @Override public void unbind(T target) {
        target.titleBar = null;
    }
}
