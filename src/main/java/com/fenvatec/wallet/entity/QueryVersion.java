/*
 * Holds an int versionCode, a version string, a url and a mustUpdate flag that reads false when
 * unset; DataBean is non-static.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class QueryVersion extends BaseEntity {


    public DataBean data;

    public class DataBean {

        public int versionCode;
        public boolean mustUpdate;
        public String version;
        public String url;
    }
}
