/*
 * Lists exchangeable wizards with costs, counts, power and recovery limits, skills and status.
 * Most figures are int and wizardPrice is double, so a missing value reads 0 or 0.0 rather than
 * null, while debrisCount, wizardCount and skillId stay strings.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class SpiritExchange extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public String debrisCount;
        public String wizardCount;
        public String backstory;
        public int skillCount;
        public String skillId;
        public int buyNum;
        public int wizardDayMaxRecovery;
        public int wizardMaxPower;
        public int minutePhysicalPower;
        public int wizardSex;
        public int wizardType;
        public int wizardStatus;
        public double wizardPrice;
        public String wizardName;
    }
}
