/*
 * Lets ButterKnife bind a DetailFragment by returning a DetailFragment_ViewBinding built from the
 * finder and source.
 */
package com.prinofen.mooktravel01.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailFragment_ViewBinder implements ViewBinder<DetailFragment> {
    @Override public Unbinder bind(Finder finder, DetailFragment target, Object source) {
        return new DetailFragment_ViewBinding(target, finder, source);
    }
}
