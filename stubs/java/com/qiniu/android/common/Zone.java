// Stand-in for Qiniu's Android SDK (com.qiniu.android): the upload region; the stand-in stores
// uploads locally, so the zone changes nothing.
package com.qiniu.android.common;

public class Zone {
    public static final Zone httpsAutoZone = new Zone();
}
