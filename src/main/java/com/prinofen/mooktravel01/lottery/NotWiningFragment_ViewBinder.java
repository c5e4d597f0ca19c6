/*
 * Creates a NotWiningFragment_ViewBinding for the target, and the Unbinder it returns releases its
 * views and click handlers.
 */
package com.prinofen.mooktravel01.lottery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotWiningFragment_ViewBinder implements ViewBinder<NotWiningFragment> {
  @Override
  public Unbinder bind(Finder finder, NotWiningFragment target, Object source) {
    return new NotWiningFragment_ViewBinding<>(target, finder, source);
  }
}
