/*
 * Abstract grid cell pairing two int ids with a click action that each subclass must supply.
 */
package com.fenvatec.wallet.entity;


public abstract class GridItemInfo {
    public int stringId;
    public int drawableId;

    /**
     * The first argument is stored as stringId.
     */
    public GridItemInfo(int id, int drawableId) {
        this.stringId = id;
        this.drawableId = drawableId;
    }

    public abstract void onClick();
}
