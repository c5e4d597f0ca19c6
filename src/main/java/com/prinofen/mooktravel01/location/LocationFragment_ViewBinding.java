/*
 * Fills LocationFragment's tabs and pager from source and clears both in unbind(). Both views must
 * exist before init() uses them. unbind() works once, then throws.
 */
package com.prinofen.mooktravel01.location;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class LocationFragment_ViewBinding<T extends LocationFragment> implements Unbinder {
  protected T target;

  public LocationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.pager = null;

    this.target = null;
  }
}
