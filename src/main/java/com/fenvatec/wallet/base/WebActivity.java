/*
 * Hosts a single web page opened by other screens: onCreate binds the views, routes title bar
 * clicks to this activity, enables JavaScript, sets default chrome and view clients, and loads the
 * address passed in the Intent.
 */
package com.fenvatec.wallet.base;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

/**
 * 网页
 * <p>
 * Shows the page at "url" under the title "title"; links open in the same view.
 */
public class WebActivity extends BaseActivity {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        titleBar.setTitleText(getIntent().getStringExtra("title"));
        titleBar.setOnTitleBarClickListener(this);
        // JavaScript is off by default in a WebView, so pages that rely on scripts need this.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
