/*
 * Fills a MyFragment's nine view fields from the layout and routes clicks on travel, favorite, add
 * and right_btn to its onViewClicked. The constructor keeps those four clickable views in
 * view2131689780, view2131689781, view2131689784 and view2131689878 so unbind can detach their
 * listeners. unbind must run once after the constructor; it nulls the fields, removes the
 * listeners and drops the target, and a repeat call throws.
 */
package com.prinofen.mooktravel01.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Each such field holds one clickable view, set in the constructor and cleared only by unbind.
   */
  private View view2131689780;

  private View view2131689781;

  private View view2131689784;

  private View view2131689878;

  public MyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing travel view fails the binding with a message naming both the field and
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.travel, "field 'travel' and method 'onViewClicked'");
    target.travel = finder.castView(view, R.id.travel, "field 'travel'", Button.class);
    view2131689780 = view;
    // All four clickable views share onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onViewClicked'");
    target.favorite = finder.castView(view, R.id.favorite, "field 'favorite'", Button.class);
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rightText, list and noData are lookups only and get no listener.
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'", ImageButton.class);
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // noData is a TextView looked up with the rest; no code here shows or hides it.
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    view2131689878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // shadowLine needs no cast, since its field takes a plain View.
    target.shadowLine = finder.findRequiredView(source, R.id.shadow_line, "field 'shadowLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind stops here instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.travel = null;
    target.favorite = null;
    target.rightText = null;
    target.list = null;
    target.add = null;
    target.noData = null;
    target.rightBtn = null;
    target.title = null;
    target.shadowLine = null;

    // Listeners go before the references are dropped, since nothing can reach these views
    // afterward.
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;

    this.target = null;
  }
}
