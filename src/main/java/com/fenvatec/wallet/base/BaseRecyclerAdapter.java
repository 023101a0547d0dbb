/*
 * RecyclerView adapter with an optional single header and footer around a list of items. The
 * header takes position 0 and the footer the last position. Item rows are inflated from
 * layoutResId and filled by the subclass's convert.
 */
package com.fenvatec.wallet.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView适配器的基类
 *
 * @param <T> 要填充数据的类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<LocationBaseViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEAD = 2;
    private static final int TYPE_FOOT = 3;

    private View headView;
    private View footView;

    private List<T> dataList;
    private int layoutResId;

    /**
     * Keeps the given list object itself. addData appends into it, and getItemCount reads its
     * size.
     */
    public BaseRecyclerAdapter(int layoutResId, List<T> dataList) {
        this.layoutResId = layoutResId;
        this.dataList = dataList;
    }

    /**
     * Replaces any previous header. Passing null removes it, since hasHead only checks for null.
     * Positions shift, so the whole set is refreshed.
     */
    public void addHeadView(View headView) {
        this.headView = headView;
        notifyDataSetChanged();
    }

    public void addFootView(View footView) {
        this.footView = footView;
        notifyDataSetChanged();
    }

    /**
     * 设置新的数据集
     */
    public void setNewData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 添加新的数据到当前集合之后
     */
    public void addData(List<T> dataList) {
        // Appends into the stored list object itself, the one last passed to the constructor or
        // setNewData.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 界面绑定数据
     */
    @Override
    public void onBindViewHolder(LocationBaseViewHolder holder, int position) {
        // The view type check skips head and foot positions.
        if (getItemViewType(position) == TYPE_ITEM) {
            // Example: with a header and items A, B, C, positions 1 to 3 map to list indexes 0 to
            // 2. Header and footer positions skip convert.
            convert(holder, dataList.get(hasHead() ? position - 1 : position));
        }
    }

    abstract public void convert(LocationBaseViewHolder holder, T data);

    @Override
    public int getItemCount() {
        // Example: 3 items with both header and footer give 5 positions.
        return dataList.size() + getHeadAndFootCount();
    }

    private int getHeadAndFootCount() {
        int count = 0;
        if (hasHead()) count += 1;
        if (hasFoot()) count += 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first. With only a footer and no items, position 0 is also the
        // last position and becomes the footer.
        if (position == 0 && hasHead()) {
            //head
            return TYPE_HEAD;
        } else if (position == getItemCount() - 1 && hasFoot()) {
            //foot
            return TYPE_FOOT;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public LocationBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocationBaseViewHolder beanViewHolder;
        switch (viewType) {
            case TYPE_ITEM:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
                beanViewHolder = new LocationBaseViewHolder(inflate);
                break;
            case TYPE_HEAD:
                // Header and footer holders wrap the single stored view directly instead of
                // inflating a new one.
                beanViewHolder = new LocationBaseViewHolder(headView);
                break;
            case TYPE_FOOT:
                beanViewHolder = new LocationBaseViewHolder(footView);
                break;
            default:
                // Reached only for a view type other than the three codes above.
                throw new RuntimeException("onCreateViewHolder has not this type : " + viewType);
        }

        return beanViewHolder;
    }

    private boolean hasFoot() {
        return footView != null;
    }

    private boolean hasHead() {
        return headView != null;
    }
}
