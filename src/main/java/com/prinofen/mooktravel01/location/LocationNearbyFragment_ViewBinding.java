/*
 * Binds LocationNearbyFragment's banner, RecyclerView, not-found text and three distance buttons
 * from source. The three buttons share one onClick(View) through debounced listeners, and each is
 * kept in its own field so that unbind() can detach it. unbind() nulls the six target fields,
 * removes the three listeners and clears target, so it succeeds only once.
 */
package com.prinofen.mooktravel01.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinofen.mooktravel01.R;

public class LocationNearbyFragment_ViewBinding<T extends LocationNearbyFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove this button's listener; tenKmView and fiftyKmView do the same
   * for the other two buttons.
   */
  private View threeKmView;

  private View tenKmView;

  private View fiftyKmView;

  public LocationNearbyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.notFound = finder.findRequiredViewAsType(source, R.id.not_found, "field 'notFound'", TextView.class);
    // Looks the view up untyped first, because it is needed both as a Button field and as the view
    // that gets the listener.
    view = finder.findRequiredView(source, R.id.three_km, "field 'threeKm' and method 'onClick'");
    target.threeKm = finder.castView(view, R.id.three_km, "field 'threeKm'", Button.class);
    threeKmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three distance buttons call the same onClick with the clicked view, so the target
        // must pick the distance from which view arrived.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ten_km, "field 'tenKm' and method 'onClick'");
    target.tenKm = finder.castView(view, R.id.ten_km, "field 'tenKm'", Button.class);
    tenKmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fifty_km, "field 'fiftyKm' and method 'onClick'");
    target.fiftyKm = finder.castView(view, R.id.fifty_km, "field 'fiftyKm'", Button.class);
    fiftyKmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields are nulled here; the views themselves stay in the layout.
    target.convenientBanner = null;
    target.recycleView = null;
    target.notFound = null;
    target.threeKm = null;
    target.tenKm = null;
    target.fiftyKm = null;

    // Detaching each listener drops its captured reference to the fragment.
    threeKmView.setOnClickListener(null);
    threeKmView = null;
    tenKmView.setOnClickListener(null);
    tenKmView = null;
    fiftyKmView.setOnClickListener(null);
    fiftyKmView = null;

    this.target = null;
  }
}
