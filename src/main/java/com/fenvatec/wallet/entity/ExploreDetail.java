/*
 * Holds one ore location with numeric id, rate, coordinates, count and status; unlike the other
 * ore entities here, latitude and longitude are doubles, so unset values read 0.0.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class ExploreDetail extends BaseEntity {
    public DataBean data;

    /**
     * Non-static, so a DataBean can only be created through an enclosing ExploreDetail instance.
     */
    public class DataBean {
        public int id;
        public double rate;
        public String oreAddress;
        public double longitude;
        public double latitude;
        public int count;
        public String appendAddress;
        public int status;
    }
}
