// Stand-in for AMap's map SDK (com.amap.api.maps): a marker on the map, with the object the app
// attaches; it keeps its position and object after it is removed or the map is cleared.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private static int count;
    private final String id = "Marker" + (++count);
    private final List<Marker> markers;
    private final LatLng position;
    private BitmapDescriptor icon;
    private Object object;

    /**
     * markers is the map's list, which the marker leaves on remove().
     */
    public Marker(List<Marker> markers, MarkerOptions options) {
        this.markers = markers;
        this.position = options.position;
        this.icon = options.icon;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        markers.remove(this);
    }
}
