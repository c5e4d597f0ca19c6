/*
 * Wires LotteryFragment to its inflated layout for ButterKnife. The constructor looks up each
 * annotated view by id, stores it in the fragment's field and attaches a click listener to the
 * five clickable views. All clicks go to the single onViewClicked method, which switches on the
 * view id. unbind reverses all of this: it clears the fragment's view fields and removes the
 * listeners, and it may run only once per binding.
 */
package com.prinofen.mooktravel01.lottery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class LotteryFragment_ViewBinding<T extends LotteryFragment> implements Unbinder {
  /**
   * Held until unbind, then set to null; its being null is the signal that the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the
   * fragment's own fields are cleared.
   */
  private View leftBtnView;

  private View statusBtnView;

  private View rightBtnView;

  /**
   * The close and enter views have no field in the fragment, so these two references are the only
   * handles on them.
   */
  private View webCloseView;

  private View webEnterView;

  public LotteryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id in the source and casts it to the field's type. The
    // description string names the field or method that needs the view, for error reporting.
    target.actionBarLayout = finder.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'actionBarLayout'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // given a listener.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    leftBtnView = view;
    // ButterKnife's debouncing listener passes the click to doClick, which forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftIc = finder.findRequiredViewAsType(source, R.id.left_ic, "field 'leftIc'", ImageView.class);
    target.leftTxt = finder.findRequiredViewAsType(source, R.id.left_txt, "field 'leftTxt'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.status_btn, "field 'statusBtn' and method 'onViewClicked'");
    target.statusBtn = finder.castView(view, R.id.status_btn, "field 'statusBtn'", ImageButton.class);
    statusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.web = finder.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.webLayout = finder.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", RelativeLayout.class);
    target.webBar = finder.findRequiredViewAsType(source, R.id.web_bar, "field 'webBar'", LinearLayout.class);
    target.webTitle = finder.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.receive = finder.findRequiredViewAsType(source, R.id.receive, "field 'receive'", TextView.class);
    target.quantity = finder.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.precautions = finder.findRequiredViewAsType(source, R.id.precautions, "field 'precautions'", TextView.class);
    target.timeLayout = finder.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.receiveLayout = finder.findRequiredViewAsType(source, R.id.receive_layout, "field 'receiveLayout'", LinearLayout.class);
    target.quantityLayout = finder.findRequiredViewAsType(source, R.id.quantity_layout, "field 'quantityLayout'", LinearLayout.class);
    target.descriptionLayout = finder.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);
    target.precautionsLayout = finder.findRequiredViewAsType(source, R.id.precautions_layout, "field 'precautionsLayout'", LinearLayout.class);
    // Used only for clicks, so it is found but never cast or stored in the fragment.
    view = finder.findRequiredView(source, R.id._web_close, "method 'onViewClicked'");
    webCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web_enter, "method 'onViewClicked'");
    webEnterView = view;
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
    // A second call throws, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field means later code in the fragment that touches a view after unbind
    // sees null.
    target.actionBarLayout = null;
    target.leftBtn = null;
    target.leftIc = null;
    target.leftTxt = null;
    target.title = null;
    target.statusBtn = null;
    target.web = null;
    target.webLayout = null;
    target.webBar = null;
    target.webTitle = null;
    target.rightText = null;
    target.rightBtn = null;
    target.list = null;
    target.time = null;
    target.receive = null;
    target.quantity = null;
    target.description = null;
    target.precautions = null;
    target.timeLayout = null;
    target.receiveLayout = null;
    target.quantityLayout = null;
    target.descriptionLayout = null;
    target.precautionsLayout = null;

    // Detaching listeners stops clicks after unbind from reaching the fragment.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    statusBtnView.setOnClickListener(null);
    statusBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    webCloseView.setOnClickListener(null);
    webCloseView = null;
    webEnterView.setOnClickListener(null);
    webEnterView = null;

    // Cleared last, so a failure while clearing leaves the target set.
    this.target = null;
  }
}
