/*
 * Fields shared by shop listings, with equality decided by id.
 */
package com.fenvatec.wallet.entity.shop;

import java.io.Serializable;

public class ShopBaseInfo implements Serializable {

    public long id;
    /**
     * Starts at Integer.MAX_VALUE, not 0, until it is assigned.
     */
    public int stock = Integer.MAX_VALUE;//库存
    public int buyNum;//购买限制

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a sprite listing and a fragment listing that both have id
        // 7 are not equal.
        if (o == null || getClass() != o.getClass()) return false;

        ShopBaseInfo shopBaseInfo = (ShopBaseInfo) o;
        return id == shopBaseInfo.id;
    }
}
