/*
 * Base for list screens inside a fragment: it builds the RecyclerView and pull-to-refresh layout
 * from hooks the subclass supplies and drives paging from the refresh layout's callbacks. Pulling
 * down calls onRefreshData, pulling up calls onLoadMoreData with the next page number, and the
 * first load goes through loadData. The subclass answers every request with update or updateFail,
 * which clear the isLoading flag that keeps requests from overlapping, reset or advance the page
 * counter, end the refresh animation and show the empty view when the list has no items.
 */
package com.fenvatec.wallet.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatec.wallet.R;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * Fragment twin of BaseRecyclerActivity: a refreshable, pageable list. The first load runs when the
 * fragment is first shown (BaseFragment.loadData).
 *
 * @param <T> 要加载数据的实体
 */
public abstract class BaseRecyclerFragment<T> extends BaseFragment {
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;

    //是否正在加载
    private boolean isLoading;

    /**
     * Last page loaded: 1 after a refresh, raised by one for each successful load-more, and 0
     * until the first update.
     */
    private int page;

    //空布局
    private View emptyView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_base_recycler;
    }

    /**
     * BaseFragment calls initView right after inflating, and the subclasses' initView uses the list,
     * so the list is set up here first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // While rootView already exists, inflation and list setup are skipped, so they run once
        // for as long as rootView is kept.
        if (rootView == null) {
            rootView = inflater.inflate(getLayout(), container, false);
            initRecycler();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initRecycler() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(onCreateLayoutManager());
        // getAdapter, getRecyclerView and getRefreshLayout return null until this setup has run.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(createItemDecoration());
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh or load-more is dropped while another request runs.
                if (!isLoading) {
                    isLoading = true;
                    onRefreshData();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (!isLoading) {
                    isLoading = true;
                    // Asks for the page after the last one loaded, e.g. after a refresh and one
                    // load-more page is 2, so page 3 is requested.
                    onLoadMoreData(page + 1);
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first load sets isLoading itself, so a pull during it is dropped until update or
        // updateFail runs.
        isLoading = true;
        showLoadingDialog();
        onRefreshData();
    }

    private static class BaseItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A 1 px gap above every item but the first.
            outRect.set(0, parent.getChildLayoutPosition(view) == 0 ? 0 : 1, 0, 0);
        }
    }

    /**
     * 如果需要自定义分隔线，重写该方法
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new BaseItemDecoration();
    }

    /**
     * 创建自定义的 LayoutManager
     */
    protected abstract RecyclerView.LayoutManager onCreateLayoutManager();

    /**
     * 创建自定义的 Adapter
     */
    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /**
     * Shown when the first load starts.
     */
    public abstract void showLoadingDialog();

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

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TwinklingRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public void update(List<T> list, boolean isLoadMore) {
        // Every request must end in update or updateFail; otherwise isLoading stays true and all
        // later pulls are ignored.
        isLoading = false;
        if (!isLoadMore) {
            // A refresh replaces the data and starts paging over from page 1.
            page = 1;
            adapter.setNewData(list);
            refreshLayout.finishRefreshing();
        } else {
            page++;
            // Load-more appends to the adapter's own list and redraws all items; page rises even
            // when the list returned is empty.
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        }
        showEmptyViewIfNoData();
    }

    public void updateFail() {
        isLoading = false;
        // A failure can end either a refresh or a load-more.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        showEmptyViewIfNoData();
    }

    private void showEmptyViewIfNoData() {
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            // The empty view is inflated on first need and reused afterwards.
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
            }
            adapter.setEmptyView(emptyView);
        }
    }
}
