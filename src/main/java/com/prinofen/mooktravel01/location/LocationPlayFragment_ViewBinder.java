/*
 * Butter Knife binder for LocationPlayFragment: bind returns a new
 * LocationPlayFragment_ViewBinding built from the target, finder and source, which serves as the
 * Unbinder.
 */
package com.prinofen.mooktravel01.location;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationPlayFragment_ViewBinder implements ViewBinder<LocationPlayFragment> {
    @Override
    public Unbinder bind(Finder finder, LocationPlayFragment target, Object source) {
        return new LocationPlayFragment_ViewBinding<>(target, finder, source);
    }
}
