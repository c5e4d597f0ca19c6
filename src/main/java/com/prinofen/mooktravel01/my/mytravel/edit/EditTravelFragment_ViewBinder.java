/*
 * Lets ButterKnife bind EditTravelFragment by creating its view binding from the given finder and
 * source and returning it as the Unbinder.
 */
package com.prinofen.mooktravel01.my.mytravel.edit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditTravelFragment_ViewBinder implements ViewBinder<EditTravelFragment> {
  @Override
  public Unbinder bind(Finder finder, EditTravelFragment target, Object source) {
    return new EditTravelFragment_ViewBinding<>(target, finder, source);
  }
}
