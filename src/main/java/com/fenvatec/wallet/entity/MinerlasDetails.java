/*
 * Holds the full detail of one ore entry: name, image, price, power figures, addresses and
 * coordinates, command, counts and status, mostly as strings. Both the wrapper and its DetailBean
 * implement Serializable.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.io.Serializable;

public class MinerlasDetails extends BaseEntity implements Serializable {


    public DetailBean data;

    /**
     * Being non-static, each DetailBean keeps a hidden reference to its enclosing MinerlasDetails,
     * and Java serialization writes that enclosing object along with it.
     */
    public class DetailBean implements Serializable {

        public String statusString;
        public String status;
        public String oreImage;
        public String createString;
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
        /**
         * The only int here; it reads 0 when never set, which cannot be told apart from a real
         * zero.
         */
        public int changeCount;
        public String changeModify;
        public String fellAmount;
        public String longitude;
        public String userAddress;
        public String appendAddress;
        public String command;
        public String latitude;
        public String oreAddress;
        public String updateTime;
        public String forecastPower;
        public String remark;
        public String payId;
        public String orePower;
        public String orePrice;
        public String introductions;
    }
}
