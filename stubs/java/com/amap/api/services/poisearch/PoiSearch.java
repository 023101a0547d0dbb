// Stand-in for AMap's search SDK (com.amap.api.services): points of interest from the places of the
// stand-in's data file (PlaceData) that match the keyword and lie within the bound, nearest first,
// one page (pages count from 0), answered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * As in Inputtips, the data file is read and filtered on the calling thread and only the
     * listener's call is posted, unlike the SDK, which searches in the background.
     */
    public void searchPOIAsyn() {
        PoiResult result = null;
        int code = PlaceData.CODE_SUCCESS;
        try {
            List<PoiItem> found = new ArrayList<>();
            for (JSONObject place : PlaceData.find(query.keyword)) {
                LatLonPoint point = new LatLonPoint(place.getDouble("lat"), place.getDouble("lon"));
                if (bound == null || distance(point) <= bound.radius) {
                    found.add(new PoiItem(place.getString("name"), place.getString("address"),
                            place.getString("province"), place.getString("city"), place.getString("district"), point));
                }
            }
            if (bound != null) {
                Collections.sort(found, new Comparator<PoiItem>() {
                    @Override
                    public int compare(PoiItem a, PoiItem b) {
                        return Double.compare(distance(a.getLatLonPoint()), distance(b.getLatLonPoint()));
                    }
                });
            }
            int from = Math.min(found.size(), query.pageNum * query.pageSize);
            result = new PoiResult(query, new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
        } catch (Exception e) {
            code = PlaceData.CODE_UNKNOWN_ERROR;
        }
        final PoiResult poiResult = result;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(poiResult, rCode);
            }
        });
    }

    private double distance(LatLonPoint point) {
        return PlaceData.distance(bound.center.getLatitude(), bound.center.getLongitude(),
                point.getLatitude(), point.getLongitude());
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum;

        /**
         * The type and city are ignored, so unlike the SDK the results are not limited to a
         * category or a city.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /**
         * A circle of radius metres around center.
         */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
