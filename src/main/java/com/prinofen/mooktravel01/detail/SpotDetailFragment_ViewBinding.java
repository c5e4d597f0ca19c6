/*
 * Binds a spot-detail fragment's layout views into the target fragment's fields and routes clicks
 * to it. The constructor does every lookup through the given Finder and, for the seven clickable
 * views, keeps the raw view in a private field and attaches a debounced listener that calls
 * target.onClick. unbind reverses this: it clears the target's view fields, detaches and forgets
 * the seven listeners, then drops the target. As a result the constructor must run before unbind,
 * and unbind works only once.
 */
package com.prinofen.mooktravel01.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.gms.ads.AdView;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.util.CustomMapView;

public class SpotDetailFragment_ViewBinding<T extends SpotDetailFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is set to null at the end of unbind, and that null is
   * how a second unbind is detected.
   */
  protected T target;

  /**
   * This and the six fields after it hold the clickable views, so unbind can remove their
   * listeners without looking the views up again.
   */
  private View view2131689842;

  private View view2131689781;

  private View view2131689780;

  private View view2131689841;

  private View view2131689877;

  private View view2131689878;

  private View view2131689840;

  /**
   * Source is the object the finder searches for views. Each required lookup passes a description
   * string that the finder uses in its error when a view is absent or has the wrong type, so
   * binding fails at once rather than leaving a null field.
   */
  public SpotDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because such a view is needed both as a
    // typed field and as a raw View for the listener.
    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up raw first and cast separately, so the same View instance can be stored in
    // view2131689781 and given the listener below.
    view = finder.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'onClick'");
    target.favorite = finder.castView(view, R.id.favorite, "field 'favorite'", Button.class);
    view2131689781 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, so that method has to tell the
        // buttons apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.travel, "field 'travel' and method 'onClick'");
    target.travel = finder.castView(view, R.id.travel, "field 'travel'", Button.class);
    view2131689780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
    target.report = finder.castView(view, R.id.report, "field 'report'", Button.class);
    view2131689841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nearby, "field 'nearby' and method 'onClick'");
    target.nearby = finder.castView(view, R.id.nearby, "field 'nearby'", Button.class);
    view2131689842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here to the end that are not followed by setOnClickListener are only assigned to
    // fields and get no click handling.
    target.actionLayout = finder.findRequiredViewAsType(source, R.id.action_Layout, "field 'actionLayout'", LinearLayout.class);
    target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.temperature = finder.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.weather = finder.findRequiredViewAsType(source, R.id.weather, "field 'weather'", ImageView.class);
    target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.layout = finder.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // A RelativeLayout is made clickable here, so the whole area acts as a button rather than a
    // single child view.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    view2131689877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.weatherLayout = finder.findRequiredViewAsType(source, R.id.weather_layout, "field 'weatherLayout'", RelativeLayout.class);
    target.adView = finder.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.subTitle = finder.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    view2131689878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adBanner = finder.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", ConvenientBanner.class);
    target.spotLayout = finder.findRequiredViewAsType(source, R.id.spot_layout, "field 'spotLayout'", LinearLayout.class);
    target.parentTitle = finder.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
    target.parentLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.parentIcon = finder.findRequiredViewAsType(source, R.id.parent_icon, "field 'parentIcon'", ImageView.class);
    target.map = finder.findRequiredViewAsType(source, R.id.map, "field 'map'", CustomMapView.class);
    view = finder.findRequiredView(source, R.id.go_to_map, "field 'goToMap' and method 'onClick'");
    target.goToMap = finder.castView(view, R.id.go_to_map, "field 'goToMap'", RelativeLayout.class);
    view2131689840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noPic = finder.findRequiredViewAsType(source, R.id.no_pic, "field 'noPic'", ImageView.class);
    target.hotelList = finder.findRequiredViewAsType(source, R.id.hotel_list, "field 'hotelList'", RecyclerView.class);
    target.hotelLayout = finder.findRequiredViewAsType(source, R.id.hotel_layout, "field 'hotelLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice, since the target is nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these references lets the old views be garbage collected while the fragment
    // instance itself lives on.
    target.title = null;
    target.favorite = null;
    target.travel = null;
    target.report = null;
    target.nearby = null;
    target.actionLayout = null;
    target.convenientBanner = null;
    target.temperature = null;
    target.weather = null;
    target.description = null;
    target.layout = null;
    target.leftBtn = null;
    target.rightText = null;
    target.weatherLayout = null;
    target.adView = null;
    target.subTitle = null;
    target.rightBtn = null;
    target.adBanner = null;
    target.spotLayout = null;
    target.parentTitle = null;
    target.parentLayout = null;
    target.parentIcon = null;
    target.map = null;
    target.goToMap = null;
    target.noPic = null;
    target.hotelList = null;
    target.hotelLayout = null;

    // Each anonymous listener captures the target, so it is detached from its view before the view
    // reference is dropped; skipping this would keep the fragment reachable through the view.
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689841.setOnClickListener(null);
    view2131689841 = null;
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;
    view2131689840.setOnClickListener(null);
    view2131689840 = null;

    // Marks the bindings as cleared for the check at the top of this method.
    this.target = null;
  }
}
