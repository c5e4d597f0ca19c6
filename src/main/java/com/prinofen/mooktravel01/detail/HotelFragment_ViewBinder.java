/*
 * Lets ButterKnife bind a HotelFragment by returning a HotelFragment_ViewBinding built from the
 * finder and source object.
 */
package com.prinofen.mooktravel01.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelFragment_ViewBinder implements ViewBinder<HotelFragment> {
    @Override public Unbinder bind(Finder finder, HotelFragment target, Object source) {
        return new HotelFragment_ViewBinding(target, finder, source);
    }
}
