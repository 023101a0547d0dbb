/*
 * Holds a wizardNum string and a SpiritInfo list inside a non-static DataBean, which needs an
 * enclosing instance to construct.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class QueryWizardListInfo extends BaseEntity{


    public DataBean data;

    public class DataBean {

        public String wizardNum;
        public List<SpiritInfo> wizardList;

    }
}
