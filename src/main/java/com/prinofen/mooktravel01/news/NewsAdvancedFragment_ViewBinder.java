/*
 * Lets ButterKnife bind NewsAdvancedFragment by creating its view binding from the given finder
 * and source and returning it as the Unbinder.
 */
package com.prinofen.mooktravel01.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsAdvancedFragment_ViewBinder implements ViewBinder<NewsAdvancedFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsAdvancedFragment target, Object source) {
    return new NewsAdvancedFragment_ViewBinding<>(target, finder, source);
  }
}
