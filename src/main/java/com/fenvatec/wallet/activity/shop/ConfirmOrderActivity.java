/*
 * Shows a settled shop order and lets the user pay for it. initView reads the settlement record
 * from the intent, requests the order's line items by its recordId into orderDetails for
 * ConfirmOrderAdapter, and fills the header and footer from the settlement record straight away
 * without waiting for the reply. payId, set there, is what the pay button hands to PayDialog. A
 * successful payment returns RESULT_OK and closes this screen, and ShopActivity then closes as
 * well.
 */
package com.fenvatec.wallet.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.OrderDetail;
import com.fenvatec.wallet.entity.OrderDetailBaseInfo;
import com.fenvatec.wallet.entity.shop.ShopSettlementInfo;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.SpriteResUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Description: 用于确认订单状态
 */
public class ConfirmOrderActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleBar title;
    @Bind(R.id.rvList)
    RecyclerView rvList;

    /**
     * Settlement record from the launching intent; the request's recordId and every header and
     * footer value come from it, so it must be present before initView uses it.
     */
    private ShopSettlementInfo.DataBean settlementInfo;

    /**
     * Backing list given to the adapter; the request callback appends to this same list and then
     * notifies, so the list object must not be replaced.
     */
    private ArrayList<OrderDetailBaseInfo> orderDetails = new ArrayList<>();
    private ConfirmOrderAdapter adapter;
    private TextView tvTotal;

    /**
     * Stays empty until bindOrderInfo copies it from the settlement record, and onClick will not
     * open the pay dialog while it is empty.
     */
    private String payId;
    private TextView tvOrderNumber;
    private TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setOnTitleBarClickListener(this);

        // The key is the DataBean class name, the same key ShopActivity uses when it starts this
        // screen after a successful buyWizard call.
        settlementInfo = (ShopSettlementInfo.DataBean) getIntent().getSerializableExtra(ShopSettlementInfo.DataBean.class.getName());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new ConfirmOrderAdapter(orderDetails);
        rvList.setAdapter(adapter);
        // Header and footer are inflated with no parent, and their text views are kept in fields
        // so bindOrderInfo can fill them later.
        View headView = getLayoutInflater().inflate(R.layout.head_confirm_order, null);
        View footView = getLayoutInflater().inflate(R.layout.foot_confirm_order, null);
        adapter.addHeaderView(headView);
        adapter.e(footView);
        tvTotal = (TextView) footView.findViewById(R.id.tv_total_green);
        tvOrderNumber = (TextView) headView.findViewById(R.id.tv_order_number);
        tvTime = (TextView) headView.findViewById(R.id.tv_time);

        // The dialog stays up until a callback dismisses it; both a rejected reply and an error
        // also finish the screen, so no empty order is left showing.
        showProgressDialog();
        WalletApiRequests.getBuyWizardOrderDetail(settlementInfo.recordId, "queryBuyWizardDetail", new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity data, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                LogUtils.logDebug(callback.responseBody);
                if (data.isSuccess()) {
                    OrderDetail orderDetail = (OrderDetail) data;
                    // Fragment entries are appended before sprite entries, so all fragments are
                    // listed first, and a null group is skipped.
                    if (orderDetail.data.buyWizardDebrisDetails != null) {
                        orderDetails.addAll(orderDetail.data.buyWizardDebrisDetails);
                    }
                    if (orderDetail.data.buyWizardDetails != null) {
                        orderDetails.addAll(orderDetail.data.buyWizardDetails);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(data.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                finish();
            }
        });

        // Runs right after the request is sent rather than in its callback, because the order
        // number, time and total come from the settlement record, not from the reply.
        bindOrderInfo();
    }

    private void bindOrderInfo() {

        // The amount is formatted to four decimals and placed into the string resource, then
        // passed through Html.fromHtml so any markup in that resource is rendered.
        String text = String.format(getResources().getString(R.string.total_green_2c), NumberUtils.formatDecimal(settlementInfo.payAmount, 4));
        Spanned spanned = Html.fromHtml(text);
        tvTotal.setText(spanned);

        payId = settlementInfo.payId;
        tvOrderNumber.setText(String.format(getString(R.string.order_code), payId));
        String createTime = settlementInfo.createTime;
        tvTime.setText(CommonUtils.formatTimestamp(createTime, "yyyy.MM.dd HH:mm"));
    }

    @OnClick(R.id.btn_order_pay)
    public void onClick() {
        // With no payId there is nothing to pay, so a failure toast is shown instead of the
        // dialog.
        if (TextUtils.isEmpty(payId)) {
            ToastUtils.showToast(getString(R.string.pay_fail));
        } else {
            PayDialog payDialog = new PayDialog(this, payId, new ResultCallback() {
                @Override
                public void onSuccess(BaseEntity data, Object tag, JsonCallback callback) {
                    if (data.isSuccess()) {
                        LogUtils.logDebug(callback.responseBody);
                        ToastUtils.showToast(getString(R.string.shop_success));
                        // ShopActivity.onActivityResult finishes the shop when it receives
                        // RESULT_OK, so a successful payment closes both screens.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // On a rejected payment the screen stays open with the server's message,
                        // and the pay button can be pressed again.
                        ToastUtils.showToast(data.getMsg());
                        // Payment failed
                    }
                }

                @Override
                public void onError(Exception e, Response response, Object tag, JsonCallback callback) {

                }
            });
            payDialog.showInActivity();
        }
    }

    /**
     * Binds each OrderDetailBaseInfo row by its concrete type; SpiritBean and ChipBean hold their
     * price and count as strings under different field names.
     */
    class ConfirmOrderAdapter extends BaseQuickAdapter<OrderDetailBaseInfo, BaseViewHolder> {

        public ConfirmOrderAdapter(List<OrderDetailBaseInfo> data) {
            super(R.layout.item_confirm_order, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailBaseInfo item) {
            if (item instanceof OrderDetail.SpiritBean) {
                OrderDetail.SpiritBean detail = (OrderDetail.SpiritBean) item;
                double singleMoney = 0.00;
                int singleNumber = 0;
                // A parse failure is swallowed and the values parsed so far are kept, so the line
                // total is non-zero only when both strings parse; for example price "2.5" and
                // count "3" give 7.5, passed on as the string "7.5".
                try {
                    singleMoney = Double.parseDouble(detail.wizardPrice) ;
                    singleNumber = Integer.parseInt(detail.wizardNum);
                }catch (Exception e) {
                }
                String money = NumberUtils.formatDecimal(""+singleMoney* singleNumber, 4);
                helper.setText(R.id.tv_name, detail.wizardName)
                        .setText(R.id.tv_money, money + " CF")
                        .setText(R.id.tv_number, getString(R.string.number_) + detail.wizardNum);

                SpriteResUtils.setSexIcon((ImageView) helper.getView(R.id.iv_sex), detail.wizardType, detail.wizardSex);
                helper.b(R.id.sdv_user_head, SpriteResUtils.getSpriteHead(detail.wizardType, detail.wizardSex));
            } else if (item instanceof OrderDetail.ChipBean) {    //碎片
                OrderDetail.ChipBean detail = (OrderDetail.ChipBean) item;
                // Each fragment row uses the same fixed fragment image whatever the item is.
                helper.b(R.id.sdv_user_head, R.drawable.iv_fragment);
                double singleMoney = 0.00;
                int singleNumber = 0;
                try {
                    singleMoney = Double.parseDouble(detail.wizardDebrisPrice) ;
                    singleNumber = Integer.parseInt(detail.buyNumber);
                }catch (Exception e) {
                }
                String money = NumberUtils.formatDecimal(""+singleMoney* singleNumber, 4);
                helper.setText(R.id.tv_name, detail.wizardDebrisName)
                        .setText(R.id.tv_money, money + " CF")
                        .setText(R.id.tv_number, getString(R.string.number_) + detail.buyNumber);

                //去掉小精灵的片段在名字前面的紫色片段图标
                TextView tvname = (TextView) helper.itemView.findViewById(R.id.tv_name);
                tvname.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
