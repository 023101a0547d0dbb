/*
 * Singleton AMap navigation listener that only acts on guidance text; every other navigation
 * callback has an empty body. The started flag gates onGetNavigationText, so texts arriving before
 * start or after destroy are ignored, and guidance holds the most recent accepted one. init resets
 * both fields, start opens the gate, pause clears only the text and leaves the gate open, and
 * destroy closes the gate and drops the shared instance so the next getInstance builds a new
 * object.
 */
package com.fenvatec.wallet.utils.map;

import android.content.Context;
import android.util.Log;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

/**
 * Follows the navigation's guidance: between start and destroy each guidance text is kept as the
 * current one and logged. pause drops the current text (the screen left); there is no speech.
 */
public class NavigationHelper implements AMapNaviListener {

    private static final String TAG = "NavigationHelper";
    /**
     * Shared instance: getInstance creates it, and destroy is the one place that clears it.
     */
    private static NavigationHelper instance;

    private boolean started;
    private String guidance;

    private NavigationHelper() {
    }

    /**
     * The context argument is not used; synchronized keeps two threads from both creating an
     * instance.
     */
    public static synchronized NavigationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NavigationHelper();
        }
        return instance;
    }

    public void init() {
        started = false;
        guidance = null;
    }

    public void start() {
        started = true;
    }

    /**
     * started stays true, so the next guidance text is taken up again right after a pause.
     */
    public void pause() {
        guidance = null;
    }

    public void destroy() {
        started = false;
        guidance = null;
        // Code already holding the old instance keeps it; only later getInstance calls get a new
        // one.
        instance = null;
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // The type argument is not checked, so a text of any type replaces the previous one.
        if (started) {
            guidance = text;
            Log.i(TAG, guidance);
        }
    }

    /**
     * The remaining callbacks have empty bodies, so route, location, arrival and lane events leave
     * this object's state untouched.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo info) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }
}
