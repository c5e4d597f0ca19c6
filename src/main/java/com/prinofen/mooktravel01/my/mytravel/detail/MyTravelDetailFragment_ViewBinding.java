/*
 * Fills MyTravelDetailFragment's fields with views looked up by id in the source and sends clicks
 * on both buttons to its onClick. It keeps the two button views so that unbind can remove their
 * listeners, null every bound field and drop the target.
 */
package com.prinofen.mooktravel01.my.mytravel.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.util.CustomMapView;
import com.prinofen.mooktravel01.util.ExpandableHeightListView;

public class MyTravelDetailFragment_ViewBinding<T extends MyTravelDetailFragment> implements Unbinder {
  protected T target;

  private View rightBtnView;
  private View leftBtnView;

  public MyTravelDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws if the id is absent from the source. The message names both the field and the onClick
    // method that depend on this view.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    rightBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap opens at most one
    // edit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ExpandableHeightListView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    // Bound as a CustomMapView, which init then drives through onCreate, onResume and getMapAsync.
    target.map = finder.findRequiredViewAsType(source, R.id.mapImageView, "field 'map'", CustomMapView.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.rightBtn = null;
    target.leftBtn = null;
    target.list = null;
    target.noData = null;
    target.map = null;
    target.rightText = null;

    // Removing the listeners stops the button views from holding a reference to the target through
    // their click handlers.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;

    this.target = null;
  }
}
