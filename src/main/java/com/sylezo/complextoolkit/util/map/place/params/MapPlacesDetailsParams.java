package com.sylezo.complextoolkit.util.map.place.params;

public class MapPlacesDetailsParams extends MapPlacesParams {

    /**
     * @param key     application's API key
     * @param placeId A textual identifier that uniquely identifies a place.
     */
    public MapPlacesDetailsParams(String key, String placeId) {
        setKey(key);
        setPlaceid(placeId);
    }

    /**
     * Key-only form; the place id is left unset here.
     */
    public MapPlacesDetailsParams(String key) {
        setKey(key);
    }
}
