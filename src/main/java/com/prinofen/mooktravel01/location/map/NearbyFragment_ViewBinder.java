package com.prinofen.mooktravel01.location.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder<?>} for injection into {@link NearbyFragment}.
 *
 * @see Unbinder
 */
public final class NearbyFragment_ViewBinder implements ViewBinder<NearbyFragment> {
  @Override public Unbinder bind(Finder finder, NearbyFragment target, Object source) {
    return new NearbyFragment_ViewBinding<>(target, finder, source);
  }
}
