/*
 * Binds the views of EditFavoriteFragment's layout into its annotated fields. It wires the right
 * button and the travel button to the fragment's onClick through debouncing listeners. The
 * constructor looks up every view as required, and unbind clears the fields and listeners. unbind
 * works once, since a second call finds target null and throws.
 */
package com.prinofen.mooktravel01.my.favorite.edit;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mobeta.android.dslv.DragSortListView;
import com.prinofen.mooktravel01.R;

public class EditFavoriteFragment_ViewBinding<T extends EditFavoriteFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the right button; the next field does the
   * same for the travel button.
   */
  private View view2131689878;

  private View view2131689780;

  public EditFavoriteFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", DragSortListView.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // The right button is both a field and a click source, so the view is fetched once, cast into
    // the field, and given the listener.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    view2131689878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shadowLine = finder.findRequiredView(source, R.id.shadow_line, "field 'shadowLine'");
    target.favorite = finder.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", Button.class);
    view = finder.findRequiredView(source, R.id.travel, "method 'onClick'");
    view2131689780 = view;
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
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.leftBtn = null;
    target.list = null;
    target.rightText = null;
    target.rightBtn = null;
    target.shadowLine = null;
    target.favorite = null;

    view2131689878.setOnClickListener(null);
    view2131689878 = null;
    view2131689780.setOnClickListener(null);
    view2131689780 = null;

    this.target = null;
  }
}
