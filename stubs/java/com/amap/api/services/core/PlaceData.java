// Stand-in for AMap's search SDK (com.amap.api.services): there is no search server here; Inputtips
// and PoiSearch answer from the places of the data file named by the setting wallet.amap.data
// (default stubs/data/amap.json): {"places": [{"name", "address", "province", "city", "district",
// "lat", "lon"}, ...]}. Not a class of the SDK.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlaceData {
    /**
     * The code of a search that succeeded.
     */
    public static final int CODE_SUCCESS = 1000;
    /**
     * The code of a search that failed (here: the data file could not be read).
     */
    public static final int CODE_UNKNOWN_ERROR = 1900;

    /**
     * The places whose name or address contains the keyword, ignoring case; all of them for an
     * empty keyword. Read at every search, so a run can bring its own data.
     */
    public static List<JSONObject> find(String keyword) throws Exception {
        String path = System.getProperty("wallet.amap.data", "stubs/data/amap.json");
        JSONArray places = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                .getJSONArray("places");
        String word = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            if (place.optString("name").toLowerCase(Locale.ROOT).contains(word)
                    || place.optString("address").toLowerCase(Locale.ROOT).contains(word)) {
                found.add(place);
            }
        }
        return found;
    }

    /**
     * Great-circle distance in metres (haversine, mean earth radius).
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
