/*
 * Lets Butter Knife bind a SearchListFragment: bind builds a SearchListFragment_ViewBinding from
 * target, finder and source, and returns it as the Unbinder the caller keeps for unbinding.
 */
package com.prinofen.mooktravel01.my.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SearchListFragment_ViewBinder implements ViewBinder<SearchListFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchListFragment target, Object source) {
    return new SearchListFragment_ViewBinding<>(target, finder, source);
  }
}
