/*
 * A plain RecyclerView view holder that only keeps the item view it is given and adds no fields or
 * behaviour.
 */
package com.fenvatec.wallet.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of BaseRecyclerAdapter.
 */
public class LocationBaseViewHolder extends RecyclerView.ViewHolder {

    public LocationBaseViewHolder(View itemView) {
        super(itemView);
    }
}
