/*
 * ButterKnife binder for BannerActivity; bind returns a new BannerActivity_ViewBinding built from
 * the target activity, the finder and the view source.
 */
package com.prinofen.mooktravel01.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerActivity_ViewBinder implements ViewBinder<BannerActivity> {
  @Override public Unbinder bind(Finder finder, BannerActivity target, Object source) {
    return new BannerActivity_ViewBinding<>(target, finder, source);
  }
}
