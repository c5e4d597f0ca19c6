/*
 * Creates a LotteryBoxFragment_ViewBinding for ButterKnife to bind the fragment's views and
 * clicks, returned as the Unbinder that releases them.
 */
package com.prinofen.mooktravel01.lottery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LotteryBoxFragment_ViewBinder implements ViewBinder<LotteryBoxFragment> {
  @Override
  public Unbinder bind(Finder finder, LotteryBoxFragment target, Object source) {
    return new LotteryBoxFragment_ViewBinding<>(target, finder, source);
  }
}
