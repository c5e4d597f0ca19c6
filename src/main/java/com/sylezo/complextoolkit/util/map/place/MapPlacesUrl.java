/*
 * Sends Places web-service requests through a Volley queue and turns each JSON reply into a
 * MapPlace or MapPlaceDetail with Gson. Each public method checks connectivity first, builds a URL
 * from an endpoint plus an encoded query, queues the request and returns at once. The parsed
 * result reaches the MapPlacesComplete callback later; on error the callback receives the Volley
 * message instead. The map and detail fields hold the latest object of each kind, and the value
 * returned immediately is a fresh empty object, not the reply.
 */
package com.sylezo.complextoolkit.util.map.place;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.sylezo.complextoolkit.util.map.place.params.MapPlacesParams;
import com.sylezo.complextoolkit.util.net.NetworkChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Google Place API Web
 */
public class MapPlacesUrl {

    private final String NEARBY_SEARCH = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?";
    private final String TEXT_SEARCH = "https://maps.googleapis.com/maps/api/place/textsearch/json?";
    private final String RADAR_SEARCH = "https://maps.googleapis.com/maps/api/place/radarsearch/json?";
    private final String PLACE_DETAILS = "https://maps.googleapis.com/maps/api/place/details/json?";

    private NetworkChecker networkChecker;
    private Gson gson;
    private RequestQueue queue;

    /**
     * The latest search result. It is replaced by an empty MapPlace when a request starts and by
     * the parsed reply when that reply arrives.
     */
    private MapPlace map;
    private MapPlaceDetail detail;

    public MapPlacesUrl(Context context) {
        gson = new Gson();
        queue = Volley.newRequestQueue(context);
        networkChecker = NetworkChecker.getInstance(context);
    }

    public MapPlace getNearBySearchPlaceData(MapPlacesParams params, MapPlacesComplete complete) {
        // With no network, no request is made and the callback is never called. The current map
        // field is returned instead: null before any search, otherwise the object from the
        // previous request.
        return networkChecker.isNetworkAvailable() ? getData(NEARBY_SEARCH, params.getParams(), complete) : map;
    }

    public MapPlace getTextSearchPlaceData(MapPlacesParams params, MapPlacesComplete complete) {
        return networkChecker.isNetworkAvailable() ? getData(TEXT_SEARCH, params.getParams(), complete) : map;
    }

    public MapPlace getRadarSearchPlaceData(MapPlacesParams params, MapPlacesComplete complete) {
        return networkChecker.isNetworkAvailable() ? getData(RADAR_SEARCH, params.getParams(), complete) : map;
    }

    /**
     * Returns a new empty MapPlaceDetail whether or not a request is sent. The parsed detail only
     * reaches complete.MapPlacesDetail.
     */
    public MapPlaceDetail getPlaceDetail(MapPlacesParams params, final MapPlacesComplete complete) {
        detail = new MapPlaceDetail();

        if (networkChecker.isNetworkAvailable()) {

            JsonObjectRequest jsonObjectRequest = null;
            try {
                jsonObjectRequest = new JsonObjectRequest(PLACE_DETAILS + getQuery(params.getParams()),
                        null, new Response.Listener<JSONObject>() {
                    // Volley delivers responses on the main thread by default, so the callback
                    // runs there.
                    @Override
                    public void onResponse(JSONObject response) {
                        detail = gson.fromJson(response.toString(), MapPlaceDetail.class);
                        complete.MapPlacesDetail(detail);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        complete.MapPlacesError(error.getMessage());
                        Log.d(getClass().getSimpleName(), error.getMessage(), error);
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            queue.add(jsonObjectRequest);
        }

        return detail;
    }

    private MapPlace getData(final String method, final HashMap<String, Object> params,
                                 final MapPlacesComplete complete) {
        // Reset before queueing, so the caller gets this empty object while the response listener
        // later replaces the field with the parsed reply.
        map = new MapPlace();

        JsonObjectRequest jsonObjectRequest = null;
        try {

            jsonObjectRequest = new JsonObjectRequest(method + getQuery(params),
                    null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    map = gson.fromJson(response.toString(), MapPlace.class);
                    complete.MapPlaces(map);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    complete.MapPlacesError(error.getMessage());
                    Log.d(getClass().getSimpleName(), error.getMessage(), error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        queue.add(jsonObjectRequest);

        return map;
    }

    /**
     * Joins key=value pairs with "&", URL-encoding both sides as UTF-8 and writing a null value as
     * empty. HashMap iteration order is unspecified, so the order of the pairs may vary. Example:
     * location "25.0,121.5" and radius 500 give location=25.0%2C121.5&radius=500.
     */
    private String getQuery(HashMap<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Set<Map.Entry<String, Object>> set = params.entrySet();
        for (Map.Entry<String, Object> o : set) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(o.getKey(), "UTF-8"));
            result.append("=");

            if (o.getValue() == null) {
                result.append(URLEncoder.encode("", "UTF-8"));
                continue;
            }

            result.append(URLEncoder.encode(o.getValue().toString(), "UTF-8"));
        }

        // Logs the full query, including every parameter value passed in.
        Log.d(getClass().getSimpleName(), result.toString());

        return result.toString();
    }

}
