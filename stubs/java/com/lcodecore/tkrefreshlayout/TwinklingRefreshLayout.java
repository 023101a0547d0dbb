// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a layout around a list.
// Dragging down while the list is at its top, far enough, calls onRefresh; dragging up while it is
// at its bottom calls onLoadMore; a shorter drag calls the matching ...Canceled. The list follows
// the finger and springs back on release; there is no header or footer drawing.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    /** How far a drag must go to start a refresh or a load. */
    private final float triggerDistance;

    private RefreshListenerAdapter listener;
    private boolean refreshing, loadingMore;
    private boolean enableLoadmore = true;
    private float downY;
    /** 1 while dragging down to refresh, -1 while dragging up to load more, else 0. */
    private int pull;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Starts a refresh as a pull would. */
    public void a() {
        refreshing = true;
        listener.onRefresh(this);
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** This layout has no over-scroll bounce, so there is nothing to switch. */
    public void setEnableOverScroll(boolean enable) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private boolean track(MotionEvent event) {
        View list = getChildAt(0);
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && list != null && listener != null && !refreshing && !loadingMore) {
                    if (dy > touchSlop && !list.canScrollVertically(-1)) {
                        pull = 1;
                    } else if (dy < -touchSlop && enableLoadmore && !list.canScrollVertically(1)) {
                        pull = -1;
                    }
                }
                if (pull != 0) {
                    list.setTranslationY(pull * dy > 0 ? dy / 2 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    list.setTranslationY(0);
                    release(event.getActionMasked() == MotionEvent.ACTION_UP && pull * dy >= triggerDistance);
                }
                pull = 0;
                break;
        }
        return pull != 0;
    }

    private void release(boolean farEnough) {
        if (pull > 0 && farEnough) {
            refreshing = true;
            listener.onRefresh(this);
        } else if (pull > 0) {
            listener.onRefreshCanceled();
        } else if (farEnough) {
            loadingMore = true;
            listener.onLoadMore(this);
        } else {
            listener.onLoadmoreCanceled();
        }
    }
}
