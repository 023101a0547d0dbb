/*
 * Holds one order's purchased items split into two lists, debris entries and wizard entries. Both
 * entry types extend OrderDetailBaseInfo and so share its orderNo, id, buyId and createTime; each
 * adds its own price, amount, name and type fields as strings. Either list stays null when never
 * assigned.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class OrderDetail extends BaseEntity {


    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Elements are ChipBean, holding the wizard-debris fields.
         */
        public List<ChipBean> buyWizardDebrisDetails;
        /**
         * Elements are SpiritBean, holding wizard fields including power limits, recovery and
         * skillId.
         */
        public List<SpiritBean> buyWizardDetails;

    }

    public static class ChipBean extends OrderDetailBaseInfo {
        public String buyNumber;
        public String userAddress;
        public String wizardDebrisAmount;
        public String wizardDebrisImgUrl;
        public String wizardDebrisInstructions;
        public String wizardDebrisName;
        public String wizardDebrisPrice;
        public String wizardDebrisSource;
        public String wizardDebrisType;
        public String wizardDebrisTypeId;
    }

    public static class SpiritBean extends OrderDetailBaseInfo {
        public String userAddress;
        public String wizardAmount;
        public String wizardDayMaxRecovery;
        public String wizardMaxPower;
        public String wizardName;
        public String wizardNum;
        public String wizardPrice;
        public String wizardSex;
        public String wizardType;
        public String wizardTypeId;
        public String minutePhysicalPower;
        public String skillId;
    }
}
