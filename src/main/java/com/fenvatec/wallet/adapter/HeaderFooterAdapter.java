/*
 * Abstract RecyclerView adapter base that holds an item list plus an optional header view and
 * footer view. The item count adds one slot for each view that is set. getItemViewType marks
 * position 0 as the header and the last position as the footer when those views exist. Subclasses
 * still supply holder creation and binding, and HeaderViewHolder and FooterViewHolder simply wrap
 * a given view.
 */
package com.fenvatec.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter {

    /**
     * Negative values keep these types apart from the 0 that super.getItemViewType returns for
     * every other position.
     */
    public final int HEADER_TYPE = -2;
    public final int FOOTER_TYPE = -3;
    public List<T> data;
    Context context;
    View headerView;
    View footerView;

    public HeaderFooterAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
    }

    /**
     * Setting a view does not notify the RecyclerView, so the count changes only after the caller
     * triggers a refresh.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * For example, 5 items with both a header and a footer give 7.
     */
    @Override
    public int getItemCount() {
        int count = data.size();
        if (headerView != null) count++;
        if (footerView != null) count++;
        return count;
    }

    /**
     * With a header, data item i sits at position i+1. With only a footer and empty data, position
     * 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return HEADER_TYPE;
        } else if (position == this.getItemCount() - 1 && footerView!=null) {
            return FOOTER_TYPE;
        }
        return super.getItemViewType(position);
    }


    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
