/*
 * Binds ActivitiesFragment's back button, title, three status buttons and RecyclerView list from
 * source. The four clickable views each get a debounced listener that calls onViewClicked(View),
 * and each is kept in a field so that unbind() can detach it. unbind() then nulls six target
 * fields, removes four listeners and clears target, so it succeeds only once.
 */
package com.prinofen.mooktravel01.lottery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class ActivitiesFragment_ViewBinding<T extends ActivitiesFragment> implements Unbinder {
  protected T target;

  private View leftBtnView;

  private View runningView;

  private View notStartView;

  private View endView;

  public ActivitiesFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back button shares onViewClicked(View) with the status buttons, so the handler has to
    // check which view it received.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only, so the title is bound without a listener.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.running, "field 'running' and method 'onViewClicked'");
    target.running = finder.castView(view, R.id.running, "field 'running'", Button.class);
    runningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view; running, notStart and end are told apart this way.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_start, "field 'notStart' and method 'onViewClicked'");
    target.notStart = finder.castView(view, R.id.not_start, "field 'notStart'", Button.class);
    notStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end, "field 'end' and method 'onViewClicked'");
    target.end = finder.castView(view, R.id.end, "field 'end'", Button.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain RecyclerView, bound last and without click handling here.
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards a second unbind(), because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBtn = null;
    target.title = null;
    target.running = null;
    target.notStart = null;
    target.end = null;
    target.list = null;

    // Detaching the listeners drops each one's captured fragment reference.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    runningView.setOnClickListener(null);
    runningView = null;
    notStartView.setOnClickListener(null);
    notStartView = null;
    endView.setOnClickListener(null);
    endView = null;

    this.target = null;
  }
}
