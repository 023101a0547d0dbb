/*
 * Lists per-ore earning totals, pairing a double amount with the ore name; only the entries
 * implement Serializable.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class YesterdayMineralEarningInfo extends BaseEntity {


    public List<DataBean> data;

    public static class DataBean implements Serializable{

        public double totalAmount;
        public String oreName;

        @Override
        public String toString() {
            // Example: totalAmount 2.5 and oreName "A" give DataBean{totalAmount=2.5,
            // oreName='A'}, and a null name prints as oreName='null'.
            return "DataBean{" +
                    "totalAmount=" + totalAmount +
                    ", oreName='" + oreName + '\'' +
                    '}';
        }
    }
}
