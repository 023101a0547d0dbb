/*
 * Holds a list of bill items, each an order record whose amounts, times and status are kept as
 * strings and which is also a SectionEntity list entry.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

public class Bill extends BaseEntity implements Serializable {
    public List<Bill.ItemBean> data;

    public static class ItemBean extends SectionEntity<String> implements Serializable{

        public String id;
        public String orderNo;
        public String createTime;
        public String recordType;
        public String status;
        public String payAmount;
        public String statusString;

        /**
         * Both arguments go straight to the SectionEntity constructor; with no no-arg constructor,
         * any code creating an ItemBean must supply them.
         */
        public ItemBean(boolean isExpanded, String s) {
            super(isExpanded, s);
        }
    }
}
