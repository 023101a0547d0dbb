/*
 * Holds a work session's status, steal amounts, income, speedTime, usedTime and start and end
 * times, all as strings; its DataBean has the same fields as WorkingInfo's but is a separate type.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class EndWorkInfo extends BaseEntity {


    public DataBean data;

    public static class DataBean {

        public String status;
        public String stealAmount;
        public String speedTime;
        public String usedTime;
        public String beStealAmount;
        public String incomeAmount;
        public String minaStartTime;
        public String minaEndTime;
    }
}
