/*
 * Holds a user's account record together with balance and daily figures. The three toString
 * methods chain: UserInfo prints only data, DataBean prints only user, and UserBean prints four
 * fields with two masked, so printing a UserInfo leaves out balances and the remaining user
 * fields.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class UserInfo extends BaseEntity {

    @Override
    public String toString() {
        // Example: with data null this yields UserInfo{data=null}; otherwise DataBean.toString
        // supplies the inner text.
        return "UserInfo{" +
                "data=" + data +
                '}';
    }


    public DataBean data;

    public static class DataBean {

        /**
         * Preset to "2" at construction and kept unless something assigns another value;
         * BalanceInfo.DataBean has the same default.
         */
        public String miningSecondCheck = "2";

        public String wiazrdData;
        public String yesterdayWiazrd;
        public String oreData;
        public String sideBalance;
        public String balance;
        public UserBean user;

        @Override
        public String toString() {
            // Leaves out balances, counts and miningSecondCheck; with user null it yields
            // DataBean{user=null}.
            return "DataBean{" +
                    "user=" + user +
                    '}';
        }

        public static class UserBean {

            public String openTradePassword;
            public String tradePassword;
            public String openMobileCode;
            public String openGoogleCode;
            public String address;
            public String mobile;
            public String loginPassword;
            public String activeState;
            public String id;
            public String easemobPwd;
            public String easemobId;
            public String email;
            public String accessToken;
            public String userName;
            public String phoheCode;

            /**
             * Prints only accessToken and easemobPwd (masked), userName and easemobId; no other
             * fields appear.
             */
            @Override
            public String toString() {
                // Example: accessToken "abc" prints accessToken='***', while a null token prints
                // accessToken='null', because the ternary hands null to string concatenation
                // inside the quotes.
                return "UserBean{" +
                        "accessToken='" + (accessToken == null ? null : "***") + '\'' +
                        ", userName='" + userName + '\'' +
                        ", easemobId='" + easemobId + '\'' +
                        ", easemobPwd='" + (easemobPwd == null ? null : "***") + '\'' +
                        '}';
            }
        }
    }
}
