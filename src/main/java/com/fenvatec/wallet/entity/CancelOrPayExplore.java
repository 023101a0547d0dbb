/*
 * Holds one record's int id, int status and creation string; DataBean is non-static, so
 * constructing one needs an enclosing CancelOrPayExplore instance.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class CancelOrPayExplore extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public String createString;
        public int status;
        public int id;
    }
}
