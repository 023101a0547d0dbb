/*
 * Holds one payment-style record, all as strings: sender and receiver addresses, pay amount,
 * currency, record type, status, callback status, count and next time, plus creation, update and
 * range times, sort fields and three backup slots.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class MinerlasCreak extends BaseEntity {


    public DataBean data;

    /**
     * Non-static, so building one directly needs an enclosing instance, as in minerlasCreak.new
     * DataBean().
     */
    public class DataBean {

        public String sendUserAddress;
        public String remark;
        public String callbackNextTime;
        public String createTime;
        public String recordType;
        public String status;
        public String recordId;
        public String id;
        public String payAmount;
        public String updateTime;
        public String backup2;
        public String backup3;
        public String callbackStatus;
        public String receiveUserAddress;
        public String endCreateTime;
        public String startCreateTime;
        public String backup1;
        public String callbackNum;
        public String currency;
        public String orderById;
        public String apiPayId;
        public String orderByCreateTime;
    }
}
