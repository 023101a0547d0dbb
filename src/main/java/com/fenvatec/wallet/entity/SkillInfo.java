/*
 * Holds a count string and a list of per-wizard entries with id, name, type and amount; ItemBean
 * sits beside DataBean rather than inside it.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class SkillInfo extends BaseEntity {
    public DataBean data;

    public static class ItemBean {

        public String wizardId;
        public String wizardName;
        public String wizardType;
        public String amount;
    }

    public static class DataBean {

        public String count;
        public List<ItemBean> list;
    }
}
