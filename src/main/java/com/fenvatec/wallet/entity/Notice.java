/*
 * Wraps one NoticeInfo.DataBean, so editing that nested class changes both types.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

public class Notice extends BaseEntity {

    public NoticeInfo.DataBean data;
}
