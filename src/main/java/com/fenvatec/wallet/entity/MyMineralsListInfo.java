/*
 * Lists a user's ore entries with the same string fields as MinerlasDetails.DetailBean, minus
 * createString, changeCount, changeModify, command, payId and introductions.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MyMineralsListInfo extends BaseEntity {

    public List<DataBean> data;

    /**
     * Static and Serializable, while the wrapper is not, so single entries can go through Java
     * serialization on their own.
     */
    public static class DataBean implements Serializable{

        public String statusString;
        public String status;
        public String oreImage;
        public String distance;
        public String backup2;
        public String backup3;
        public String from;
        public String backup1;
        public String id;
        public String oreName;
        public String totalFlag;
        public String createTime;
        public String totalAmount;
        public String rate;
        public String count;
        public String orderById;
        public String fellAmount;
        public String longitude;
        public String userAddress;
        public String appendAddress;
        public String latitude;
        public String oreAddress;
        public String updateTime;
        public String forecastPower;
        public String remark;
        public String orePower;
        public String orePrice;
    }
}
