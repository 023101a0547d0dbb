// Stand-in for AMap's map SDK (com.amap.api.maps): there is no map renderer here; the map keeps the
// markers, camera and listeners the app sets, feeds its my-location layer from the LocationSource
// (centring on the first fix), and a tap on the MapView clicks the nearest marker within 24 dp of
// it, or else the map at that point (getProjection().toScreenLocation gives a marker's point on the
// view). The camera starts over Beijing at zoom 10.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int LOCATION_TYPE_LOCATE = 1;

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private LocationSource locationSource;
    private boolean locationCentred;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /**
     * The markers now on the map, in the order they were added.
     */
    public List<Marker> getMapScreenMarkers() {
        // Gives every marker, on screen or not. The SDK returns only those within the visible
        // area.
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
    }

    public void clear(boolean keepMyLocationOverlay) {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target, update.zoom);
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (!enabled) {
            locationSource.deactivate();
            return;
        }
        locationSource.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!locationCentred) {
                    locationCentred = true;
                    camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom);
                }
            }
        });
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationType(int type) {
    }

    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    void tap(Point point) {
        Projection projection = getProjection();
        Marker hit = null;
        double nearest = 24 * view.getResources().getDisplayMetrics().density;
        for (Marker marker : markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            double distance = Math.hypot(p.x - point.x, p.y - point.y);
            if (distance <= nearest) {
                nearest = distance;
                hit = marker;
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                // The return value is ignored here. In the SDK, false lets the map run its default
                // marker behaviour.
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(point));
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
