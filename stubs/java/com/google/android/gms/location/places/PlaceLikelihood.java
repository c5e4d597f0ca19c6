// Stand-in for Google Play services (not the real library): a place and how likely the user is there.
package com.google.android.gms.location.places;

public class PlaceLikelihood {
    private final Place place;
    private final float likelihood;

    PlaceLikelihood(Place place, float likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    public Place getPlace() {
        return place;
    }

    public float getLikelihood() {
        return likelihood;
    }

    /** The stand-in's likelihood outlives its buffer as it is. */
    public PlaceLikelihood freeze() {
        return this;
    }
}
