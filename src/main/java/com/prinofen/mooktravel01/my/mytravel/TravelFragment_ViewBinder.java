/*
 * ButterKnife entry point for TravelFragment: bind returns a TravelFragment_ViewBinding built from
 * the target, finder and source.
 */
package com.prinofen.mooktravel01.my.mytravel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TravelFragment_ViewBinder implements ViewBinder<TravelFragment> {
  @Override public Unbinder bind(Finder finder, TravelFragment target, Object source) {
    return new TravelFragment_ViewBinding<>(target, finder, source);
  }
}
