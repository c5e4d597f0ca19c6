/*
 * At construction, finds the banner, title and back button in source and stores them in the
 * activity's fields. It keeps the back button in view2131689877 so that unbind() can later detach
 * the listener it set. unbind() must follow the constructor, and a second call throws.
 */
package com.prinofen.mooktravel01.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinofen.mooktravel01.R;

/**
 * Binds BannerActivity's banner, title and back button, and routes the back button to onClick().
 * unbind() may run only once.
 */
public class BannerActivity_ViewBinding<T extends BannerActivity> implements Unbinder {
  protected T target;

  private View view2131689877;

  public BannerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the untyped
    // View is needed again for the listener and for view2131689877.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    view2131689877 = view;
    // The listener captures target, so the button keeps the activity reachable until unbind()
    // clears the listener; rapid repeated taps are debounced into one onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.convenientBanner = null;
    target.title = null;
    target.leftBtn = null;

    // Detaching the listener breaks the button's reference to the activity, so a view that
    // outlives the activity does not hold it in memory.
    view2131689877.setOnClickListener(null);
    view2131689877 = null;

    this.target = null;
  }
}
