// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemClickListener: a RecyclerView item-touch
// listener that finds the tapped row of a BaseQuickAdapter and calls onSimpleItemClick with its
// position in getData(), or b(...) when the tap is on a child view the row registered with
// BaseViewHolder.b(id). Taps on header, footer and empty views are not reported.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    /** A tap on a registered child view of the row at position. */
    public void b(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    onTap(recyclerView, e);
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(event);
        return false;
    }

    private void onTap(RecyclerView recyclerView, MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(row);
        int position = holder.getLayoutPosition() - adapter.o();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        for (int id : holder.getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child != null && child.isShown() && contains(child, e.getRawX(), e.getRawY())) {
                b(adapter, child, position);
                return;
            }
        }
        onSimpleItemClick(adapter, row, position);
    }

    private static boolean contains(View view, float rawX, float rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
