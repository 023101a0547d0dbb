/*
 * Lists notices with id, title, category, content, status and creation time as strings; Notice
 * reuses the same item type for a single notice.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class NoticeInfo extends BaseEntity {

    public List<DataBean> data;

    public static class DataBean {

        public String createTime;
        public String category;
        public String title;
        public String status;
        public String id;
        public String content;
    }
}
