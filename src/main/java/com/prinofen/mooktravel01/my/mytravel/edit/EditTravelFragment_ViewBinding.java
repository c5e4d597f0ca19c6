/*
 * Binds EditTravelFragment's drag-sort list, travel button, header views and shadow line, and
 * sends clicks on the right button, favorite and add to one onClick(View). leftBtn is bound only
 * as a field and gets no listener here, unlike rightBtn. Every lookup is required, so the layout
 * must contain each id. unbind may run once per binding.
 */
package com.prinofen.mooktravel01.my.mytravel.edit;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mobeta.android.dslv.DragSortListView;
import com.prinofen.mooktravel01.R;

public class EditTravelFragment_ViewBinding<T extends EditTravelFragment> implements Unbinder {
  protected T target;

  /**
   * Holds right_btn for unbind. view2131689781 holds favorite and view2131689784 holds add.
   */
  private View view2131689878;

  private View view2131689781;

  private View view2131689784;

  public EditTravelFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view with id list must be a DragSortListView, or the cast check fails during binding.
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", DragSortListView.class);
    target.travel = finder.findRequiredViewAsType(source, R.id.travel, "field 'travel'", Button.class);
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
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    // shadowLine is kept as a plain View with no cast, so any view type with that id fits.
    target.shadowLine = finder.findRequiredView(source, R.id.shadow_line, "field 'shadowLine'");
    // favorite and add have no field on the fragment; they are bound only for their clicks and are
    // reached again only through the private fields.
    view = finder.findRequiredView(source, R.id.favorite, "method 'onClick'");
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'onClick'");
    view2131689784 = view;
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
    // this.target is cleared last, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.travel = null;
    target.title = null;
    target.rightBtn = null;
    target.rightText = null;
    target.leftBtn = null;
    target.shadowLine = null;

    // The listeners are removed after the fragment fields are nulled, which works because the
    // views are still held in this class's own fields.
    view2131689878.setOnClickListener(null);
    view2131689878 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;

    this.target = null;
  }
}
