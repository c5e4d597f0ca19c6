// Stand-in for Google Play services (not the real library): the likely current places.
package com.google.android.gms.location.places;

import java.util.Iterator;
import java.util.List;

public class PlaceLikelihoodBuffer implements Iterable<PlaceLikelihood> {
    private final List<PlaceLikelihood> likelihoods;

    PlaceLikelihoodBuffer(List<PlaceLikelihood> likelihoods) {
        this.likelihoods = likelihoods;
    }

    public void release() {
    }

    @Override
    public Iterator<PlaceLikelihood> iterator() {
        return likelihoods.iterator();
    }
}
