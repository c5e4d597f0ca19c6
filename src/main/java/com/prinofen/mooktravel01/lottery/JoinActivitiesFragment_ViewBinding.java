/*
 * Connects the views of a JoinActivitiesFragment's layout to its fields and sends clicks on
 * left_btn and the three buttons wining, not_wining and not_start to its onViewClicked. The
 * constructor looks up each view by id through the Finder, casts it to the field's type, and keeps
 * the clickable ones in its own fields. unbind undoes this once: it nulls the target's fields,
 * detaches the four listeners and drops the target, so a second call throws.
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

public class JoinActivitiesFragment_ViewBinding<T extends JoinActivitiesFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here as well as on the target, so unbind can still reach them to
   * detach their listeners.
   */
  private View leftBtnView;

  private View winingView;

  private View notWiningView;

  private View notStartView;

  public JoinActivitiesFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing left_btn makes the lookup
    // fail with a message naming both.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    leftBtnView = view;
    // Each view gets its own DebouncingOnClickListener, but all four call the same onViewClicked,
    // which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.wining, "field 'wining' and method 'onViewClicked'");
    target.wining = finder.castView(view, R.id.wining, "field 'wining'", Button.class);
    winingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_wining, "field 'notWining' and method 'onViewClicked'");
    target.notWining = finder.castView(view, R.id.not_wining, "field 'notWining'", Button.class);
    notWiningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // list and title are only looked up and cast; they get no listener, so nothing is kept for
    // them here.
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of with a NullPointerException on the view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBtn = null;
    target.title = null;
    target.wining = null;
    target.notWining = null;
    target.notStart = null;
    target.list = null;

    // Listeners are removed before the view fields are nulled, because after that this binding can
    // no longer reach the views.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    winingView.setOnClickListener(null);
    winingView = null;
    notWiningView.setOnClickListener(null);
    notWiningView = null;
    notStartView.setOnClickListener(null);
    notStartView = null;

    this.target = null;
  }
}
