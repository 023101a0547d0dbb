/*
 * Payment record returned by a shop payment. Its data carries ids, a record type, a status code,
 * the currency, the amount as text, both addresses and two times.
 */
package com.fenvatec.wallet.entity.shop;

import com.fenvatec.wallet.base.BaseEntity;

import java.io.Serializable;

/**
 * describe：(商店支付操作返回的支付信息)
 */
public class ShopSettlementInfo extends BaseEntity {

    public DataBean data;

    public static class DataBean implements Serializable {

        public String id;
        public int recordType;
        public String recordId;
        /**
         * updateTime is numeric while createTime is text, so the two are read differently.
         */
        public long updateTime;
        public String createTime;
        public int status;
        public String currency;
        public String payAmount;
        public String sendUserAddress;
        public String receiveUserAddress;
        public String payId;
    }

}
