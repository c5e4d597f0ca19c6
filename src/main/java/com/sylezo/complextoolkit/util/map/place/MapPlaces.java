/*
 * Wraps a GoogleApiClient with the Places geo-data and place-detection APIs, bound to either an
 * Activity or a support Fragment. The host launches the Place Picker with a fixed request code,
 * optionally limited to a small box around a point, and the chosen place is read back from the
 * result Intent. Lookups by id and current-place guesses go through the same client, which callers
 * open with clientConnect and close with clientDisconnect. The connection callbacks this class may
 * register do nothing.
 */
package com.sylezo.complextoolkit.util.map.place;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sylezo.complextoolkit.util.map.PointInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Get place street address
 */
public class MapPlaces implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private Context context;
    private Activity activity;
    private Fragment fragment;
    /**
     * Chooses which host starts the picker; it is true only when the object was built from a
     * Fragment.
     */
    private boolean isFragment = false;

    protected GoogleApiClient apiClient;
    /**
     * Holds the result of the last single-id lookup, and is overwritten by each call to
     * getPlaceData(String).
     */
    private Place place;

    public MapPlaces(Activity activity, boolean isCallbacks, boolean isFailedListener) {
        this.activity = activity;
        this.context = activity;
        init(isCallbacks, isFailedListener);
    }

    /**
     * Fragment.getActivity returns null for a fragment that is not attached, and that null then
     * becomes the context used to build the client.
     */
    public MapPlaces(Fragment fragment, boolean isCallbacks, boolean isFailedListener) {
        this.fragment = fragment;
        this.isFragment = true;
        this.context = fragment.getActivity();
        init(isCallbacks, isFailedListener);
    }

    /**
     * Registers this object as connection callbacks and/or failure listener, depending on the two
     * flags. All four branches add the same two APIs. Because those callbacks are empty, the flags
     * change only what gets registered, not what happens on connect or failure.
     */
    private void init(boolean isCallbacks, boolean isFailedListener) {
        if (isCallbacks && isFailedListener) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        } else if (!isCallbacks && isFailedListener) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .addOnConnectionFailedListener(this)
                    .build();
        } else if (isCallbacks && !isFailedListener) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .addConnectionCallbacks(this)
                    .build();
        } else {
            apiClient = new GoogleApiClient.Builder(context)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .build();
        }
    }

    public void startPlacePicker() throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        // The request code is the ordinal of MapPlacePicker.PLACE_PICKER, so the host's
        // onActivityResult must compare against that same value. The returned Intent then goes to
        // getPlacesData.
        if (isFragment) {
            fragment.startActivityForResult(builder.build(fragment.getActivity()), MapPlacePicker.PLACE_PICKER.ordinal());
        } else {
            activity.startActivityForResult(builder.build(activity), MapPlacePicker.PLACE_PICKER.ordinal());
        }
    }

    /**
     * Opens the picker with its view bounded to a box 0.0005 degrees on each side of the point.
     * For 25.0, 121.5 the south-west corner is 24.9995, 121.4995 and the north-east corner is
     * 25.0005, 121.5005.
     */
    public void startPlacePicker(PointInfo pointInfo) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException{
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        Double lat_inc = pointInfo.getLatitude() + 0.0005;
        Double lng_inc = pointInfo.getLongitude() + 0.0005;
        Double lat_dec = pointInfo.getLatitude() - 0.0005;
        Double lng_dec = pointInfo.getLongitude() - 0.0005;

        LatLngBounds latLngBounds = new LatLngBounds(new LatLng(lat_dec, lng_dec), new LatLng(lat_inc, lng_inc));
        builder.setLatLngBounds(latLngBounds);

        if (isFragment) {
            fragment.startActivityForResult(builder.build(fragment.getActivity()), MapPlacePicker.PLACE_PICKER.ordinal());
        } else {
            activity.startActivityForResult(builder.build(activity), MapPlacePicker.PLACE_PICKER.ordinal());
        }
    }

    /**
     * Uses the same box as the PointInfo overload. Both Double arguments are unboxed for the
     * arithmetic, so a null argument throws NullPointerException.
     */
    public void startPlacePicker(Double latitude, Double longitude) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException{
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        Double lat_inc = latitude + 0.0005;
        Double lng_inc = longitude + 0.0005;
        Double lat_dec = latitude - 0.0005;
        Double lng_dec = longitude - 0.0005;

        LatLngBounds latLngBounds = new LatLngBounds(new LatLng(lat_dec, lng_dec), new LatLng(lat_inc, lng_inc));
        builder.setLatLngBounds(latLngBounds);

        if (isFragment) {
            fragment.startActivityForResult(builder.build(fragment.getActivity()), MapPlacePicker.PLACE_PICKER.ordinal());
        } else {
            activity.startActivityForResult(builder.build(activity), MapPlacePicker.PLACE_PICKER.ordinal());
        }
    }

    /**
     * Reads the place chosen in the picker from the onActivityResult Intent, using the stored
     * context.
     */
    public Place getPlacesData(Intent data) {
        Place place = PlacePicker.getPlace(data, context);
        return place;
    }

    /**
     * Waits for the lookup, so call it off the main thread. Returns null when no place is found.
     */
    public Place getPlaceData(String placeId) {
        // The lookup runs on apiClient, so the client must be connected through clientConnect for
        // await to return a successful status.
        PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                .getPlaceById(apiClient, placeId);

        PlaceBuffer places = placeResult.await();
        if (!places.getStatus().isSuccess()) {
            // Request did not complete successfully
            place = null;
        } else {
            // freeze keeps the place valid after the buffer is released
            place = places.get(0).freeze();
        }
        // Release the PlaceBuffer to prevent a memory leak
        places.release();

        return place;
    }

    /**
     * Returns at once with an empty list, which the callback fills later when the lookup
     * completes. Callers that read the list right away see no places. A failed status also leaves
     * the list empty, so an empty list does not tell failure apart from a pending lookup.
     */
    public List<Place> getPlaceData(final String[] placeId) {
        final List<Place> place = new ArrayList<>();

        PendingResult<PlaceBuffer> pendingResult = Places.GeoDataApi
                .getPlaceById(apiClient, placeId);

        pendingResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
            @Override
            public void onResult(PlaceBuffer places) {
                if (!places.getStatus().isSuccess()) {
                    // Request did not complete successfully
                } else {
                    for (Place p : places) {
                        place.add(p.freeze());
                    }
                }
                // Free up resources
                places.release();
            }
        });

        return place;
    }

    /**
     * Like the array lookup, returns an empty list immediately and fills it later with frozen
     * likelihoods. Each entry pairs a candidate place with its likelihood.
     */
    public List<PlaceLikelihood> getPlaceLikeData() {
        final List<PlaceLikelihood> place = new ArrayList<>();

        // A null filter requests every current-place guess without restricting them.
        PendingResult<PlaceLikelihoodBuffer> result = Places.PlaceDetectionApi
                .getCurrentPlace(apiClient, null);

        result.setResultCallback(new ResultCallback<PlaceLikelihoodBuffer>() {

            @Override
            public void onResult(PlaceLikelihoodBuffer likelyPlaces) {
                for (PlaceLikelihood placeLikelihood : likelyPlaces) {
                    place.add(placeLikelihood.freeze());
                }
                // Release the PlaceLikelihoodBuffer, to release
                // resources.
                likelyPlaces.release();
            }
        });

        return place;
    }

    /**
     * WARNING:Be sure to manually close their connections when the components that use them are destroyed
     * This method can be set in te Activity
     */
    public void closeConnectionCallbacks() {
        // Removes only this object's connection callbacks; the client stays connected until
        // clientDisconnect is called.
        apiClient.unregisterConnectionCallbacks(this);
    }

    /**
     * WARNING:Be sure to manually close their connections when the components that use them are destroyed
     * This method can be set in te Activity
     */
    public void closeConnectionFailedListener() {
        apiClient.unregisterConnectionFailedListener(this);
    }

    public void clientConnect() {
        // Connecting is asynchronous, so this returns before the client is connected.
        apiClient.connect();
    }

    public void clientDisconnect() {
        apiClient.disconnect();
    }

    /**
     * Left empty, so a failed connection is not reported to the caller in any way.
     */
    @Override
    public void onConnectionFailed(ConnectionResult arg0) {
    }

    @Override
    public void onConnected(Bundle arg0) {
    }

    @Override
    public void onConnectionSuspended(int arg0) {
    }

}
