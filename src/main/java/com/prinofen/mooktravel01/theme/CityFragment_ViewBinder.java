/*
 * ButterKnife entry point for CityFragment: bind wraps the target and source in a
 * CityFragment_ViewBinding and returns it as the Unbinder that later clears the bindings.
 */
package com.prinofen.mooktravel01.theme;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityFragment_ViewBinder implements ViewBinder<CityFragment> {
  @Override public Unbinder bind(Finder finder, CityFragment target, Object source) {
    return new CityFragment_ViewBinding<>(target, finder, source);
  }
}
