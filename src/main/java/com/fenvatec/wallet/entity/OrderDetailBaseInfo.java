/*
 * Shared order fields inherited by both OrderDetail entry types; unlike those wrappers it does not
 * extend BaseEntity.
 */
package com.fenvatec.wallet.entity;

public class OrderDetailBaseInfo {
    public String orderNo;
    public String id;
    public String buyId;
    public String createTime;
}
