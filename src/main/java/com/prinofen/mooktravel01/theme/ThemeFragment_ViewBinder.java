/*
 * Binds a ThemeFragment to its views and returns the binding as the Unbinder that later clears
 * them.
 */
package com.prinofen.mooktravel01.theme;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThemeFragment_ViewBinder implements ViewBinder<ThemeFragment> {
  @Override
  public Unbinder bind(Finder finder, ThemeFragment target, Object source) {
    return new ThemeFragment_ViewBinding<>(target, finder, source);
  }
}
