/*
 * Fills a LotteryBoxFragment's title, deadline and right-hand text fields and its left_btn and
 * right_btn fields from the layout. Clicks on those two buttons and on the done view all go to
 * onViewClicked. unbind must follow the constructor once: it nulls the target's fields, detaches
 * the three listeners and drops the target, and a repeat call throws.
 */
package com.prinofen.mooktravel01.lottery;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class LotteryBoxFragment_ViewBinding<T extends LotteryBoxFragment> implements Unbinder {
  protected T target;

  private View leftBtnView;

  private View rightBtnView;

  /**
   * The target has no field for done, so this is the only reference unbind has to detach its
   * listener.
   */
  private View doneView;

  public LotteryBoxFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // title and deadLine are plain TextView lookups with no handler; a missing id fails the whole
    // binding.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.deadLine = finder.findRequiredViewAsType(source, R.id.dead_line, "field 'deadLine'", TextView.class);
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // done is bound to a handler only, so its description names just the method and the view is
    // never cast.
    view = finder.findRequiredView(source, R.id.done, "method 'onViewClicked'");
    doneView = view;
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
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.deadLine = null;
    target.leftBtn = null;
    target.rightBtn = null;
    // done has no target field, so there is nothing to null for it here.
    target.rightText = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
