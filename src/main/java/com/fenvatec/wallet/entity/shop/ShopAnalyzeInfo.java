/*
 * Response of the shop's parse request. Its data holds the spirit listings and the fragment
 * listings.
 */
package com.fenvatec.wallet.entity.shop;

import com.fenvatec.wallet.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：(商店解析任务返回实体类)
 */
public class ShopAnalyzeInfo extends BaseEntity{

    public DataBean data;

    public static class DataBean {
        /**
         * Both lists start empty, so unless they are assigned they read as empty lists and not as
         * null.
         */
        public List<ShopSpriteInfo> wizards = new ArrayList<ShopSpriteInfo>();
        public List<ShopFragmentInfo> wizardDebris = new ArrayList<ShopFragmentInfo>();
    }
}
