/*
 * Base for list screens built on a RecyclerView inside a TwinklingRefreshLayout. setContentView
 * runs initViewBefore, initRecycler and initView in that order. Pull-down and pull-up call
 * onRefreshData or onLoadMoreData(page + 1), but only while no request is pending. The subclass
 * reports back through update or updateFail. Those clear the pending flag, advance or reset the
 * page, end the refresh animation and install an empty view when there is no data.
 */
package com.fenvatec.wallet.base;

import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvatec.wallet.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * @param <T> 要加载数据的实体
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity {
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;

    //是否正在加载
    private boolean isLoading;

    /**
     * Number of the last page shown. It is 0 until the first update, reset to 1 by a refresh and
     * raised by 1 on each load-more.
     */
    private int page;

    //空布局
    private View emptyView;
    //加载失败布局
    private View failView;
    //分隔线
    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout must be inflated by super first so the hooks can find their views.
        super.setContentView(layoutResID);
        initViewBefore();
        initRecycler();
        initView();
    }

    /**
     * 在initView之前执行的方法
     */
    protected void initViewBefore() {

    }

    /**
     * Gives every row except the first a 1-pixel top offset, which leaves a 1-pixel gap between
     * rows.
     */
    private static class BaseItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 1, 0, 0);
            }
        }
    }

    /**
     * 如果需要自定义分隔线，重写该方法
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new BaseItemDecoration();
    }

    //初始化View
    protected abstract void initView();

    /**
     * @return RecyclerView 的资源ID
     */
    protected abstract int getRecyclerViewResId();

    /**
     * @return 刷新布局的资源ID
     */
    protected abstract int getRefreshLayoutResId();

    /**
     * 创建自定义的 LayoutManager
     */
    protected abstract RecyclerView.LayoutManager onCreateLayoutManager();

    /**
     * 创建自定义的 Adapter
     */
    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /**
     * 获取RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 获取RefreshLayout
     */
    public TwinklingRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    private void initRecycler() {
        // Both ids must name views in the layout just set; the casts fail otherwise.
        recyclerView = (RecyclerView) findViewById(getRecyclerViewResId());
        refreshLayout = (TwinklingRefreshLayout) findViewById(getRefreshLayoutResId());

        RecyclerView.LayoutManager layoutManager = onCreateLayoutManager();

        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        itemDecoration = createItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Ignored while an earlier request is still pending.
                if (!isLoading) {
                    isLoading = true;
                    onRefreshData();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (!isLoading) {
                    isLoading = true;
                    // Example: after a refresh page is 1, so this asks for page 2. update(list,
                    // true) then makes page 2.
                    onLoadMoreData(page + 1);
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    public abstract void onRefreshData();

    /**
     * 加载更多
     *
     * @param page 当前页的下一页
     */
    public abstract void onLoadMoreData(int page);

    /**
     * 设置空布局
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setFailView(View failView) {
        this.failView = failView;
    }

    public void update(List<T> list, boolean isLoadMore) {
        // Clears the pending flag so the next gesture can start a request.
        isLoading = false;
        if (!isLoadMore) {
            page = 1;
            adapter.setNewData(list);
            refreshLayout.finishRefreshing();
        } else {
            page++;
            // Adds the new page to the data already shown.
            adapter.b(list);
            refreshLayout.finishLoadmore();
        }
        // Installs the empty view only when both the adapter's data and the incoming list are
        // empty. A default layout is inflated once and then kept.
        if ((adapter.getData() == null || adapter.getData().size() == 0) && (list == null || list.size() == 0)) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    public void updateFail() {
        isLoading = false;
        // Ends both animations because it is not known which request failed. page is unchanged, so
        // the next load-more asks for the same page again.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 相当于其开始刷新
     */
    public void startRefresh() {
        // Has no effect before setContentView has run initRecycler.
        if (refreshLayout != null) {
            refreshLayout.a();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // Detaches the adapter from the list when the screen is destroyed.
            recyclerView.setAdapter(null);
        }
    }

}
