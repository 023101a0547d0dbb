/*
 * Runs walking navigation between two points passed in the intent as startLatLng and endLatLng.
 * onCreate checks both points, forwards the saved state to the navigation view, starts
 * NavigationHelper, and registers both this activity and the helper as listeners on the shared
 * AMapNavi instance. Control then moves through callbacks: successful initialisation requests a
 * walking route, and a successful route starts GPS navigation. The view's lifecycle calls follow
 * the activity's own, and teardown stops navigation and releases the navigator, the helper and the
 * view.
 */
package com.fenvatec.wallet.activity.explore;

import android.app.Activity;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.fenvatec.wallet.R;
import com.wallet.utils.LogUtils;
import com.wallet.utils.ToastUtils;
import com.fenvatec.wallet.utils.map.NavigationHelper;

public class MineralsNavigationActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    @Bind(R.id.mAMapNaviView)
    AMapNaviView mAMapNaviView;

    NaviLatLng startPoint;
    NaviLatLng endPoint;
    AMapNavi navi;

    private NavigationHelper navHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_minerals_navigation);
        ButterKnife.bind(this);


        // A missing start or end point shows a toast and returns early, which leaves navi and
        // navHelper unset; the screen then stays open without navigation.
        startPoint = getIntent().getParcelableExtra("startLatLng");

        if (startPoint == null) {
            ToastUtils.showToast(R.string.invalid_starting_point);
            return;
        }

        endPoint = getIntent().getParcelableExtra("endLatLng");

        if (endPoint == null) {
            ToastUtils.showToast(R.string.invalid_ending_point);
            return;
        }

        // Passes the saved state to the navigation view, whose lifecycle methods are called from
        // the activity's matching ones below.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);


        navHelper = NavigationHelper.getInstance(getApplicationContext());
        navHelper.init();
        navHelper.start();

        // navHelper is registered as a listener as well, so it receives the same navigation events
        // as this activity.
        navi = AMapNavi.getInstance(getApplicationContext());
        navi.addAMapNaviListener(this);
        navi.addAMapNaviListener(navHelper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
        // navHelper is null when onCreate returned early.
        if (navHelper != null) {
            navHelper.pause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception during teardown, including the one caused by a null navi after an early
        // return in onCreate, is caught and ignored.
        try {
            navi.stopNavi();
            navi.destroy();
            navHelper.destroy();
            mAMapNaviView.onDestroy();
        } catch (Exception e) {

        }
    }


    /**
     * Listener callbacks with empty bodies do nothing; only initialisation success, route success
     * and cancel drive this screen.
     */
    @Override
    public void onInitNaviFailure() {

    }

    /**
     * First step of the chain: once the navigator is ready, a walking route is requested between
     * the two intent points.
     */
    @Override
    public void onInitNaviSuccess() {
        LogUtils.error("路线规划成果: >>>>>>" + endPoint.toString());
        //初始化成功
        navi.calculateWalkRoute(startPoint, endPoint);
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }


    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    /**
     * Second step: the calculated route is followed using real GPS positions rather than simulated
     * ones.
     */
    @Override
    public void onCalculateRouteSuccess() {

        //算路成功
        LogUtils.error("开始导航");
        navi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }


    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }


    @Override
    public void onNaviSetting() {

    }


    /**
     * Cancelling from the navigation view closes the screen, which leads to the teardown in
     * onDestroy.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    /**
     * Finishing loading triggers nothing here; navigation starts only through the route callbacks
     * above.
     */
    @Override
    public void onNaviViewLoaded() {

    }

}
