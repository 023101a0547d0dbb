/*
 * Connects SingleSelectImgActivity's title bar and image grid to their views by id, and unbind
 * clears them again.
 */
package com.fenvatec.wallet.activity.image;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class SingleSelectImgActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.image.SingleSelectImgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // When the layout lacks the id, findRequiredView fails and reports the quoted field
        // description.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.rvList = null;
    }
}
