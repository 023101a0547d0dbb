/*
 * Holds two counts, wizardCount and debrisCount, both kept as strings rather than numbers.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class ChipInfo extends BaseEntity {
    public DataBean data;

    public static class DataBean {

        public String wizardCount;
        public String debrisCount;
    }
}
