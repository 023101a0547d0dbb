/*
 * Lists ore entries with address, surplusPower and status strings; ItemBean is non-static, so each
 * instance needs an enclosing HimMineral to be created.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class HimMineral extends BaseEntity {
    public List<com.fenvatec.wallet.entity.HimMineral.ItemBean> data;

    public class ItemBean {

        public String id;
        public String userAddress;
        public String createTime;
        public String oreAddress;
        public String surplusPower;
        public String status;
    }
}
