/*
 * Holds an account amount and a list of items with price, name and level; each item's isSelect
 * flag starts false. The data, account and item classes implement Serializable, the wrapper does
 * not.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class ThirdPartySpirit extends BaseEntity {

    public DataBean data;

    public static class DataBean implements Serializable{
        public AccountBean account;
        public List<ItemBean> list;
    }

    public static class AccountBean implements Serializable{

        public String amount;
    }

    public static class ItemBean implements Serializable{

        public String price;
        public String name;
        public String level;
        public boolean isSelect;
    }
}
