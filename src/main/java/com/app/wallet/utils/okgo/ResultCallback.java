/*
 * Receives the outcome of an HttpRequest call, together with the caller's tag and the JsonCallback
 * that was used.
 */
package com.app.wallet.utils.okgo;

import com.fenvatec.wallet.base.BaseEntity;

import okhttp3.Response;

public interface ResultCallback {
    void onSuccess(BaseEntity response, Object tag, JsonCallback callback);

    void onError(Exception e, Response response, Object tag, JsonCallback callback);

}
