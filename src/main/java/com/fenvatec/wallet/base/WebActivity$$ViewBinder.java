/*
 * Fills WebActivity's titleBar and webView fields from the layout by id, failing with the field's
 * name if either view is missing, and sets both back to null on unbind.
 */
package com.fenvatec.wallet.base;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

/**
 * Binds the title bar and the web view of WebActivity.
 */
public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.webView = null;
    }
}
