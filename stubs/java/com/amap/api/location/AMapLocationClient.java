// Stand-in for AMap's location SDK (com.amap.api.location): there is no location device here, so the
// client delivers the fix of the setting wallet.location ("lat,lon,address", default
// "22.543096,114.057865,Futian District, Shenzhen") on the main looper, once or at the interval asked.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(readFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Read at every fix, so a run can move the device; a setting that does not parse gives a
     * failed fix (error code 1) instead.
     */
    private static AMapLocation readFix() {
        String setting = System.getProperty("wallet.location", "22.543096,114.057865,Futian District, Shenzhen");
        String[] parts = setting.split(",", 3);
        try {
            return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts.length > 2 ? parts[2].trim() : "", 0, "success");
        } catch (RuntimeException e) {
            return new AMapLocation(0, 0, null, 1, "wallet.location is not lat,lon,address: " + setting);
        }
    }
}
