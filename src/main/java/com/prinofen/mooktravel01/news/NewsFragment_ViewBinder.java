/*
 * Lets ButterKnife bind NewsFragment by creating its view binding from the given finder and source
 * and returning it.
 */
package com.prinofen.mooktravel01.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsFragment_ViewBinder implements ViewBinder<NewsFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsFragment target, Object source) {
    return new NewsFragment_ViewBinding<>(target, finder, source);
  }
}
