// Stand-in for Google Play services (not the real library): the picker intent and the place in its result intent.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlacePicker {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";

    /** The place in a picker result intent (see resultIntent); it becomes known to the look-ups. */
    public static Place getPlace(Intent intent, Context context) {
        if (intent == null || !intent.hasExtra("place_id")) {
            return null;
        }
        Place p = new Place(intent.getStringExtra("place_id"), intent.getStringExtra("place_name"), intent.getStringExtra("place_address"),
                new LatLng(intent.getDoubleExtra("place_lat", 0), intent.getDoubleExtra("place_lng", 0)));
        Places.addPlace(p);
        return p;
    }

    /** Stand-in only: the result intent the picker screen gives back for a chosen place. */
    public static Intent resultIntent(Place p) {
        return new Intent().putExtra("place_id", p.getId()).putExtra("place_name", String.valueOf(p.getName()))
                .putExtra("place_address", String.valueOf(p.getAddress()))
                .putExtra("place_lat", p.getLatLng().latitude).putExtra("place_lng", p.getLatLng().longitude);
    }

    public static class IntentBuilder {
        private LatLngBounds bounds;

        public IntentBuilder setLatLngBounds(LatLngBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_PICK_PLACE);
            if (bounds != null) {
                intent.putExtra("southwest_lat", bounds.southwest.latitude).putExtra("southwest_lng", bounds.southwest.longitude)
                        .putExtra("northeast_lat", bounds.northeast.latitude).putExtra("northeast_lng", bounds.northeast.longitude);
            }
            return intent;
        }
    }
}
