/*
 * Creates an ActivitiesFragment_ViewBinding for ButterKnife to bind the fragment's views and
 * clicks, returned as the Unbinder that releases them.
 */
package com.prinofen.mooktravel01.lottery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitiesFragment_ViewBinder implements ViewBinder<ActivitiesFragment> {
  @Override
  public Unbinder bind(Finder finder, ActivitiesFragment target, Object source) {
    return new ActivitiesFragment_ViewBinding<>(target, finder, source);
  }
}
