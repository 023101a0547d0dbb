/*
 * Lists per-wizard income entries, with name, sex, type and income amount all kept as strings; the
 * list is null until assigned.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class BillMineralDetail extends BaseEntity {
    public List<BillMineralDetail.ItemBean> data;

    public static class ItemBean {

        public String wizardName;
        public String wizardSex;
        public String incomeAmount;
        public String wizardType;
    }
}
