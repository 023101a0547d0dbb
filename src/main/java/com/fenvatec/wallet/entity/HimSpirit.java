/*
 * Wraps a list of SpiritInfo, so its shape changes whenever SpiritInfo's fields change.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class HimSpirit extends BaseEntity {

    public List<SpiritInfo> data;

}
