// Stand-in for OkGo's callback base (com.lzy.okgo.b.a): the request converts the response with
// b(response) on its own thread, then calls a(data, call, response) or, on failure,
// a(call, response, exception) on the main thread (response is null when none arrived).
package com.lzy.okgo.b;

import okhttp3.Call;
import okhttp3.Response;

public abstract class a<T> {
    public abstract T b(Response response) throws Exception;

    public abstract void a(T data, Call call, Response response);

    public abstract void a(Call call, Response response, Exception e);
}
