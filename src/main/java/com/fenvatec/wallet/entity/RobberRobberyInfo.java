/*
 * Holds robberyAmount with lat and lon coordinates, all three kept as strings.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class RobberRobberyInfo extends BaseEntity {


    public DataBean data;

    public static class DataBean {

        public String robberyAmount;
        public String lat;
        public String lon;
    }
}
