/*
 * Lets ButterKnife bind a SpotLocationFragment by building a SpotLocationFragment_ViewBinding for
 * it and the given source; the returned Unbinder releases those bindings.
 */
package com.prinofen.mooktravel01.detail.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 附近景點搜尋頁面的 View 綁定器
 */
public final class SpotLocationFragment_ViewBinder implements ViewBinder<SpotLocationFragment> {
    @Override
    public Unbinder bind(Finder finder, SpotLocationFragment target, Object source) {
        return new SpotLocationFragment_ViewBinding<>(target, finder, source);
    }
}
