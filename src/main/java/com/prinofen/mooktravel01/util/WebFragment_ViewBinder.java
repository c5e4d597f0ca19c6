/*
 * Gives ButterKnife the binding for a WebFragment: bind returns a new WebFragment_ViewBinding
 * built from the target, the finder and the source, and that binding serves as the Unbinder.
 */
package com.prinofen.mooktravel01.util;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebFragment_ViewBinder implements ViewBinder<WebFragment> {
  @Override public Unbinder bind(Finder finder, WebFragment target, Object source) {
    return new WebFragment_ViewBinding<>(target, finder, source);
  }
}
