/*
 * Butter Knife entry point: bind only creates a CountryFragment_ViewBinding, which does the view
 * lookups and the click wiring.
 */
package com.prinofen.mooktravel01.theme;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CountryFragment_ViewBinder implements ViewBinder<CountryFragment> {
  @Override
  public Unbinder bind(Finder finder, CountryFragment target, Object source) {
    return new CountryFragment_ViewBinding<>(target, finder, source);
  }
}
