// Stand-in for Google Play services (not the real library): the places found by id.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.Iterator;
import java.util.List;

/**
 * Lists found places; release() is empty, unlike the real buffer, which frees data.
 */
public class PlaceBuffer implements Iterable<Place> {
    private final List<Place> places;
    private final Status status;

    PlaceBuffer(List<Place> places, Status status) {
        this.places = places;
        this.status = status;
    }

    public Place get(int index) {
        return places.get(index);
    }

    public int getCount() {
        return places.size();
    }

    public Status getStatus() {
        return status;
    }

    public void release() {
    }

    @Override
    public Iterator<Place> iterator() {
        return places.iterator();
    }
}
