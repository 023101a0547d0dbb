/*
 * Shows one mineral-money bill record that arrives as JSON, and uses its numeric record type to
 * set the title, a signed amount and the detail button's action. onCreate parses the extra into
 * item and bindData fills the views; the button handlers read the same item later. Type 1 opens
 * the order detail screen, type 3 opens the per-spirit income list for the record's order number,
 * and types 2 and 4 hide the button.
 */
package com.fenvatec.wallet.activity.bill.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.order.detail.OrderDetailActivity;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.entity.Bill;
import com.fenvatec.wallet.entity.Order;
import com.wallet.utils.CommonUtils;
import com.fenvatec.wallet.view.TitleBar;
import com.google.gson.Gson;

/**
 * 矿金账单详情
 */
public class BillMineralDetailActivity extends BaseActivity {

    /**
     * Set once in onCreate, then read by bindData and by both click handlers.
     */
    private Bill.ItemBean item;
    @Bind(R.id.title_bar)
    TitleBar titleBar;


    @Bind(R.id.tv_title)
    TextView tvTitle;//交易类型

    @Bind(R.id.tv_income)
    TextView tvIncome;//收支消费

    @Bind(R.id.order_no)
    TextView orderNo;//交易单号
    @Bind(R.id.trading_time)
    TextView tradingTime;//交易时间
    @Bind(R.id.trading_user)
    TextView tradingUser;//交易者
    @Bind(R.id.order_status)
    TextView orderStatus;//交易状态

    @Bind(R.id.detail_btn)
    Button detailBtn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_mineral_detail);
        ButterKnife.bind(this);
        titleBar.setOnTitleBarClickListener(this);

        try {
            // Gson turns the "Bill.ItemBean" string extra into the record. ButterKnife.bind must
            // already have run, because bindData writes into the bound views.
            item = new Gson().fromJson(getIntent().getStringExtra("Bill.ItemBean"), Bill.ItemBean.class);
            bindData();
        } catch (Exception e) {
            // Any exception from parsing or binding closes the screen. This includes a missing
            // extra, which leaves item null.
            finish();
        }
    }


    private void bindData() {
        tradingTime.setText(CommonUtils.formatTimestamp(item.createTime, "yyyy.MM.dd HH:mm")); //交易时间
        orderStatus.setText(item.statusString); //交易状态
        orderNo.setText(item.id);//交易单号

        try {
            // If recordType is not a whole number, this throws and skips the title, amount and
            // button setup below, so the layout's defaults stay in place.
            int type = Integer.parseInt(item.recordType);
            // For example, type 1 with payAmount "12.5" shows "-12.5" followed by " CF" in the
            // green text color, rendered from the HTML string.
            tvIncome.setText(CommonUtils.fromHtmlCompat(applySign(type, item.payAmount)
                + CommonUtils.wrapWithColor(BillMineralDetailActivity.this
                , R.color.text_green_2c, " CF"))); //收支

            switch (type) {
                case 1://购买
                    tvTitle.setText(getString(R.string.shop_buy)); //购买
                    detailBtn.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(BillMineralDetailActivity.this
                                , OrderDetailActivity.class);
                            // The order detail screen gets a new order object filled from this
                            // bill record, not a fetched order, with a fixed payStatus value.
                            Order.DataBean orderData = new Order.DataBean();
                            orderData.createTime = item.createTime;
                            orderData.orderNo = item.orderNo;
                            orderData.payStatus = "7";
                            orderData.wizardAmount = item.payAmount;
                            orderData.payId = item.id;
                            intent.putExtra("intent_id", orderData);
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    tvTitle.setText(getString(R.string.bill_name_build_mine));
                    detailBtn.setVisibility(View.GONE);
                    break;
                case 3://收精灵款项
                    tvTitle.setText(getString(R.string.bill_name_spirit_income)); //收入
                    detailBtn.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(BillMineralDetailActivity.this
                                , BillMineralDetailSpiritActivity.class);
                            intent.putExtra("orderNo", item.orderNo);
                            startActivity(intent);
                        }
                    });
                    break;
                case 4://收挖矿款项
                    tvTitle.setText(getString(R.string.bill_name_mine_income)); //收入
                    detailBtn.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

        try {
            // Only statuses 2 and 6 recolor the status text; any other or non-numeric status keeps
            // the layout color.
            int status = Integer.parseInt(item.status);
            switch (status) {
                case 2://成功
                    orderStatus.setTextColor(CommonUtils.getColorCompat(R.color.text_green_2c));
                    break;
                case 6://失败
                    orderStatus.setTextColor(CommonUtils.getColorCompat(R.color.color_d52c2c));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Prefixes the amount according to record type: 1 and 2 get "-", 3 and 4 get "+", and any
     * other type returns the string unchanged.
     */
    private String applySign(int type, String s) {
        if (type == 1
            || type == 2)
            s = "-" + s;
        else if (type == 3
            || type == 4)
            s = "+" + s;
        return s;
    }

}
