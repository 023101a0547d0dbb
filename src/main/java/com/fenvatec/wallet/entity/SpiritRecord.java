/*
 * Lists entries pairing a count string with a creation string.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class SpiritRecord extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean {

        public String count;
        public String createString;
    }
}
