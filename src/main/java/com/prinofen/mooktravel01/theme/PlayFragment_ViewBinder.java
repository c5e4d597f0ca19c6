package com.prinofen.mooktravel01.theme;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PlayFragment_ViewBinder implements ViewBinder<PlayFragment> {
  /**
   * Creates the binding that assigns this fragment's views and click handlers.
   */
  @Override
  public Unbinder bind(Finder finder, PlayFragment target, Object source) {
    return new PlayFragment_ViewBinding<>(target, finder, source);
  }
}
