package com.wallet.utils;

import android.os.Handler;
import android.os.Looper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Pages a list into an adapter. The screen sends the request in requestPage and hands the reply
 * to setPageData with the mode it was given; a refresh replaces the list with page 1, a load-more
 * appends the next page. With the cache on, loadFirstPage shows loadCache's list before the
 * request and every reply goes to saveCache.
 */
public abstract class PageLoader<T> {

    /**
     * Mode goes out through requestPage and back to setPageData; any value but MODE_LOAD_MORE is
     * handled as a refresh.
     */
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = 2;

    /**
     * The last page shown: 1 at first and after a refresh, one more after each load-more that
     * brought items.
     */
    public int currentPage = 1;
    public int pageSize = 20;
    /**
     * loadMore does nothing once currentPage has reached it.
     */
    public int maxPage = Integer.MAX_VALUE;
    /**
     * Delay before each request is sent.
     */
    public long loadDelayMs = 0;

    private BaseQuickAdapter<T, ?> adapter;
    private List<T> data;
    private boolean useCache;
    /**
     * On the main looper, so a delayed requestPage always runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param data     the adapter's own list, changed in place
     * @param useCache whether loadCache and saveCache are used
     */
    public PageLoader(BaseQuickAdapter<T, ?> adapter, List<T> data, boolean useCache) {
        this.adapter = adapter;
        this.data = data;
        this.useCache = useCache;
    }

    /**
     * Sends the request for one page; the reply goes to setPageData with mode unchanged.
     */
    public abstract void requestPage(int page, int pageSize, int mode);

    /**
     * The cached list, or null when there is none.
     */
    public abstract List<T> loadCache();

    /**
     * Gets the whole list after each reply; it holds page 1 alone while currentPage is 1.
     */
    public abstract void saveCache(List<T> list);

    public abstract void showLoading();

    public abstract void hideLoading();

    public void loadFirstPage() {
        if (useCache) {
            List<T> cache = loadCache();
            if (cache != null) {
                // Shown at once; the reply to the refresh below replaces it.
                data.clear();
                data.addAll(cache);
                adapter.notifyDataSetChanged();
            }
        }
        refresh();
    }

    public void refresh() {
        request(1, MODE_REFRESH);
    }

    public void loadMore() {
        // currentPage moves only in setPageData, so calls made before the reply ask for the same
        // page again.
        if (currentPage < maxPage) {
            request(currentPage + 1, MODE_LOAD_MORE);
        }
    }

    private void request(final int page, final int mode) {
        // Shown before any delay; hideLoading is called only from setPageData, after the reply.
        showLoading();
        // Without a delay requestPage runs at once on the caller's thread.
        if (loadDelayMs > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestPage(page, pageSize, mode);
                }
            }, loadDelayMs);
        } else {
            requestPage(page, pageSize, mode);
        }
    }

    /**
     * A null list counts as empty.
     */
    public void setPageData(List<T> list, int mode) {
        if (mode == MODE_LOAD_MORE) {
            // An empty or null page leaves currentPage as it was, so the next loadMore asks for
            // that page again.
            if (list != null && !list.isEmpty()) {
                currentPage++;
                data.addAll(list);
            }
        } else {
            // Any mode but MODE_LOAD_MORE lands here and drops everything, the cached list
            // included.
            currentPage = 1;
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
        if (useCache) {
            // The adapter's own list is passed, not a copy; later pages change it in place.
            saveCache(data);
        }
        hideLoading();
    }
}
