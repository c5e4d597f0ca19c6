/*
 * Looks up each view the edit fragment declares, assigns it to the fragment's fields, and attaches
 * debounced click listeners to the left and right buttons, both calling the fragment's onClick.
 * unbind reverses this by nulling the fields, detaching both listeners and dropping the fragment
 * reference, so it can run only once per binding.
 */
package com.prinofen.mooktravel01.my.mytravel.detail.edit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.util.CustomMapView;
import com.prinofen.mooktravel01.util.ExpandableDragList;

public class EditMyTravelDetailFragment_ViewBinding<T extends EditMyTravelDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the right button's click listener; view2131689877 does the same for
   * the left button.
   */
  private View view2131689878;

  private View view2131689877;

  public EditMyTravelDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired calls throw when a view is missing, naming the field in the message.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    view2131689878 = view;
    // Debounced, so a rapid repeat tap is dropped until clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    view2131689877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.map = finder.findRequiredViewAsType(source, R.id.map, "field 'map'", CustomMapView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ExpandableDragList.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call cleared the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.rightBtn = null;
    target.leftBtn = null;
    target.map = null;
    target.noData = null;
    target.list = null;
    target.rightText = null;

    view2131689878.setOnClickListener(null);
    view2131689878 = null;
    view2131689877.setOnClickListener(null);
    view2131689877 = null;

    this.target = null;
  }
}
