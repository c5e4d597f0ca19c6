/*
 * Lets ButterKnife bind FavoriteFragment's views and click handlers by creating a
 * FavoriteFragment_ViewBinding for the given target, finder and source.
 */
package com.prinofen.mooktravel01.my.favorite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoriteFragment_ViewBinder implements ViewBinder<FavoriteFragment> {
  @Override
  public Unbinder bind(Finder finder, FavoriteFragment target, Object source) {
    return new FavoriteFragment_ViewBinding<>(target, finder, source);
  }
}
