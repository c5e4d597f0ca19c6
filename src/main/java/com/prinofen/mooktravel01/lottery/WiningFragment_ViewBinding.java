/*
 * Fills a WiningFragment's leftBtn, title, rightText and productName fields and sends clicks on
 * left_btn, done and right_btn to its onViewClicked. Of the three clickable views only left_btn is
 * also stored on the target; done and right_btn are kept just in this binding. unbind runs once
 * after the constructor, clears the fields, detaches the listeners and drops the target.
 */
package com.prinofen.mooktravel01.lottery;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class WiningFragment_ViewBinding<T extends WiningFragment> implements Unbinder {
  protected T target;

  private View leftBtnView;

  private View doneView;

  /**
   * right_btn is click-only in this binding, unlike the other lottery screens, where it is also a
   * field.
   */
  private View rightBtnView;

  public WiningFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // productName is a lookup only; a missing product_name id fails the constructor.
    target.productName = finder.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    view = finder.findRequiredView(source, R.id.done, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, so right_btn is never cast or assigned to the target.
    view = finder.findRequiredView(source, R.id.right_btn, "method 'onViewClicked'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBtn = null;
    target.title = null;
    target.rightText = null;
    target.productName = null;

    // All three listeners are removed, including those of done and right_btn, which the target
    // never held.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    this.target = null;
  }
}
