// Stand-in for AMap's map SDK (com.amap.api.maps): what AMap.addMarker makes a marker from.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Ignores the flag, unlike AMap, where it makes the marker draggable.
     */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
