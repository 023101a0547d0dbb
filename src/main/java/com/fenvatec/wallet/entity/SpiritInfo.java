/*
 * Describes one wizard with owner address, name, wizardFrom, sex, earn, loss and sum amounts,
 * power and recovery limits, skill data, status and work start and end times, all as strings; it
 * is not a BaseEntity and serves as list elements for HimSpirit and QueryWizardListInfo.
 */
package com.fenvatec.wallet.entity;

import java.io.Serializable;

public class SpiritInfo implements Serializable {



    public String userAddress;
    public String wizardName;
    public String wizardFrom;
    public String earnAmount;
    public String lossAmount;
    public String sumAmount;
    public String wizardSex;
    public String remark;
    public String minutePhysicalPower;
    public String skillId;
    public String createTime;
    public String wizardType;
    public String dayMaxRecovery;
    public String yieldRate;
    public String maxPower;
    public String currentPower;
    public String status;
    public String skillCount;
    public String id;


    public String workStartTime;
    public String workEndTime;
}
