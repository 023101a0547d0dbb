/*
 * Lists ore entries with location, pricing, power, counts, owner and status fields, all as
 * strings. It reuses most MinerlasDetails.DetailBean field names and adds userName, fitDistance,
 * aCommand and easemobId; OreDetailInfo wraps one of these entries.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class OreListInfo extends BaseEntity{

    public List<DataBean> data;

    public static class DataBean implements Serializable{

        public String introductions;
        public String count;
        public String latitude;
        public String updateTime;
        public String status;
        public String orePrice;
        public String oreImage;
        public String appendAddress;
        public String oreAddress;
        public String createTime;
        public String createString;
        public String oreName;
        public String orePower;
        public String id;
        public String forecastPower;
        public String longitude;
        public String backup3;
        public String backup1;
        public String remark;
        public String totalFlag;
        public String fellAmount;
        public String totalAmount;
        public String userName;
        public String rate;
        public String orderById;
        public String userAddress;
        public String distance;
        public String from;
        public String backup2;
        public String fitDistance;
        /**
         * A field of its own, separate from the command field in MinerlasDetails and
         * UpdateMinerlasDetails.
         */
        public String aCommand;
        public String easemobId;
    }
}
