/*
 * Binds CityFragment's views for ButterKnife. The constructor looks up each id in source, casts it
 * to the field's type and stores it on the target. It also gives the five clickable views a
 * debouncing listener that forwards to onViewClicked. Those five views are kept here as well, so
 * that unbind can remove their listeners after it nulls every target field. unbind may run once,
 * because it clears the target reference and a second call then throws.
 */
package com.prinofen.mooktravel01.theme;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinofen.mooktravel01.R;

public class CityFragment_ViewBinding<T extends CityFragment> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners, kept only so that unbind can detach them.
   */
  private View view2131689877;

  private View view2131689878;

  private View view2131689888;

  private View view2131689754;

  private View view2131689773;

  public CityFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so each
    // binding here requires its view to exist.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    view2131689877 = view;
    // The listener calls back into target, so unbind removes it to drop that reference to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    view2131689878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
    target.view = finder.castView(view, R.id.view, "field 'view'", Button.class);
    view2131689888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = finder.castView(view, R.id.play, "field 'play'", Button.class);
    view2131689754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_map, "field 'showMap' and method 'onViewClicked'");
    target.showMap = finder.castView(view, R.id.show_map, "field 'showMap'", ImageButton.class);
    view2131689773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", XRecyclerView.class);
    // shadowLine stays a plain View, so no cast is needed.
    target.shadowLine = finder.findRequiredView(source, R.id.shadow_line, "field 'shadowLine'");
    target.adIcon = finder.findRequiredViewAsType(source, R.id.ad_icon, "field 'adIcon'", LinearLayout.class);
    target.adImage = finder.findRequiredViewAsType(source, R.id.ad_image, "field 'adImage'", ImageView.class);
    target.adAction = finder.findRequiredViewAsType(source, R.id.ad_action, "field 'adAction'", Button.class);
    target.adLayout = finder.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", RelativeLayout.class);
    target.adTitle = finder.findRequiredViewAsType(source, R.id.ad_title, "field 'adTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBtn = null;
    target.title = null;
    target.rightText = null;
    target.noData = null;
    target.rightBtn = null;
    target.view = null;
    target.play = null;
    target.showMap = null;
    target.list = null;
    target.shadowLine = null;
    target.adIcon = null;
    target.adImage = null;
    target.adAction = null;
    target.adLayout = null;
    target.adTitle = null;

    // Listeners are detached from the views kept here, which do not depend on the target fields
    // cleared above.
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;
    view2131689888.setOnClickListener(null);
    view2131689888 = null;
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689773.setOnClickListener(null);
    view2131689773 = null;

    this.target = null;
  }
}
