/*
 * Gives ButterKnife a ViewBinder for MyTravelDetailFragment; bind creates a
 * MyTravelDetailFragment_ViewBinding that fills the fragment's view fields from the source.
 */
package com.prinofen.mooktravel01.my.mytravel.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTravelDetailFragment_ViewBinder implements ViewBinder<MyTravelDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, MyTravelDetailFragment target, Object source) {
    return new MyTravelDetailFragment_ViewBinding<>(target, finder, source);
  }
}
