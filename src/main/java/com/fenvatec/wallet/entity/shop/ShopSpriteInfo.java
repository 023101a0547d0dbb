/*
 * Shop listing for a spirit. It adds a description, stats, skill fields and a price to
 * ShopBaseInfo's id, stock and limit, and equality still goes by id and exact class.
 */
package com.fenvatec.wallet.entity.shop;

import java.io.Serializable;

/**
 * describe：(商店精灵信息)
 */
public class ShopSpriteInfo extends ShopBaseInfo implements Serializable{

    public String backstory;
    public String debrisCount;
    public String minutePhysicalPower;
    public String skillCount;
    public String skillId;
    public String wizardName;
    public double wizardPrice;
    public int wizardDayMaxRecovery;
    public int wizardMaxPower;
    public int wizardSex;
    public int wizardStatus;
    public int wizardType;

}
