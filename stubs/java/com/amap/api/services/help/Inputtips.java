// Stand-in for AMap's search SDK (com.amap.api.services): input tips for a keyword, from the places of
// the stand-in's data file (PlaceData), answered on the main looper.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Here the data file is read on the calling thread and only the listener's call is posted,
     * unlike the SDK, which searches in the background.
     */
    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        int code = PlaceData.CODE_SUCCESS;
        try {
            for (JSONObject place : PlaceData.find(query.keyword)) {
                tips.add(new Tip(place.getString("name"), place.getString("address"), place.getString("district"),
                        new LatLonPoint(place.getDouble("lat"), place.getDouble("lon"))));
            }
        } catch (Exception e) {
            tips = null;
            code = PlaceData.CODE_UNKNOWN_ERROR;
        }
        final List<Tip> result = tips;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(result, rCode);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
