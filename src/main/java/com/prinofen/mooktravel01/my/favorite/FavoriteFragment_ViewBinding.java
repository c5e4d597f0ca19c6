/*
 * Fills a FavoriteFragment's leftBtn, rightText, list, title and rightBtn fields from the layout
 * and sends clicks on left_btn and right_btn to its onClick. The two clickable views are also kept
 * in view2131689877 and view2131689878, so unbind can detach their listeners after nulling the
 * target's fields. unbind works once; a second call throws.
 */
package com.prinofen.mooktravel01.my.favorite;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class FavoriteFragment_ViewBinding<T extends FavoriteFragment> implements Unbinder {
  protected T target;

  /**
   * Set in the constructor and cleared only in unbind.
   */
  private View view2131689877;

  private View view2131689878;

  public FavoriteFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The handler here is onClick, so both buttons arrive at the same method, which must branch on
    // the view.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    view2131689877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightText, list and title are bound as fields only, with no listener.
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards the view fields below, which are null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBtn = null;
    target.rightText = null;
    target.list = null;
    target.title = null;
    target.rightBtn = null;

    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;

    this.target = null;
  }
}
