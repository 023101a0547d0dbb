/*
 * Connects the notice detail screen's title bar, title text, date text and web view fields to
 * views found by id in the given source, and clears them again on unbind.
 */
package com.fenvatec.wallet.activity.notice;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    // The view with id content is stored in the webView field, so the field name and the layout id
    // differ here.
    view = finder.findRequiredView(source, R.id.content, "field 'webView'");
    target.webView = finder.castView(view, R.id.content, "field 'webView'");
  }

  /**
   * Sets each bound field to null so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.title = null;
    target.date = null;
    target.webView = null;
  }
}
