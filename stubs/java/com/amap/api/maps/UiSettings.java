// Stand-in for AMap's map SDK (com.amap.api.maps): the map's controls, which the stand-in does not draw.
package com.amap.api.maps;

public final class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
