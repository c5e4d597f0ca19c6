/*
 * Creates a WiningFragment_ViewBinding for the target, and the Unbinder it returns releases its
 * views.
 */
package com.prinofen.mooktravel01.lottery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WiningFragment_ViewBinder implements ViewBinder<WiningFragment> {
  @Override
  public Unbinder bind(Finder finder, WiningFragment target, Object source) {
    return new WiningFragment_ViewBinding<>(target, finder, source);
  }
}
