/*
 * Event carrying shop info and a mode. The mode defaults to single, and setMode returns the event
 * so calls can be chained.
 */
package com.fenvatec.wallet.event;

import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.entity.shop.ShopBaseInfo;

public class ShopEvent extends BaseEvent {
    private ShopBaseInfo shopInfo;

    /**
     * Starts as MODE_SINGLE. setMode stores any int without checking it.
     */
    private int mode = MODE_SINGLE;

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    public ShopEvent(ShopBaseInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public ShopBaseInfo getShopInfo() {
        return shopInfo;
    }

    /**
     * 设置模式，取值 MODE_SINGLE 或 MODE_MULTI
     */
    public ShopEvent setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

}
