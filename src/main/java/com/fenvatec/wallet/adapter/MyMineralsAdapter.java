/*
 * Binds mineral records into item_my_minerals, choosing the amount line by the Type given at
 * construction. MINING shows the fell amount, NOPAY the ore price and COMPLETED the total amount,
 * each with a string-resource prefix and a "CF" suffix. Every row also shows the formatted
 * creation time, the record id, and the status text colored by its numeric code.
 */
package com.fenvatec.wallet.adapter;

import android.content.Context;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.MyMineralsListInfo;
import com.wallet.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyMineralsAdapter<T> extends BaseQuickAdapter<MyMineralsListInfo.DataBean, BaseViewHolder> {
    Context context;
    /**
     * Fixed at construction. A null type makes the switch below throw NullPointerException.
     */
    Type type;

    public MyMineralsAdapter(Context context, Type type) {
        super(R.layout.item_my_minerals);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMineralsListInfo.DataBean item) {
        switch (type) {
            case MINING:
                helper.setText(R.id.tv_amount, context.getString(R.string.minerals_rest_) + item.fellAmount + " CF");
                break;
            case NOPAY:
                helper.setText(R.id.tv_amount, context.getString(R.string.minerals_cost_) + item.orePrice + " CF");
                break;
            case COMPLETED:
                helper.setText(R.id.tv_amount, context.getString(R.string.minerals_income_) + item.totalAmount + " CF");
                break;
        }
        // Uses the pattern "yyyy.MM.dd HH:mm", with a dot-separated date and a 24-hour time.
        helper.setText(R.id.tv_date, CommonUtils.formatTimestamp(item.createTime, "yyyy.MM.dd HH:mm"));
        helper.setText(R.id.tv_number, context.getString(R.string.minerals_number_) + item.id);
        helper.setText(R.id.tv_status, item.statusString);
        helper.setTextColor(R.id.tv_status, CommonUtils.getColorCompat(getStatusColor(item.status)));
    }

    /**
     * Maps a status code to a color resource: 1 gives tv_blue, 2 gives color_d52c2c and any other
     * number gives tv_grey_999. status has to parse as an int, because null or non-numeric text
     * makes parseInt throw NumberFormatException, which convert does not catch.
     */
    private int getStatusColor(String status){
        int color;
        switch (Integer.parseInt(status)){
            case 1:
                color = R.color.tv_blue;
                break;
            case 2:
                color = R.color.color_d52c2c;
                break;
            default:
                color = R.color.tv_grey_999;
                break;
        }
        return color;
    }

    /**
     * Selects which amount field convert shows and which prefix string goes with it.
     */
    public enum Type {
        MINING, //采矿中
        NOPAY, //未支付
        COMPLETED //已完成
    }
}
