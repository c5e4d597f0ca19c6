// Stand-in for Google Play services (not the real library): the known places nearest the device's last fix, most likely first.
package com.google.android.gms.location.places;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Scores known places 1/(1+km) from the last fix, 1 km giving 0.5, or 1 without a fix; the filter
 * is ignored.
 */
public class PlaceDetectionApi {
    public PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, PlaceFilter filter) {
        Location here = LocationServices.FusedLocationApi.getLastLocation(client);
        List<PlaceLikelihood> list = new ArrayList<>();
        for (Place p : Places.known.values()) {
            float[] d = new float[1];
            if (here != null) {
                Location.distanceBetween(here.getLatitude(), here.getLongitude(), p.getLatLng().latitude, p.getLatLng().longitude, d);
            }
            list.add(new PlaceLikelihood(p, 1f / (1f + d[0] / 1000f)));
        }
        java.util.Collections.sort(list, (a, b) -> Float.compare(b.getLikelihood(), a.getLikelihood()));
        return new PendingResult<>(new PlaceLikelihoodBuffer(list));
    }
}
