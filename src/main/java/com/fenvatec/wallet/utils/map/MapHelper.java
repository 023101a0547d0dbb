/*
 * Static helpers that set up an AMap's my-location display and turn inflated layouts into bitmaps
 * used as icons for draggable markers. The add*Marker methods add a MarkerOptions with an icon at
 * a point. The create*Bitmap methods inflate a layout with the application context. They put num
 * into tv_num when it is positive, and the sized variants also set a width and height given in dp.
 * Every bitmap is then drawn through viewToBitmap.
 */
package com.fenvatec.wallet.utils.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.wallet.utils.CommonUtils;

public class MapHelper {

	public static void setupMap(AMap map, boolean locationButton) {
		map.setTrafficEnabled(true);// 显示实时路况
		map.setMapType(AMap.MAP_TYPE_NORMAL);
		// 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// The my-location dot is drawn from the marker_view layout rather than the default icon.
		BitmapDescriptor fromView = BitmapDescriptorFactory.fromView(LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.marker_view,null));
		myLocationStyle.myLocationIcon(fromView);

		// Fully transparent stroke and fill make the accuracy circle invisible, whatever the
		// stroke width.
		myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细

		map.setMyLocationStyle(myLocationStyle);
		map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		// The single flag turns on both the location layer and its on-screen button, or neither.
		map.setMyLocationEnabled(locationButton);
		map.getUiSettings().setMyLocationButtonEnabled(locationButton);
	}

	public static Marker addMarker(AMap map, LatLng point, int num,
		BitmapDescriptor res) {

	return	map.addMarker(new MarkerOptions().icon(res).position(point).draggable(true));



	}
	public static Marker addNumberMarker(AMap map, LatLng point, int num) {
		BitmapDescriptor icon = BitmapDescriptorFactory
			.fromBitmap(createNumberBitmap(num));
		return map.addMarker(new MarkerOptions().icon(icon).position(point)
			.draggable(true));

	}

	public static Marker addLayoutMarker(AMap map, LatLng point, int num,
		int layoutId) {
		BitmapDescriptor icon = BitmapDescriptorFactory
			.fromBitmap(createLayoutBitmap(num, layoutId));
		return map.addMarker(new MarkerOptions().icon(icon).position(point)
			.draggable(true));

	}

	public static Bitmap createNumberBitmap(int num) {
		View view = LayoutInflater.from(MyApplication.getInstance()).inflate(
			R.layout.view_num_marker, null);
		// For num <= 0 the layout's own tv_num text is kept; for example, 3 shows "3" but 0
		// changes nothing. When num > 0 the layout must contain tv_num.
		if (num > 0) {
			TextView tv = view.findViewById(R.id.tv_num);
			tv.setText("" + num);
		}
		return viewToBitmap(view);

	}
	public static Bitmap createSizedNumberBitmap(int num,int w,int h) {
		View view = LayoutInflater.from(MyApplication.getInstance()).inflate(
			R.layout.view_num_marker, null);
		// The cast assumes the inflated root has LinearLayout parameters; inflating with a null
		// parent leaves none, so new ones are created in that case.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new LinearLayout.LayoutParams(0, 0);
		}
		// w and h are in dp and are converted to pixels for the current screen density.
		layoutParams.width = CommonUtils.dipToPx(w);
		layoutParams.height =CommonUtils.dipToPx(h);
		view.setLayoutParams(layoutParams);

		if (num > 0) {
			TextView tv = view.findViewById(R.id.tv_num);
			tv.setText("" + num);
		}
		return viewToBitmap(view);

	}
	public static Bitmap createLayoutBitmap(int num, int layoutId) {
		View view = LayoutInflater.from(MyApplication.getInstance()).inflate(
			layoutId, null);
		if (num > 0) {
			// Any layoutId passed here must contain a view with id tv_num whenever num is
			// positive.
			TextView tv = view.findViewById(R.id.tv_num);
			tv.setText("" + num);
		}
		return viewToBitmap(view);

	}
	public static Bitmap createSizedLayoutBitmap(int num, int layoutId,int w,int h) {
		View view = LayoutInflater.from(MyApplication.getInstance()).inflate(
			layoutId, null);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new LinearLayout.LayoutParams(0, 0);
		}
		layoutParams.width = CommonUtils.dipToPx(w);
		layoutParams.height =CommonUtils.dipToPx(h);
		view.setLayoutParams(layoutParams);

		if (num > 0) {
			TextView tv = view.findViewById(R.id.tv_num);
			tv.setText("" + num);
		}
		return viewToBitmap(view);

	}

	public static Bitmap viewToBitmap(View view) {
		// UNSPECIFIED specs let the view measure to the size its content asks for.
		int w = View.MeasureSpec.makeMeasureSpec(0,
			View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
			View.MeasureSpec.UNSPECIFIED);
		// Cause the view to re-layout
		view.measure(w, h);
		// A detached inflated view has zero size until it is measured and laid out, so these steps
		// are needed before anything can be drawn.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		// The returned bitmap is the view's drawing cache, built on the line above.
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

}
