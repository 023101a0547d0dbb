/*
 * Saves a list of shop items as JSON in user-private preferences and reads it back. serialize
 * sorts each item into one of two lists, wizards for ShopSpriteInfo and wizardDebris for
 * ShopFragmentInfo, and drops items of any other type. load rebuilds the list with all sprites
 * first and then all fragments, so the original interleaving is not kept. Storage goes through
 * SpHelper's private methods, so the data is keyed to the current user name.
 */
package com.wallet.utils;

import android.text.TextUtils;

import com.fenvatec.wallet.entity.shop.ShopAnalyzeInfo;
import com.fenvatec.wallet.entity.shop.ShopBaseInfo;
import com.fenvatec.wallet.entity.shop.ShopFragmentInfo;
import com.fenvatec.wallet.entity.shop.ShopSpriteInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ShopListCache {
    public static final String LOCAL_SHOP_LIST = "LOCAL_SHOP_LIST";

    public static String serialize(List<ShopBaseInfo> list) {
        ShopAnalyzeInfo.DataBean dataBean = new ShopAnalyzeInfo.DataBean();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ShopSpriteInfo) {
                ShopSpriteInfo info = (ShopSpriteInfo) list.get(i);
                dataBean.wizards.add(info);
            } else if (list.get(i) instanceof ShopFragmentInfo) {
                ShopFragmentInfo info = (ShopFragmentInfo) list.get(i);
                dataBean.wizardDebris.add(info);
            }
        }
        return new Gson().toJson(dataBean);
    }

    public static void save(List<ShopBaseInfo> shopList) {
        SpHelper.putPrivateString(LOCAL_SHOP_LIST, serialize(shopList));
    }

    public static List<ShopBaseInfo> load() {
        Gson gson = new Gson();
        List<ShopBaseInfo> list = new ArrayList<>();
        String jsonStr = SpHelper.getPrivateString(LOCAL_SHOP_LIST);
        // An absent entry reads back as "", which yields an empty list without calling Gson.
        if (!TextUtils.isEmpty(jsonStr)) {
            ShopAnalyzeInfo.DataBean dataBean = gson.fromJson(jsonStr, ShopAnalyzeInfo.DataBean.class);
            list.addAll(dataBean.wizards);
            list.addAll(dataBean.wizardDebris);
        }
        return list;
    }

    public static void clear(){
        // Stores an empty DataBean rather than removing the entry, so a later load parses it
        // instead of skipping parsing.
        ShopAnalyzeInfo.DataBean dataBean = new ShopAnalyzeInfo.DataBean();
        SpHelper.putPrivateString(LOCAL_SHOP_LIST, new Gson().toJson(dataBean));
    }
}
