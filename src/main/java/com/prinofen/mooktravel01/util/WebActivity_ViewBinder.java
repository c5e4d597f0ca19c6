/*
 * Gives ButterKnife the binding for a WebActivity: bind returns a new WebActivity_ViewBinding
 * built from the target, the finder and the source, and that binding serves as the Unbinder.
 */
package com.prinofen.mooktravel01.util;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivity_ViewBinding<>(target, finder, source);
  }
}
