package com.sylezo.complextoolkit.util.map.place.params;

public class MapPlacesTextSearchParams extends MapPlacesParams {

    /**
     * @param key   application's API key
     * @param query The text string on which to search, for example: "restaurant".
     */
    public MapPlacesTextSearchParams(String key, String query) {
        setKey(key);
        // Only key and query are set; no location or radius.
        setQuery(query);
    }
}
