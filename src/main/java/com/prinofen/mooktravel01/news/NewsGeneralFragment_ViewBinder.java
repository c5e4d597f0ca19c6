/*
 * Lets ButterKnife bind NewsGeneralFragment by creating its view binding from the given finder and
 * source and returning it.
 */
package com.prinofen.mooktravel01.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsGeneralFragment_ViewBinder implements ViewBinder<NewsGeneralFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsGeneralFragment target, Object source) {
    return new NewsGeneralFragment_ViewBinding<>(target, finder, source);
  }
}
