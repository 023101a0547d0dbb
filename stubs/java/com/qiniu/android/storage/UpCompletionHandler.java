// Stand-in for Qiniu's Android SDK (com.qiniu.android): told how an upload ended, with the storage's
// JSON reply (null unless it succeeded).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
