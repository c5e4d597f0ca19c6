/*
 * Lets Butter Knife bind a LocationFragment: bind passes the target, finder and source to a new
 * LocationFragment_ViewBinding and returns that as its Unbinder.
 */
package com.prinofen.mooktravel01.location;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocationFragment_ViewBinder implements ViewBinder<LocationFragment> {
  @Override
  public Unbinder bind(Finder finder, LocationFragment target, Object source) {
    return new LocationFragment_ViewBinding<>(target, finder, source);
  }
}
