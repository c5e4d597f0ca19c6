package com.sylezo.complextoolkit.util.map.place.params;

public class MapPlacesRadarSearchParams extends MapPlacesParams {

    /**
     * @param key      application's API key
     * @param location The latitude/longitude around which to retrieve place information.
     * @param radius   Defines the distance (in meters) within which to bias place results.
     */
    public MapPlacesRadarSearchParams(String key, String location, double radius) {
        setKey(key);
        setLocation(location);
        // Radius is taken as a double here, whereas nearby search takes an int.
        setRadius(radius);
    }
}
