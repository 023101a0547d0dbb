/*
 * Runs an AMap location client and also serves as the map's location source, so the client's fixes
 * reach both the map and a caller-supplied listener. After startLocation, each fix arrives in
 * onLocationChanged. A fix with error code 0 updates the latest address and coordinates. It then
 * goes to the map's changed listener, if the map has activated this source, and last to the
 * constructor's listener. The first such fix also records the initial location and address and
 * zooms the camera to level 16.
 */
package com.fenvatec.wallet.utils.map;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.fenvatec.wallet.MyApplication;
import com.wallet.utils.LogUtils;

public class LocationTracker implements AMapLocationListener,
	LocationSource {
	public String address;
	public LatLng location;
	public LatLng initialLocation;
	public String initialAddress;
	public AMapLocationListener listener;
	public AMapLocationClient client = null;
	public AMapLocationClientOption clientOption = null;
	AMap map;
	/**
	 * Stays true until the first successful fix, so the initial fields and zoom are set only once.
	 */
	boolean firstFix = true;
	public LocationTracker(AMapLocationListener amapLocationListener,
						   AMap map) {
		this.listener = amapLocationListener;
		client = new AMapLocationClient(MyApplication
			.getInstance());
		// Fixes are routed through this object first, so the state fields are updated before the
		// external listener sees them.
		this.client.setLocationListener(this);
		this.map = map;
		// With a null map there is no location source and no zoom on the first fix; only the
		// fields and the listener are updated.
		if (map != null)
			map.setLocationSource(this);

	}

	public void startLocation() {
		clientOption = new AMapLocationClientOption();
		clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		clientOption.setNeedAddress(true);
		// Continuous mode: a new fix is requested every 2000 ms until stopLocation.
		clientOption.setOnceLocation(false);
		clientOption.setWifiActiveScan(true);
		clientOption.setMockEnable(false);
		clientOption.setInterval(2000);
		client.setLocationOption(clientOption);
		client.startLocation();
	}

	public LocationSource.OnLocationChangedListener changedListener;

	/**
	 * The map calls this while its my-location layer is on, and fixes are forwarded to the map
	 * only while the listener is set.
	 */
	public void activate(
		LocationSource.OnLocationChangedListener changedListener) {
		this.changedListener = changedListener;
	}

	@Override
	public void deactivate() {
		this.changedListener = null;
	}

	public void stopLocation() {
		// Exceptions from stopping or destroying the client are swallowed, so stopLocation never
		// throws.
		try {
			client.stopLocation();
			client.onDestroy();
		} catch (Exception e) {
		}
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {
				try {
					LogUtils
						.debug(
							"定位:",
							"定位方式："
								+ amapLocation.getProvider()
								+ "\n坐标："
								+ amapLocation.getLatitude()
								+ ","
								+ amapLocation.getLongitude()
								+ "\n地址："
								+ amapLocation.getAddress());
				} catch (Exception e) {
				}

				// An empty address keeps the previous one, so address can belong to an older fix
				// than location.
				if (!TextUtils.isEmpty(amapLocation.getAddress()))
					address = amapLocation.getAddress();
				location = new LatLng(amapLocation.getLatitude(),
					amapLocation.getLongitude());
				if (this.changedListener != null)
					changedListener.onLocationChanged(amapLocation);
				if(firstFix ){
					firstFix =false;
					initialLocation = location;
					// If no address has arrived yet, concatenating null gives the text "null".
					initialAddress = ""+address;
					if (map != null)
						map.moveCamera(CameraUpdateFactory.zoomTo(16));
				}

				// The listener given to the constructor is called on every successful fix, so it
				// must be non-null.
				listener.onLocationChanged(amapLocation);
			} else {
				Log.e("AmapError", "location Error, ErrCode:"
					+ amapLocation.getErrorCode() + ", errInfo:"
					+ amapLocation.getErrorInfo());
			}
		}
	}

}
