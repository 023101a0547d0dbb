/*
 * Holds a balance snapshot as strings in a nested data object, with miningSecondCheck preset to
 * "2" at construction.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class BalanceInfo extends BaseEntity {
    public DataBean data;

    public static class DataBean {

        public String miningSecondCheck = "2";
        public String sideBalance;
        public String balance;
    }
}
