/*
 * Shows one paged list of orders, filtered by the status passed in through its arguments, and
 * opens an order's details on tap. The base recycler fragment calls onRefreshData and
 * onLoadMoreData, and both go through loadOrders, which requests PAGE_SIZE orders for one page and
 * hands the result to update or updateFail. A tap starts OrderDetailActivity for a result. When
 * that returns OK, onActivityResult patches the tapped row in the adapter by its index instead of
 * reloading the list.
 */
package com.fenvatec.wallet.activity.order.list.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.order.detail.OrderDetailActivity;
import com.fenvatec.wallet.adapter.OrderAdapter;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerFragment;
import com.fenvatec.wallet.entity.Order;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import okhttp3.Response;

public class OrderListFragment extends BaseRecyclerFragment<Order.DataBean> {

    /**
     * Number of orders asked for per request; page numbers start at 1, as onRefreshData shows.
     */
    private static final int PAGE_SIZE = 10;
    private static final int REQUEST_ORDER_DETAIL = 102;

    private OrderAdapter adapter;
    /**
     * Only the first load in this fragment's life shows the progress dialog; later refreshes and
     * page loads don't.
     */
    private boolean isFirstLoad = true;


    /**
     * Stores value as an int argument under key; loadOrders reads it back with the key
     * "intent_type", so callers must use that key.
     */
    public static OrderListFragment newInstance(String key, int value) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override protected void initView(View view) {
        getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // Passes the row's order and its position; onActivityResult later reads the
                // position back from the result under "intent_index".
                intent.putExtra("intent_id", (Order.DataBean) adapter.getData().get(position));
                intent.putExtra("intent_index", position);
                startActivityForResult(intent, REQUEST_ORDER_DETAIL);
            }
        });
    }

    @Override public void onRefreshData() {
        // A refresh always restarts at page 1, and the fragment tag goes along as the request tag.
        loadOrders(1, getTag());
    }

    @Override public void onLoadMoreData(int currentPage) {
        loadOrders(currentPage, getTag());
    }

    @Override protected BaseQuickAdapter<Order.DataBean, BaseViewHolder> createAdapter() {
        // Also kept in a field so onActivityResult can patch single rows directly.
        adapter = new OrderAdapter(R.layout.item_trading_order, new ArrayList<Order.DataBean>());
        return adapter;
    }

    @Override public RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.trading_order_divider));
    }

    @Override protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    private void loadOrders(final int pageNum, String tag) {
        if (isFirstLoad) {
            isFirstLoad = false;
            showProgressDialog();
        }
        ResultCallback resultCallback = new ResultCallback() {

            @Override public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                // A reply carrying a failure flag shows the server's message and then takes the
                // same failure path as a network error.
                if (result.isSuccess()) {
                    Order order = (Order) result;
                    // The second argument separates a first page (false, for pageNum 1 or below)
                    // from a later page (true, for example for pageNum 3).
                    update(order.data, pageNum <= 1 ? false : true);
                } else {
                    ToastUtils.showToast(result.getMsg());
                    updateFail();
                }
            }

            @Override public void onError(Exception error, Response errorResponse, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                updateFail();
            }
        };
        // Reads the status from the arguments, so the fragment must have been made through
        // newInstance with the "intent_type" key.
        WalletApiRequests.getBuyWizardOrders(pageNum, PAGE_SIZE, getArguments().getInt("intent_type"), tag, resultCallback);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ORDER_DETAIL:
                    // Falls back to index 0 when "intent_index" is missing; the id and type
                    // strings come from the detail screen's result intent.
                    adapter.updatePayStatus(data.getIntExtra("intent_index", 0),
                            data.getStringExtra("intent_id"),
                            data.getStringExtra("intent_type"));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, read from a dimension resource by createItemDecoration.
         */
        private int spacing;

        private SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Puts the gap above every row except the first, so gaps appear only between rows.
            // With 8px spacing, rows 1, 2 and on get an 8px top offset and row 0 gets none.
            if (position == 0) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, spacing, 0, 0);
            }
        }
    }
}
