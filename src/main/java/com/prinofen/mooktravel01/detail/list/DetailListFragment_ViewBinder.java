/*
 * Lets ButterKnife bind a DetailListFragment by building a DetailListFragment_ViewBinding for it
 * and the given source; the returned Unbinder releases those bindings.
 */
package com.prinofen.mooktravel01.detail.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 景點資訊列表頁面的 View 綁定器
 */
public final class DetailListFragment_ViewBinder implements ViewBinder<DetailListFragment> {
    @Override
    public Unbinder bind(Finder finder, DetailListFragment target, Object source) {
        return new DetailListFragment_ViewBinding<>(target, finder, source);
    }
}
