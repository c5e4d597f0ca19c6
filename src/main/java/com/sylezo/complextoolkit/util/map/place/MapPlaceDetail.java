/*
 * Details response: a status and one place, modeled with the same Result class as search results.
 */
package com.sylezo.complextoolkit.util.map.place;

/**
 * Google Places 詳細資料(details)的回應
 */
public class MapPlaceDetail {
    private String status;
    private MapPlace.Result result;

    public String getStatus() {
        return status;
    }

    public MapPlace.Result getResult() {
        return result;
    }
}
