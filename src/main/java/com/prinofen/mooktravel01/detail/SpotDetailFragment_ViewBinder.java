/*
 * Lets ButterKnife bind a SpotDetailFragment by returning a SpotDetailFragment_ViewBinding created
 * from the given finder and source object.
 */
package com.prinofen.mooktravel01.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpotDetailFragment_ViewBinder implements ViewBinder<SpotDetailFragment> {
    @Override public Unbinder bind(Finder finder, SpotDetailFragment target, Object source) {
        return new SpotDetailFragment_ViewBinding(target, finder, source);
    }
}
