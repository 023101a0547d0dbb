// Stand-in for AMap's map SDK (com.amap.api.maps): turns coordinates into points of the MapView and
// back, in Web Mercator around the camera target at the view's centre (256 px world at zoom 0).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = 256 * Math.pow(2, camera.zoom);
        double x = (x(latLng.longitude) - x(camera.target.longitude)) * size;
        double y = (y(latLng.latitude) - y(camera.target.latitude)) * size;
        return new Point((int) Math.round(width / 2.0 + x), (int) Math.round(height / 2.0 + y));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = 256 * Math.pow(2, camera.zoom);
        double x = x(camera.target.longitude) + (point.x - width / 2.0) / size;
        double y = y(camera.target.latitude) + (point.y - height / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
