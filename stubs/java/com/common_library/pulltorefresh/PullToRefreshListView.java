// Stand-in for the app maker's own library (com.common_library, not served): a pull-to-refresh list;
// it holds its ListView, without the pull gesture or the refresh header.
package com.common_library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

public class PullToRefreshListView extends LinearLayout {
    private final ListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return listView;
    }

    /**
     * There is no refresh header to show, and callers set no refresh listener to call.
     */
    public void setRefreshing(boolean refreshing) {
    }
}
