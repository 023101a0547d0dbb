// Stand-in for OkGo (com.lzy.okgo.OkGo), the HTTP client the app's requests go through: it hands
// them to okhttp 3.8. Members keep the names the app calls them by.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cookie.store.c;
import com.lzy.okgo.e.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static OkGo instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;

    /**
     * This stub ignores app and replaces the instance; OkGo's init keeps the application for later
     * requests.
     */
    public static void init(Application app) {
        instance = new OkGo();
    }

    public static OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** A GET request to url. */
    public static b a(String url) {
        return new b(url, false);
    }

    /** A POST request to url, its params sent as a form. */
    public static b b(String url) {
        return new b(url, true);
    }

    /** Connect timeout in milliseconds. */
    public OkGo c(int timeout) {
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Read timeout in milliseconds. */
    public OkGo a(int timeout) {
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Write timeout in milliseconds. */
    public OkGo b(int timeout) {
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** The cookie store every request reads and fills. */
    public OkGo a(c cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    /** Cancels the queued and running requests made with this tag; their callbacks are dropped. */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(getOkHttpClient().dispatcher().queuedCalls());
        calls.addAll(getOkHttpClient().dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
