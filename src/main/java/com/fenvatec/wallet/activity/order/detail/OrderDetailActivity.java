/*
 * Shows one order passed in the intent and lets the user cancel it, delete it or pay for it,
 * depending on its status. On creation the order's code, time, total and buttons are filled at
 * once from the intent data. Its line items are then fetched and listed in a recycler view under a
 * total header. Cancel and delete go through a confirmation dialog and a status-change request. On
 * success the screen updates its buttons and returns the list position, order number and new
 * status to the caller as an OK result, and it finishes after a delete.
 */
package com.fenvatec.wallet.activity.order.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.adapter.OrderDetailAdapter;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.Order;
import com.fenvatec.wallet.entity.OrderDetail;
import com.fenvatec.wallet.entity.OrderDetailBaseInfo;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.cancel_btn)
    TextView cancelBtn;
    @Bind(R.id.pay_btn)
    TextView payBtn;
    @Bind(R.id.list_layout)
    LinearLayout listLayout;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.order_code)
    TextView orderCode;
    @Bind(R.id.order_time)
    TextView orderTime;

    /**
     * Serves as the request tag for the detail and status-change requests.
     */
    private final String TAG = getClass().getName();

    /**
     * Text view inside the total header. It is looked up in initViews, which must run before
     * bindOrder calls setTotal.
     */
    private TextView totalText;

    /**
     * One dialog instance is reused for both cancel and delete; each click replaces its text and
     * confirm listener before showing it.
     */
    private SimpleDialog confirmDialog;
    private OrderDetailAdapter detailAdapter;


    /**
     * Index of this order in the caller's list, read from intent_index with a default of 0 and
     * sent back unchanged in the result.
     */
    private int position;
    private Order.DataBean order;//对应的订单

    //订单状态 1-待付款 4-交易完成 5-已关闭 6-已删除
    private static final String STATUS_UNPAID = "1";
    private static final String STATUS_COMPLETED = "4";
    private static final String STATUS_CANCELLED = "5";
    private static final String STATUS_DELETED = "6";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        titleBar.setTitleText(getStringResources(R.string.order_detail_title));
        titleBar.setOnTitleBarClickListener(this);
        // The order arrives as a Serializable under intent_id and must be present, because
        // bindOrder and the detail request read its fields straight away.
        order = (Order.DataBean) getIntent().getSerializableExtra("intent_id");
        position = getIntent().getIntExtra("intent_index", 0);
        initViews();
        bindOrder(order);
        loadOrderDetail(order.orderNo, TAG);
    }

    private void initViews() {
        confirmDialog = new SimpleDialog(this);
        confirmDialog.setCancelText(CommonUtils.getStringRes(R.string.Cancel));
        confirmDialog.setCancelTextColor(CommonUtils.getColorCompat(R.color.text_black_1a));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new OrderDetailAdapter(R.layout.item_order_detail, new ArrayList<>());
        recyclerView.setAdapter(detailAdapter);

        // The header is inflated without a parent, and its total text view is kept in totalText
        // before the header is handed to the adapter.
        View header = LayoutInflater.from(this).inflate(R.layout.item_order_total, null, false);
        totalText = (TextView) header.findViewById(R.id.total);
        detailAdapter.e(header);
    }

    private void showDetailList(List<OrderDetailBaseInfo> list) {
        // Replaces whatever list the adapter held with the new one.
        detailAdapter.setNewData(list);
    }

    //显示订单数据
    private void bindOrder(Order.DataBean order) {
        // The code line shows payId, while orderNo is the key used for the detail and
        // status-change requests.
        orderCode.setText(CommonUtils.getFormattedString(R.string.order_code, order.payId));
        orderTime.setText(CommonUtils.formatTimestamp(order.createTime, "yyyy.MM.dd HH:mm"));
        setTotal(NumberUtils.formatDecimal(order.wizardAmount, 4));
        updateButtons(order.payStatus);
    }

    private void setTotal(String total) {
        // The total string is placed into a formatted resource and the result is parsed as HTML,
        // so markup in that resource styles the number.
        totalText.setText(CommonUtils.fromHtmlCompat(CommonUtils.getFormattedString(R.string.total_green_2c, total)));
    }

    //更新按钮
    private void updateButtons(String status) {
        // The list container's layout params are changed in place; the cast requires the container
        // to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listLayout.getLayoutParams();
        // Unpaid shows cancel and pay, closed shows only a red delete button, and completed,
        // deleted or any other value hides the bottom bar.
        switch (status) {
            case STATUS_UNPAID:
                // Anchors the list above the bottom bar so the two do not overlap while the bar is
                // shown.
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_layout);
                cancelBtn.setText(getStringResources(R.string.order_cancel));
                cancelBtn.setTextColor(CommonUtils.getColorCompat(R.color.tv_grey_999));
                payBtn.setVisibility(View.VISIBLE);
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.setContentText(CommonUtils.getStringRes(R.string.dialog_order_cancel));
                        confirmDialog.setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                changeOrderStatus(order.orderNo, 1, TAG);
                                // The dialog closes right after the request is sent, not after it
                                // returns.
                                dialog.dismiss();
                            }
                        });
                        confirmDialog.showDialog();
                    }
                });

                payBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A successful payment only toasts and closes the screen. Unlike cancel or
                        // delete, it sets no result for the caller, and payment errors are
                        // ignored.
                        new PayDialog(OrderDetailActivity.this
                                , order.payId
                                , new ResultCallback() {
                            @Override
                            public void onSuccess(BaseEntity rsp, Object requestTag, JsonCallback callback) {
                                if (rsp.isSuccess()) {
                                    ToastUtils.showToast(R.string.toast_order_completed);
                                    finish();
                                } else {
                                    ToastUtils.showToast(rsp.getMsg());
                                }
                            }

                            @Override
                            public void onError(Exception e, Response response, Object requestTag, JsonCallback callback) {
                            }
                        }).showInActivity();
                    }
                });
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case STATUS_COMPLETED:
            case STATUS_DELETED:
                // Passing 0 as the anchor clears the ABOVE rule, which lets the list reach the
                // bottom once the bar is gone.
                layoutParams.addRule(RelativeLayout.ABOVE, 0);
                bottomLayout.setVisibility(View.GONE);
                break;
            case STATUS_CANCELLED:
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_layout);
                cancelBtn.setText(getStringResources(R.string.order_delete));
                cancelBtn.setTextColor(CommonUtils.getColorCompat(R.color.red));
                payBtn.setVisibility(View.GONE);
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.setContentText(CommonUtils.getStringRes(R.string.dialog_order_delete));
                        confirmDialog.setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                changeOrderStatus(order.orderNo, 2, TAG);
                                dialog.dismiss();
                            }
                        });
                        confirmDialog.showDialog();
                    }
                });
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            default:
                layoutParams.addRule(RelativeLayout.ABOVE, 0);
                bottomLayout.setVisibility(View.GONE);
                break;
        }
    }


    //查询订单详情
    private void loadOrderDetail(String id, String requestTag) {
        // The dialog opens here and is closed in both callbacks.
        showProgressDialog();
        WalletApiRequests.getBuyWizardOrderDetail(id, requestTag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity rsp, Object requestTag, JsonCallback callback) {
                dismissProgressDialog();
                if (rsp.isSuccess()) {
                    OrderDetail orderDetail = (OrderDetail) rsp;
                    // Debris entries come first, then full entries, so a response with 2 and 3 of
                    // each shows 5 rows in that order.
                    List<OrderDetailBaseInfo> bases = new ArrayList<>();
                    bases.addAll(orderDetail.data.buyWizardDebrisDetails);
                    bases.addAll(orderDetail.data.buyWizardDetails);
                    showDetailList(bases);
                } else {
                    ToastUtils.showToast(rsp.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object requestTag, JsonCallback callback) {
                dismissProgressDialog();
            }
        });
    }

    //action 1-取消订单 2-删除订单
    private void changeOrderStatus(String orderNo, int action, String requestTag) {
        showProgressDialog();
        WalletApiRequests.cancelBuyWizard(orderNo, action, requestTag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity rsp, Object requestTag, JsonCallback callback) {
                dismissProgressDialog();
                if (rsp.isSuccess()) {
                    // The result carries the position, order number and new status code; for
                    // example, cancelling the order at position 2 returns intent_index 2 and
                    // intent_type 5.
                    Intent intent = new Intent();
                    intent.putExtra("intent_index", position);
                    intent.putExtra("intent_id", orderNo);
                    if (action == 1) {
                        // After a cancel the screen stays open and switches to the closed-state
                        // layout, which now offers delete.
                        updateButtons(STATUS_CANCELLED);
                        ToastUtils.showToast(CommonUtils.getStringRes(R.string.toast_order_cancel));
                        intent.putExtra("intent_type", STATUS_CANCELLED);
                    } else {
                        // Delete also hides the bottom bar before the activity finishes below.
                        updateButtons(STATUS_DELETED);
                        ToastUtils.showToast(CommonUtils.getStringRes(R.string.toast_order_delete));
                        intent.putExtra("intent_type", STATUS_DELETED);
                    }
                    // The result is set before finish so the caller receives it; after a cancel,
                    // the same result is returned when the user leaves later.
                    setResult(Activity.RESULT_OK, intent);
                    if (action == 2) {
                        finish();
                    }
                } else {
                    ToastUtils.showToast(rsp.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object requestTag, JsonCallback callback) {
                // On error the dialog closes, and the buttons and result stay as they were.
                dismissProgressDialog();
            }
        });
    }

}
