// Stand-in for OkGo's request (com.lzy.okgo.e.b): a GET or POST with a tag, params and headers,
// sent asynchronously through okhttp 3.8; the callback is told on the main thread.
package com.lzy.okgo.e;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.b.a;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class b {
    private final String url;
    private final boolean post;
    private Object tag;
    private HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();

    public b(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** The tag OkGo.cancelTag cancels this request by. */
    public b a(Object tag) {
        this.tag = tag;
        return this;
    }

    public b a(HttpParams params) {
        this.params = params;
        return this;
    }

    public HttpHeaders e() {
        return headers;
    }

    /**
     * Sends the request. On the okhttp thread the callback converts the response; then its success
     * or its error (an HTTP error code, a failed conversion, no response) runs on the main thread.
     */
    public <T> void b(final a<T> callback) {
        Request.Builder request = new Request.Builder().tag(tag);
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            request.url(query.build());
        }
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        OkGo.getInstance().getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any status outside 200 to 299 goes to the error callback with its body closed
                // unread; the OkGo library counts only 404 and codes from 500 up as errors and
                // hands other codes to the callback's conversion.
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, call, response, new IOException("HTTP " + response.code() + " " + url));
                    return;
                }
                try {
                    deliverSuccess(callback, call, response, callback.b(response));
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                }
            }
        });
    }

    private static <T> void deliverSuccess(final a<T> callback, final Call call, final Response response, final T data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.a(data, call, response);
                }
            }
        });
    }

    private static void deliverError(final a<?> callback, final Call call, final Response response, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.a(call, response, e);
                }
            }
        });
    }
}
