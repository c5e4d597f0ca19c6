/*
 * Binds NearbyFragment's five filter buttons, title and back button from source, and sends every
 * button's click to one onClick(View). Each clickable view is also kept in its own field so that
 * unbind() can detach the debounced listener that captured target. The constructor must run before
 * unbind(), which clears the seven target fields, then the six listeners, then target, so it can
 * run only once.
 */
package com.prinofen.mooktravel01.location.map;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class NearbyFragment_ViewBinding<T extends NearbyFragment> implements Unbinder {
  protected T target;

  /**
   * allView through leftBtnView are kept only for unbind(); the target has its own typed fields
   * for the same views.
   */
  private View allView;

  private View spotView;

  private View shoppingView;

  private View restaurantView;

  private View stayView;

  private View leftBtnView;

  public NearbyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails at bind time if all is missing or is not a Button.
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, R.id.all, "field 'all'", Button.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives every button, so the clicked view passed in is the only way to
        // tell them apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spot, "field 'spot' and method 'onClick'");
    target.spot = finder.castView(view, R.id.spot, "field 'spot'", Button.class);
    spotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping, "field 'shopping' and method 'onClick'");
    target.shopping = finder.castView(view, R.id.shopping, "field 'shopping'", Button.class);
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.restaurant, "field 'restaurant' and method 'onClick'");
    target.restaurant = finder.castView(view, R.id.restaurant, "field 'restaurant'", Button.class);
    restaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stay, "field 'stay' and method 'onClick'");
    target.stay = finder.castView(view, R.id.stay, "field 'stay'", Button.class);
    stayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is the only view bound here without a listener.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button goes to the same onClick(View) as the filter buttons, not to a separate
    // method.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    leftBtnView = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.all = null;
    target.spot = null;
    target.shopping = null;
    target.restaurant = null;
    target.stay = null;
    target.title = null;
    target.leftBtn = null;

    // Each listener captured target, so removing it lets the fragment be released even if the
    // views live on.
    allView.setOnClickListener(null);
    allView = null;
    spotView.setOnClickListener(null);
    spotView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    restaurantView.setOnClickListener(null);
    restaurantView = null;
    stayView.setOnClickListener(null);
    stayView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;

    this.target = null;
  }
}
