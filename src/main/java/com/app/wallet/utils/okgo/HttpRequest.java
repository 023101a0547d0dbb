/*
 * Sends HTTP requests whose JSON reply is parsed into a caller-chosen BaseEntity class, and hands
 * the outcome to a ResultCallback. Each public method builds an anonymous JsonCallback and records
 * url, method and params on it. It then creates a request from OkGo tagged with the caller's tag,
 * adds a language entry through setLanguage, and passes the callback to the request's b method.
 * The caller's onSuccess or onError then receives the same tag and the JsonCallback, whose url,
 * params and raw body stay readable.
 */
package com.app.wallet.utils.okgo;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.api.ApiUrls;
import com.wallet.utils.LanguageUtils;
import com.wallet.utils.LogUtils;
import com.wallet.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Response;
import okhttp3.Call;

public class HttpRequest {


    public static void postRequest(String url, HttpParams params, final Class dataClass, Object tag, final ResultCallback resultCallback) {
        JsonCallback jsonCallback = new JsonCallback(dataClass) {
            @Override
            public void a(Object o, Call call, Response response) {

                if (url.contains(ApiUrls.LOGIN_URL)) {

                }
                // Exceptions thrown by the caller's onSuccess are caught here, so they do not
                // leave this callback.
                try {
                    resultCallback.onSuccess((BaseEntity) o, tag, this);
                } catch (Exception e) {
                }
            }

            @Override
            public void a(Call e, Response response, Exception ex) {
                // The failure toast is shown before onError runs, so it appears even if onError
                // throws.
                ToastUtils.showToast(R.string.request_server_failed);
                try {
                    resultCallback.onError(ex, response, tag, this);
                } catch (Exception e1) {
                }
            }
        };
        jsonCallback.url = url;
        jsonCallback.method = "post";
        com.lzy.okgo.e.b request = OkGo.b(url).a(tag);
        // Params may be null: the request then goes out without them, and the callback's params
        // stay null, which is also what JsonException receives.
        if (params != null) {
            request.a(params);
            jsonCallback.params = params;
        }
        setLanguage(request);
        request.b(jsonCallback);
    }

    public static void getRequest(String url, HttpParams params, final Class dataClass, Object tag, final ResultCallback resultCallback) {
        JsonCallback jsonCallback = new JsonCallback(dataClass) {
            @Override
            public void a(Object o, Call call, Response response) {

                resultCallback.onSuccess((BaseEntity) o, tag, this);
            }

            @Override
            public void a(Call c, Response response, Exception ex) {

                try {
                    // The try keeps a null response from stopping onError, since response.code()
                    // on null throws and is caught here.
                    LogUtils.logDebug("错误码:" + response.code() + "\n" + url);
                } catch (Exception e) {
                }
                resultCallback.onError(ex, response, tag, this);
            }
        };
        jsonCallback.url = url;
        jsonCallback.method = "get";
        com.lzy.okgo.e.b request = OkGo.a(url).a(tag);
        if (params != null) {
            request.a(params);
            jsonCallback.params = params;
        }
        setLanguage(request);
        request.b(jsonCallback);
    }

    private static void setLanguage(com.lzy.okgo.e.b request) {
        request.e().put("henpgame-language", LanguageUtils.getLanguage());
    }

}
