/*
 * Creates the view binding for the edit fragment from the finder and source that ButterKnife
 * passes to bind.
 */
package com.prinofen.mooktravel01.my.mytravel.detail.edit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditMyTravelDetailFragment_ViewBinder implements ViewBinder<EditMyTravelDetailFragment> {
  @Override public Unbinder bind(Finder finder, EditMyTravelDetailFragment target, Object source) {
    return new EditMyTravelDetailFragment_ViewBinding<>(target, finder, source);
  }
}
