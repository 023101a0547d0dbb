/*
 * Holds one user's profile as strings: ids, names, gender, address, photo URL, remark, counts and
 * timestamps. DataBean implements Serializable while IMUser itself does not, so only the nested
 * profile can go through Java serialization.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.io.Serializable;

public class IMUser extends BaseEntity {
    public DataBean data;

    public static class DataBean implements Serializable{

        public String gender;
        public String easemobId;
        public String remark;
        public String oreCount;
        public String userName;
        public String userAddress;
        public String updateTime;
        public String createTime;
        public String wizardCount;
        public String photoUrl;
        public String nickName;
        public String id;
    }
}
