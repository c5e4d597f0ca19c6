/*
 * Connects CountryFragment's annotated fields and click handler to the inflated views. The
 * constructor looks up each required view by id and stores it in the target's field. It then sets
 * debouncing click listeners on the four clickable views, all of which call onViewClicked. It
 * keeps those four views so unbind can detach their listeners. unbind clears the fields and
 * listeners; it may run once, and a second call throws IllegalStateException.
 */
package com.prinofen.mooktravel01.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

// Generated code from Butter Knife. Do not modify!
public class CountryFragment_ViewBinding<T extends CountryFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View leftBtnView;

  private View showAllView;

  private View fullAdLayoutView;

  private View fullAdCloseView;

  public CountryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the layout lacks the id or
    // the view has another type.
    target.playList = finder.findRequiredViewAsType(source, R.id.play_list, "field 'playList'", RecyclerView.class);
    target.adList = finder.findRequiredViewAsType(source, R.id.ad_list, "field 'adList'", RecyclerView.class);
    target.cityList = finder.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", RecyclerView.class);
    // One lookup serves both the field and the click listener, and the description names both for
    // error messages.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    leftBtnView = view;
    // The debouncing listener ignores repeated clicks in quick succession and passes the view on,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.show_all, "field 'showAll' and method 'onViewClicked'");
    target.showAll = finder.castView(view, R.id.show_all, "field 'showAll'", TextView.class);
    showAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playLayout = finder.findRequiredViewAsType(source, R.id.play_layout, "field 'playLayout'", RelativeLayout.class);
    target.fullAdBanner = finder.findRequiredViewAsType(source, R.id.full_ad_banner, "field 'fullAdBanner'", ImageView.class);
    view = finder.findRequiredView(source, R.id.full_ad_layout, "field 'fullAdLayout' and method 'onViewClicked'");
    target.fullAdLayout = finder.castView(view, R.id.full_ad_layout, "field 'fullAdLayout'", RelativeLayout.class);
    fullAdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // full_ad_close has no field on the fragment, only this listener.
    view = finder.findRequiredView(source, R.id.full_ad_close, "method 'onViewClicked'");
    fullAdCloseView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playList = null;
    target.adList = null;
    target.cityList = null;
    target.leftBtn = null;
    target.title = null;
    target.showAll = null;
    target.playLayout = null;
    target.fullAdBanner = null;
    target.fullAdLayout = null;

    // Listeners are removed so the views no longer hold on to the fragment.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    showAllView.setOnClickListener(null);
    showAllView = null;
    fullAdLayoutView.setOnClickListener(null);
    fullAdLayoutView = null;
    fullAdCloseView.setOnClickListener(null);
    fullAdCloseView = null;

    this.target = null;
  }
}
