/*
 * ButterKnife entry point for ADFragment: bind wraps the target and view source in an
 * ADFragment_ViewBinding and returns it as the Unbinder.
 */
package com.prinofen.mooktravel01.theme;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ADFragment_ViewBinder implements ViewBinder<ADFragment> {
  @Override public Unbinder bind(Finder finder, ADFragment target, Object source) {
    return new ADFragment_ViewBinding<>(target, finder, source);
  }
}
