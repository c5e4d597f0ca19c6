/*
 * Lets ButterKnife bind an EditFavoriteFragment by creating an EditFavoriteFragment_ViewBinding,
 * which does the lookups and serves as the Unbinder.
 */
package com.prinofen.mooktravel01.my.favorite.edit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditFavoriteFragment_ViewBinder implements ViewBinder<EditFavoriteFragment> {
  @Override public Unbinder bind(Finder finder, EditFavoriteFragment target, Object source) {
    return new EditFavoriteFragment_ViewBinding<>(target, finder, source);
  }
}
