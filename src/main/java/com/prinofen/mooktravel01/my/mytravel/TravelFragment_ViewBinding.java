/*
 * Binds TravelFragment's title, ListView and back button, and sends clicks on the back button,
 * new_travel and edit to one onClick(View). All three listeners pass the clicked view, so onClick
 * must tell them apart by that view's id. Of the three clickable views only leftBtn is stored on
 * the fragment. new_travel and edit are held only in this class's private fields, so that unbind
 * can remove their listeners.
 */
package com.prinofen.mooktravel01.my.mytravel;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class TravelFragment_ViewBinding<T extends TravelFragment> implements Unbinder {
  protected T target;

  /**
   * Holds left_btn for unbind. view2131689786 holds new_travel and view2131689787 holds edit in
   * the same way.
   */
  private View view2131689877;

  private View view2131689786;

  private View view2131689787;

  public TravelFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // The untyped view is fetched once because it serves both as the fragment field, after the
    // cast, and as the host of the click listener.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    view2131689877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // new_travel gets no field on the fragment; only its listener is bound, and the view is kept
    // here for unbind.
    view = finder.findRequiredView(source, R.id.new_travel, "method 'onClick'");
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "method 'onClick'");
    view2131689787 = view;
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
    // The target is cleared at the end, so this guard allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.list = null;
    target.leftBtn = null;

    // Each listener is removed before its reference is dropped, so none of the three views keeps
    // the fragment reachable.
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131689787.setOnClickListener(null);
    view2131689787 = null;

    this.target = null;
  }
}
