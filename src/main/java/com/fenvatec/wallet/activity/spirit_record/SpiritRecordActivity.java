/*
 * Shows a paged, pull-to-refresh list of spirit records fetched from the server. onCreate shows a
 * progress dialog and loads page 1. The base class's refresh and load-more hooks both call
 * loadRecords, which passes the returned list to update or reports failure through updateFail.
 * Each row shows the record's date, and its count both as the size of a spirit view and as
 * formatted text. A custom item decoration puts spacing between rows but not above the first one.
 */
package com.fenvatec.wallet.activity.spirit_record;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.fenvatec.wallet.entity.SpiritRecord;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.fenvatec.wallet.view.spiritview.HorizontalSpiritView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import okhttp3.Response;

/**
 * 获取精灵记录
 */

public class SpiritRecordActivity extends BaseRecyclerActivity<SpiritRecord.DataBean> {

    /**
     * Number of records requested per page; sent with every call to getSystemWizardList.
     */
    private final static int PAGE_SIZE = 10;
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Runtime class name of this activity, passed unchanged with every getSystemWizardList
     * request.
     */
    private final String className = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_titlebar_fresh_recycler);
        ButterKnife.bind(this);
        titleBar.setTitleText(getStringResources(R.string.get_spirit_record));
        titleBar.setOnTitleBarClickListener(this);
        // Both callbacks in loadRecords dismiss this dialog, so it closes whether the first load
        // succeeds or fails.
        showProgressDialog();
        onRefreshData();
    }

    @Override
    protected void initView() {

    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.trading_order_divider));
    }

    @Override
    public void onRefreshData() {
        // A refresh always starts again from page 1, and loadRecords then replaces the list rather
        // than appending to it, since 1 > 1 is false.
        loadRecords(1, className);
    }

    @Override
    public void onLoadMoreData(int page) {
        // The base class supplies the page number; any page above 1 is appended to the rows
        // already shown.
        loadRecords(page, className);
    }

    @Override
    protected int getRecyclerViewResId() {
        return R.id.recyclerView;
    }

    @Override
    protected int getRefreshLayoutResId() {
        return R.id.refreshLayout;
    }

    @Override
    protected BaseQuickAdapter<SpiritRecord.DataBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<SpiritRecord.DataBean, BaseViewHolder>(R.layout.item_spirit_record) {
            @Override
            protected void convert(BaseViewHolder holder, SpiritRecord.DataBean item) {
                holder.setText(R.id.date, item.createString);
                HorizontalSpiritView spiritView = holder.getView(R.id.spiritView);
                // The count arrives as a string; if it is not an integer, the exception is only
                // printed and setSize is skipped, so the view keeps whatever size it had before.
                try {
                    spiritView.setSize(Integer.parseInt(item.count));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                spiritView.setSex(true);
                TextView getSpiritCount = holder.getView(R.id.getSpiritCount);
                // The raw count string is inserted into the string resource and the result is
                // rendered as HTML, so markup in the resource styles the number.
                getSpiritCount.setText(CommonUtils.fromHtmlCompat(getString(
                        R.string.get_spirit_count,item.count)));
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Requests one page of PAGE_SIZE records, with page counting from 1, and routes the result
     * into the base class's list state.
     */
    private void loadRecords(final int page, final String className) {
        WalletApiRequests.getSystemWizardList(page, PAGE_SIZE, className, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (result.isSuccess()) {
                    SpiritRecord response = (SpiritRecord) result;
                    // The second argument is the append flag: page 1 replaces the list and page 2
                    // or later adds to it. For example, a load-more for page 3 appends records 21
                    // to 30.
                    SpiritRecordActivity.this.update(response.data,page > 1);
                } else {
                    ToastUtils.showToast(result.getMsg());
                    // If the server reports failure, its message is shown as a toast and the base
                    // class is told the load failed, so it can end its refresh or load-more state.
                    // The onError path does the same without a toast.
                    SpiritRecordActivity.this.updateFail();
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                SpiritRecordActivity.this.updateFail();
            }
        });
    }

    /**
     * Adds a fixed pixel gap above every row except the first, so the gap appears only between
     * rows.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);

            // Layout position 0 gets no offset. With a spacing of 8 px, rows 1, 2 and onward are
            // each pushed down 8 px.
            if (position == 0)
                outRect.set(0, 0, 0, 0);
            else
                outRect.set(0, spacing, 0, 0);
        }

    }
}
