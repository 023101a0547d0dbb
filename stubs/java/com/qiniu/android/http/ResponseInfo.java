// Stand-in for Qiniu's Android SDK (com.qiniu.android): how an upload ended: status 200 when stored,
// -2 when cancelled, -3 when the file could not be read or stored.
package com.qiniu.android.http;

public final class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /**
     * This stub checks only the status; Qiniu's isOK also needs no error.
     */
    public boolean isOK() {
        return statusCode == 200;
    }
}
