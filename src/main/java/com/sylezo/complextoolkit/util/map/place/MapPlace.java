/*
 * Response model for a Places search, filled by JSON mapping: field names match the response keys
 * exactly, which is why they keep underscores. Each Result holds a Geometry whose Location carries
 * the coordinates, and MapPlaceDetail reuses Result for a single place. There are no setters, so
 * values come only from deserialization.
 */
package com.sylezo.complextoolkit.util.map.place;

import java.util.List;

/**
 * Google Places 搜尋(nearby / text / radar)的回應
 */
public class MapPlace {
    private String status;
    /**
     * null when the response has no such key.
     */
    private String next_page_token;
    private List<Result> results;

    public String getStatus() {
        return status;
    }

    public String getNext_page_token() {
        return next_page_token;
    }

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private String place_id;
        private String name;
        private String vicinity;
        private String formatted_address;
        private Geometry geometry;
        private List<String> types;

        public String getPlace_id() {
            return place_id;
        }

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        public List<String> getTypes() {
            return types;
        }
    }

    public static class Geometry {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        /**
         * Degrees; 0 when the key is absent, since double fields default to 0.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
