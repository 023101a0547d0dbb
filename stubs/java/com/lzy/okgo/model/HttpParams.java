// Stand-in for OkGo's request params (com.lzy.okgo.model.HttpParams): name/value pairs sent as the
// query string of a GET or the form body of a POST.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    /** A null value is left out of the request; isReplace is never given, so a key keeps its last value. */
    public void put(String key, String value, boolean... isReplace) {
        if (value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value, boolean... isReplace) {
        urlParamsMap.put(key, String.valueOf(value));
    }
}
