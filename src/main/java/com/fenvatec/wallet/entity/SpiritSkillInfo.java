/*
 * Holds a type string and a list of skills, each with name, description, id and three backup
 * strings.
 */
package com.fenvatec.wallet.entity;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.List;

public class SpiritSkillInfo extends BaseEntity{



    public DataBean data;

    public static class DataBean {

        public String type;
        public List<WizardSkillListBean> wizardSkillList;

        public static class WizardSkillListBean {

            public String skillName;
            public String backup2;
            public String skillDescribe;
            public String id;
            public String backup3;
            public String backup1;
            /**
             * A boolean, unlike the other fields; it reads false until set, so no skill starts
             * checked.
             */
            public boolean isChecked;
        }
    }
}
