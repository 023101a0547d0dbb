/*
 * Lists given records with status, change type, receiver name, debris count and creation time, all
 * as strings.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class GivenRecord extends BaseEntity {

    public List<ItemBean> data;

    public static class ItemBean {

        public String status;
        public String changeType;
        public String receiveUserName;
        public String debrisCount;
        public String createTime;
    }
}
