/*
 * Lists orders with orderNo, record type, payStatus, status text, buyNum, wizardAmount and payId,
 * all as strings; only the item type implements Serializable.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class Order extends BaseEntity {


    public List<Order.DataBean> data;

    public static class DataBean implements Serializable {

        public String orderNo;
        public String createTime;
        public String recordType;
        public String payStatus;
        public String statusString;
        public String buyNum;
        public String wizardAmount;
        public String payId;
    }
}
