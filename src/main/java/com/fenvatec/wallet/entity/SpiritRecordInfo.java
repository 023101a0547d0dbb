/*
 * Holds a total count and a list of records, each with amount, category, user name and creation
 * time, all as strings.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class SpiritRecordInfo extends BaseEntity {

    public DataBean data;

    public static class DataBean {

        public String count;

        public List<ItemBean> list;
    }

    public static class ItemBean {

        public String amount;
        public String category;
        public String userName;
        public String createTime;
    }
}
