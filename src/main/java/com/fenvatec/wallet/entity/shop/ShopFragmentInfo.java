/*
 * Shop listing for a spirit fragment. It adds a name, type, source, instructions and price to
 * ShopBaseInfo's id, stock and limit.
 */
package com.fenvatec.wallet.entity.shop;

import java.io.Serializable;

/**
 * describe：(商店碎片信息)
 */
public class ShopFragmentInfo extends ShopBaseInfo implements Serializable{

    public String wizardDebrisInstructions;
    public String wizardDebrisName;
    public String wizardDebrisSource;
    public String wizardDebrisType;
    public double wizardDebrisPrice;


}
