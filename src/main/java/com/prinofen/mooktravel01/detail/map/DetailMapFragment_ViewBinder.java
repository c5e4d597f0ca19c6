/*
 * Lets ButterKnife bind a DetailMapFragment by building a DetailMapFragment_ViewBinding for it and
 * the given source; the returned Unbinder releases those bindings.
 */
package com.prinofen.mooktravel01.detail.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 景點資訊地圖頁面的 View 綁定器
 */
public final class DetailMapFragment_ViewBinder implements ViewBinder<DetailMapFragment> {
    @Override
    public Unbinder bind(Finder finder, DetailMapFragment target, Object source) {
        return new DetailMapFragment_ViewBinding<>(target, finder, source);
    }
}
