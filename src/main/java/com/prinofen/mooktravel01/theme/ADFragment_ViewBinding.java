/*
 * Binds ADFragment's header (left and right buttons, title, right text), a WebView, a description
 * text and a RecyclerView, and sends both buttons' clicks to onViewClicked(View). onViewClicked
 * learns from the view passed which button was tapped. Both buttons are stored as fragment fields
 * and also in private fields here, so unbind can remove their listeners after the fragment's
 * references are cleared.
 */
package com.prinofen.mooktravel01.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

// Generated code from Butter Knife. Do not modify!
public class ADFragment_ViewBinding<T extends ADFragment> implements Unbinder {
  protected T target;

  /**
   * leftBtnView and rightBtnView hold the two clickable views for unbind.
   */
  private View leftBtnView;

  private View rightBtnView;

  public ADFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is fetched untyped once, then cast for leftBtn and reused as the listener host.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the binding for PlayFragment, the clicked view is passed on, since two buttons
        // share this handler.
        target.onViewClicked(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // right_btn is bound the same way as left_btn and routed to the same handler.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // web, description and list are fields only and get no listeners.
    target.web = finder.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target last lets this check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBtn = null;
    target.title = null;
    target.rightText = null;
    target.rightBtn = null;
    target.web = null;
    target.description = null;
    target.list = null;

    // Each listener is removed and its reference dropped, so neither button keeps the fragment
    // reachable.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    this.target = null;
  }
}
