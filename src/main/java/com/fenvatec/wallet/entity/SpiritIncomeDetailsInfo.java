/*
 * Lists a wizard's work records on ores with ids, timing and income figures. createTime,
 * updateTime, lastSpeedTime, minaStartTime and minaEndTime are long, speedTime and usedTime int,
 * incomeAmount a string and totalAmount a double, so unset numbers read 0.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class SpiritIncomeDetailsInfo extends BaseEntity {


    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int oreId;
        public int wizardId;
        public String userAddress;
        public String wizardName;
        public long updateTime;
        public long lastSpeedTime;
        public long createTime;
        public long minaStartTime;
        public long minaEndTime;
        public String incomeAmount;
        public int status;
        public double totalAmount;
        public int yieldRate;
        public int speedTime;
        public int usedTime;
        public int workCount;
        public int backup1;
        public String backup2;
        public int backup3;
    }
}
