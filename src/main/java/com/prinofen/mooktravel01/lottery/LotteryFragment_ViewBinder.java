/*
 * Returns a new LotteryFragment_ViewBinding for ButterKnife, which wires the fragment's views and
 * clicks.
 */
package com.prinofen.mooktravel01.lottery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LotteryFragment_ViewBinder implements ViewBinder<LotteryFragment> {
  @Override public Unbinder bind(Finder finder, LotteryFragment target, Object source) {
    return new LotteryFragment_ViewBinding<>(target, finder, source);
  }
}
