/*
 * Binds yesterday's mineral earning entries, each row showing the ore name and the total amount
 * followed by a "CF" suffix styled through an HTML font tag.
 */
package com.fenvatec.wallet.adapter;

import android.text.Html;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.YesterdayMineralEarningInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineralEarningAdapter extends BaseQuickAdapter<YesterdayMineralEarningInfo.DataBean, BaseViewHolder> {
    public MineralEarningAdapter(int layoutResId, List<YesterdayMineralEarningInfo.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Html.fromHtml turns the font tag into a colored span, so a totalAmount of 12.5 renders as
     * "12.5 CF" with only CF colored.
     */
    @Override
    protected void convert(BaseViewHolder helper, YesterdayMineralEarningInfo.DataBean item) {
        ((TextView) helper.getView(R.id.tvMineralID)).setText(item.oreName);
        ((TextView) helper.getView(R.id.tvMineralValue)).setText(Html.fromHtml(String.valueOf(item.totalAmount) + " <font color=\"#19191a\">CF</font>"));
    }
}
