/*
 * Connects CropImgActivity's bound fields to its title bar, crop view and button by view id. It
 * sends taps on the button through a debouncing listener to the activity's no-argument onClick,
 * and unbind clears all three fields again.
 */
package com.fenvatec.wallet.activity.image;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class CropImgActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.image.CropImgActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks this id, and
        // castView does the same when the view type does not match.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.cropView, "field 'cropView'");
        target.cropView = finder.castView(view, R.id.cropView, "field 'cropView'");
        view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
        target.button = finder.castView(view, R.id.button, "field 'button'");
        // The debouncing listener drops extra taps that arrive before the next frame, so a quick
        // double tap starts one crop, not two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(
                );
            }
        });
    }

    /**
     * Clearing the fields here stops the activity from keeping its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.cropView = null;
        target.button = null;
    }
}
