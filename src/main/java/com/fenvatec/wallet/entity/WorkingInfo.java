/*
 * Holds a work session's status, steal amounts, income, speedTime, usedTime and start and end
 * times as strings; the fields match EndWorkInfo.DataBean exactly.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class WorkingInfo extends BaseEntity {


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
