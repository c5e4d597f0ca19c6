/*
 * Creates a JoinActivitiesFragment_ViewBinding for ButterKnife to bind the fragment's views and
 * clicks, returned as the Unbinder that releases them.
 */
package com.prinofen.mooktravel01.lottery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JoinActivitiesFragment_ViewBinder implements ViewBinder<JoinActivitiesFragment> {
  @Override
  public Unbinder bind(Finder finder, JoinActivitiesFragment target, Object source) {
    return new JoinActivitiesFragment_ViewBinding<>(target, finder, source);
  }
}
