/*
 * Shows a single notice. On creation it binds views, sets up the web view, shows a progress dialog
 * and requests the notice whose id arrives in the intent extra intent_id. When the request
 * returns, the dialog is dismissed. On success the title and formatted date are shown, and the
 * HTML body is rewritten so images and paragraphs fit the screen before it is loaded into the web
 * view. On a failed response the server message is toasted.
 */
package com.fenvatec.wallet.activity.notice;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.Notice;
import com.fenvatec.wallet.view.TitleBar;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;

import okhttp3.Response;

public class NoticeDetailActivity extends BaseActivity {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.content)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Binding must come before any use of titleBar or webView below, since those fields stay
        // null until then.
        ButterKnife.bind(this);
        titleBar.setOnTitleBarClickListener(this);
        initWebView();
        // The dialog stays up until one of the request callbacks dismisses it, on success or on
        // error.
        showProgressDialog();
        loadNotice(getIntent().getStringExtra("intent_id"));
    }

    private void initWebView() {
        // JavaScript is enabled so scripts inside the notice HTML can run, and both zoom settings
        // are turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    //加载内容
    private void loadNotice(String id) {
        WalletApiRequests.getNoticeDetail(id, this, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity rsp, Object requestTag, JsonCallback callback) {
                dismissProgressDialog();
                if (rsp.isSuccess()) {
                    Notice notice = (Notice) rsp;
                    title.setText(notice.data.title);
                    date.setText(CommonUtils.formatTimestamp(notice.data.createTime, null));
                    Log.e("error", notice.data.content);
                    // Inserts an inline style before every src=" so that <img src="a.png"> becomes
                    // <img style="display: block;... max-width: 100%; ..." src="a.png">, which
                    // centres images and keeps them no wider than the view. Any other tag with a
                    // src attribute gets the same style.
                    notice.data.content = notice.data.content.replace("src=\"", "style=\"display: block;height: auto;max-width: 100%; display: block; margin-left: auto; margin-right: auto;\" src=\"");
                    // Only bare <p> tags are matched; a paragraph tag that already has attributes
                    // is left unchanged.
                    notice.data.content = notice.data.content.replace("<p>", "<p style=\"word-break:break-all\" >");
                    Log.e("error", notice.data.content);
                    // A null base URL loads the markup as a string, decoded as UTF-8 HTML.
                    webView.loadDataWithBaseURL(null, notice.data.content, "text/html", "UTF-8", null);
                } else {
                    ToastUtils.showToast(rsp.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response request, Object requestTag,
                                JsonCallback callBack) {
                // Errors only close the dialog; the screen keeps its empty views and shows no
                // message.
                dismissProgressDialog();
            }
        });
    }

}
