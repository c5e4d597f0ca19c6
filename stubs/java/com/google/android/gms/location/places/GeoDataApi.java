// Stand-in for Google Play services (not the real library): looks places up by id among the places known here.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class GeoDataApi {
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String id : placeIds) {
            Place p = Places.known.get(id);
            if (p != null) {
                found.add(p);
            }
        }
        // Like the real API: an id that names no place gives a failed status.
        return new PendingResult<>(new PlaceBuffer(found, found.isEmpty() ? new Status(9011) : Status.SUCCESS));
    }
}
