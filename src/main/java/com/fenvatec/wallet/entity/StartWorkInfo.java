/*
 * Lists work records linking oreId and wizardId with names and timing; timestamps are long, while
 * incomeAmount and totalAmount here are int rather than the string and double used by
 * SpiritIncomeDetailsInfo.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class StartWorkInfo extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public int oreId;
        public int wizardId;
        public String userAddress;
        public String oreName;
        public String wizardName;
        public long updateTime;
        public long lastSpeedTime;
        public long createTime;
        public long minaStartTime;
        public int incomeAmount;
        public int status;
        public int totalAmount;
        public int yieldRate;
        public int speedTime;
        public int usedTime;
    }
}
