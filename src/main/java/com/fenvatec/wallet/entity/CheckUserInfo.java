/*
 * Wraps a single string status inside a nested data object.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class CheckUserInfo extends BaseEntity{
    public DateBean data;

    public static class DateBean {
        public String status;
    }
}
