/*
 * Lists exchange records, each with user and receiver names, debris count, wizard type and number,
 * change type, status and creation time, all as strings; GivenRecord.ItemBean reuses a subset of
 * these field names.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class ExchangeRecord extends BaseEntity {

    public List<ExchangeRecord.ItemBean> data;

    public static class ItemBean {

        public String id;
        public String userName;
        public String debrisCount;
        public String wizardType;
        public String receiveUserName;
        public String changeType;
        public String wizardNum;
        public String status;
        public String createTime;
    }
}
