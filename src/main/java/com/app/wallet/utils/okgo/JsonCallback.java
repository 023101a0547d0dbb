/*
 * Turns an HTTP response body into a BaseEntity of the class chosen per request, and carries
 * request details that HttpRequest fills in for later success and error handling.
 */
package com.app.wallet.utils.okgo;

import com.fenvatec.wallet.base.BaseEntity;
import com.google.gson.Gson;
import com.lzy.okgo.c.d;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Response;

public abstract class JsonCallback extends com.lzy.okgo.b.a {

    public Class dataClass;
    public HttpParams params;
    public String url, tag, responseBody, method;
    public Response response;


    public JsonCallback(Class data) {
        this.dataClass = data;
    }

    @Override
    public Object b(Response response) throws Exception {
        return parseEntity(response);
    }

    /**
     * 转换成实体
     */
    public BaseEntity parseEntity(Response response) throws Exception {

        // The body is kept in responseBody before parsing, so it stays readable after
        // response.close() and can be passed to JsonException.
        this.responseBody = d.a().a(response);
        response.close();

        try {
            // dataClass must be a BaseEntity subtype; a Gson error and a failing cast both become
            // JsonException. Gson returns null for an empty body, so null can come back from here.
            return (BaseEntity) new Gson().fromJson(responseBody, dataClass);
        } catch (Exception e) {
            throw new JsonException("json转换失败", params, dataClass, responseBody);
        }


    }

}
