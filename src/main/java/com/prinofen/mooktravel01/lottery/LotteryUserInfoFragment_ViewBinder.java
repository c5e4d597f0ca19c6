/*
 * Creates a LotteryUserInfoFragment_ViewBinding for the target, and the Unbinder it returns
 * releases those bindings.
 */
package com.prinofen.mooktravel01.lottery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LotteryUserInfoFragment_ViewBinder implements ViewBinder<LotteryUserInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, LotteryUserInfoFragment target, Object source) {
    return new LotteryUserInfoFragment_ViewBinding<>(target, finder, source);
  }
}
