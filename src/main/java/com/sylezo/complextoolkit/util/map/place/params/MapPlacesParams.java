/*
 * Collects query parameters in a map keyed by the Places parameter names; the constructor is
 * protected, so it is filled through subclasses.
 */
package com.sylezo.complextoolkit.util.map.place.params;

import java.util.HashMap;

/**
 * Google Places 查詢參數，只放入有設定的鍵
 */
public class MapPlacesParams {
    /**
     * Setting a key twice keeps only the later value, and getParams returns this same map, so
     * changes made through it show here.
     */
    private HashMap<String, Object> params = new HashMap<>();

    protected MapPlacesParams() {
    }

    public void setKey(String key) {
        params.put("key", key);
    }

    public void setPlaceid(String placeid) {
        params.put("placeid", placeid);
    }

    public void setLocation(String location) {
        params.put("location", location);
    }

    public void setRadius(double radius) {
        // Stored as a Double, not as text, so whatever turns the map into a query string must
        // format it.
        params.put("radius", radius);
    }

    public void setRankby(String rankby) {
        params.put("rankby", rankby);
    }

    public void setQuery(String query) {
        params.put("query", query);
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
