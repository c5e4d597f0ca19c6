/*
 * Fills DetailFragment's title-bar fields and spot list layout from source, and sends clicks on
 * both title-bar buttons to the same onClick(View). The buttons are also kept in view2131689877
 * (left) and view2131689878 (right) so that unbind() can detach their listeners. Fields are
 * assigned in the order the views are looked up, and unbind() nulls them again.
 */
package com.prinofen.mooktravel01.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

/**
 * Binds DetailFragment's title bar and spot list layout, and routes both title-bar buttons to
 * onClick(View). unbind() may run only once.
 */
public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  protected T target;

  /**
   * Left button kept only so unbind() can remove its click listener.
   */
  private View view2131689877;

  /**
   * Right button, kept for the same reason as view2131689877.
   */
  private View view2131689878;

  public DetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup fails at once if the layout lacks left_btn, so a missing view shows up at bind
    // time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    view2131689877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onClick(View) can tell the left button from the right one;
        // both listeners call this same method.
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    view2131689878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.spotListLayout = finder.findRequiredViewAsType(source, R.id.spot_list_layout, "field 'spotListLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.rightText = null;
    target.spotListLayout = null;

    // Each stored button drops its listener, which captured target, so the views stop keeping the
    // fragment alive.
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;

    // Nulling target turns any second unbind() into the IllegalStateException above.
    this.target = null;
  }
}
