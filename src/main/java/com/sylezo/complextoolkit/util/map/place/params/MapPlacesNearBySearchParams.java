package com.sylezo.complextoolkit.util.map.place.params;

public class MapPlacesNearBySearchParams extends MapPlacesParams {

    /**
     * @param key      application's API key
     * @param location The latitude/longitude around which to retrieve place information.
     * @param radius   Defines the distance (in meters) within which to bias place results.
     */
    public MapPlacesNearBySearchParams(String key, String location, int radius) {
        setKey(key);
        setLocation(location);
        // Radius here is an int in meters, while radar search takes a double.
        setRadius(radius);
    }

    /**
     * @param key      application's API key
     * @param location The latitude/longitude around which to retrieve place information.
     * @param rankby   Specifies the order in which results are listed.
     */
    public MapPlacesNearBySearchParams(String key, String location, String rankby) {
        // Sets rankby in place of radius; neither constructor sets both.
        setKey(key);
        setLocation(location);
        setRankby(rankby);
    }
}
