/*
 * Common base for server responses. It holds a message, a result code and a status string, and
 * isSuccess and isFailed read the status.
 */
package com.fenvatec.wallet.base;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 返回数据的基类，包含返回状态及提示信息
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 错误提示信息 */
    private String msg;

    private String resultCode;

    private String status;
    private String success;
    private String errorcode;

    /**
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        // Null or empty status gives false. Otherwise the status is compared ignoring case, so
        // "SUCCESS" gives true and "failed" gives false.
        return !((status == null || TextUtils.isEmpty(status)) ? false : true) ? false : status.equalsIgnoreCase("success");
    }

    public boolean isFailed() {
        // Same rule as isSuccess with "failed": null or empty gives false, and "FAILED" gives
        // true.
        return !((status == null || TextUtils.isEmpty(status)) ? false : true) ? false : status.equalsIgnoreCase("failed");
    }
}
