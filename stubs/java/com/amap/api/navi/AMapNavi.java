// Stand-in for AMap's navigation SDK (com.amap.api.navi): there is no route server here. Each
// listener added is told the navigator is ready; a walking route is the straight line between the
// two points (length by haversine); starting navigation reports the guidance text. Events come on
// the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private long routeLength = -1;

    public static AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitNaviSuccess();
            }
        });
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        routeLength = Math.round(PlaceData.distance(from.getLatitude(), from.getLongitude(),
                to.getLatitude(), to.getLongitude()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess();
                }
            }
        });
        return true;
    }

    /**
     * Needs a calculated route; the guidance is one sentence with the route's length in metres.
     */
    public boolean startNavi(final int naviType) {
        if (routeLength < 0) {
            return false;
        }
        final String text = "Walk " + routeLength + " meters to the destination";
        // Only these two events are sent; AMap's GPS navigation also reports locations and
        // arrival.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onStartNavi(naviType);
                    listener.onGetNavigationText(naviType, text);
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        routeLength = -1;
    }

    /**
     * Drops the listeners and the instance; the next getInstance makes a new navigator.
     */
    public void destroy() {
        instance = null;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
