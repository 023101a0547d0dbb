/*
 * Wraps a single OreListInfo.DataBean, so it carries every field that list entry has.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class OreDetailInfo extends BaseEntity {

    public OreListInfo.DataBean data;

}
