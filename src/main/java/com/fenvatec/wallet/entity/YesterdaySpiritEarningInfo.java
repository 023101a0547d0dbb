/*
 * Response holding yesterday's spirit earnings. Each DataBean carries a name, a numeric type and
 * an income amount kept as text.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * describe：昨日精灵收益信息
 */
public class YesterdaySpiritEarningInfo extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String incomeAmount;
        public int wizardType;
        public String wizardName;
    }

}
