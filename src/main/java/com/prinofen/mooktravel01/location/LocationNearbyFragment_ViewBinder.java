/*
 * Butter Knife binder for LocationNearbyFragment: bind returns a new
 * LocationNearbyFragment_ViewBinding built from the target, finder and source, which serves as the
 * Unbinder.
 */
package com.prinofen.mooktravel01.location;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationNearbyFragment_ViewBinder implements ViewBinder<LocationNearbyFragment> {
    @Override
    public Unbinder bind(Finder finder, LocationNearbyFragment target, Object source) {
        return new LocationNearbyFragment_ViewBinding<>(target, finder, source);
    }
}
