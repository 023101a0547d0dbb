// Stand-in for AMap's location SDK (com.amap.api.location): a fix as AMapLocationClient delivers it,
// with the reverse-geocoded address and the error code (0 = success) its callers read.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String address;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude, String address, int errorCode, String errorInfo) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        this.address = address;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * 1 = a GPS fix; the stand-in's fixes all come from the setting.
     */
    public int getLocationType() {
        return 1;
    }
}
