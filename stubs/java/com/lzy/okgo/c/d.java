// Stand-in for OkGo's string converter (com.lzy.okgo.c.d): reads a response body as a String.
package com.lzy.okgo.c;

import okhttp3.Response;

public class d {
    public static d a() {
        return new d();
    }

    public String a(Response response) throws Exception {
        return response.body().string();
    }
}
