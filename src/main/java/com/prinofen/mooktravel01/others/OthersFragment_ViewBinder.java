/*
 * Connects OthersFragment to ButterKnife by returning a new OthersFragment_ViewBinding for the
 * target, finder and source it is given.
 */
package com.prinofen.mooktravel01.others;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OthersFragment_ViewBinder implements ViewBinder<OthersFragment> {
  @Override
  public Unbinder bind(Finder finder, OthersFragment target, Object source) {
    return new OthersFragment_ViewBinding<>(target, finder, source);
  }
}
