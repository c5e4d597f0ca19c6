/*
 * Binds PlayFragment's back button, title and XRecyclerView list. The back button's click calls
 * onViewClicked with no argument because it is the only clickable view bound.
 */
package com.prinofen.mooktravel01.theme;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinofen.mooktravel01.R;

// Generated code from Butter Knife. Do not modify!
public class PlayFragment_ViewBinding<T extends PlayFragment> implements Unbinder {
  protected T target;

  /**
   * Holds left_btn so unbind can remove its listener after the fragment's leftBtn field is
   * cleared.
   */
  private View leftBtnView;

  public PlayFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the method; Butter Knife uses it in the error
    // raised when left_btn is missing.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target last lets this check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBtn = null;
    target.title = null;
    target.list = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;

    this.target = null;
  }
}
