/*
 * Lets ButterKnife bind MyFragment's views by creating a MyFragment_ViewBinding for the given
 * target, finder and source.
 */
package com.prinofen.mooktravel01.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFragment_ViewBinder implements ViewBinder<MyFragment> {
  @Override
  public Unbinder bind(Finder finder, MyFragment target, Object source) {
    return new MyFragment_ViewBinding<>(target, finder, source);
  }
}
