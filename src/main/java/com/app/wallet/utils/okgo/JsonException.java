/*
 * Exception for a body that could not be parsed into the target class; it keeps the request
 * params, target class and raw string, and logs all three when created.
 */
package com.app.wallet.utils.okgo;

import com.wallet.utils.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;

public class JsonException extends Exception {
    public HttpParams params;
    public Class targetClass;
    public String jsonString;

    public JsonException(String message, HttpParams params, Class targetClass, String jsonString) {
        super(message);
        this.jsonString = jsonString;
        this.params = params;
        this.targetClass = targetClass;
        // targetClass must not be null, because getName() is called on it.
        String s = "参数：" + new Gson().toJson(params) + "\n类型：" + targetClass.getName() + "\n字符串：" + jsonString;
        //长字符串分段输出
        while (s.length() >= 3000) {
            String left = s.substring(0, 3000);
            s = s.substring(3000);
            LogUtils.debug("json转化错误", left);
        }
        LogUtils.debug("json转化错误", s);
    }
}
