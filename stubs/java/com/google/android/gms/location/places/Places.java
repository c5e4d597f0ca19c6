// Stand-in for Google Play services (not the real library): the Places APIs over the places known here (added with addPlace or picked).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Places {
    public static final Api<Object> GEO_DATA_API = new Api<>("Places.GEO_DATA_API");
    public static final Api<Object> PLACE_DETECTION_API = new Api<>("Places.PLACE_DETECTION_API");
    public static final GeoDataApi GeoDataApi = new GeoDataApi();
    public static final PlaceDetectionApi PlaceDetectionApi = new PlaceDetectionApi();

    static final Map<String, Place> known = new LinkedHashMap<>();

    /** Stand-in only: makes a place known to the look-ups. */
    public static void addPlace(Place place) {
        known.put(place.getId(), place);
    }
}
