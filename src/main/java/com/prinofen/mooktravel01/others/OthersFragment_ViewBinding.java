/*
 * Binds the others tab of OthersFragment. The booking row, the service RecyclerView and the title
 * become fields, and twelve clickable views all send their clicks to one onClick(View). Every
 * listener passes the clicked view, so onClick has to tell the views apart by id. Only
 * online_booking is both a field and a click target. The other eleven clickable views live only in
 * this class's private fields, kept so unbind can detach their listeners. Every id is required, so
 * a layout that lacks any one of them makes binding fail.
 */
package com.prinofen.mooktravel01.others;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class OthersFragment_ViewBinding<T extends OthersFragment> implements Unbinder {
  protected T target;

  /**
   * There are twelve view fields, one for each clickable view in binding order: view2131689900
   * holds online_booking and view2131689911 holds more_app.
   */
  private View view2131689900;

  private View view2131689901;

  private View view2131689902;

  private View view2131689903;

  private View view2131689904;

  private View view2131689905;

  private View view2131689906;

  private View view2131689907;

  private View view2131689908;

  private View view2131689909;

  private View view2131689910;

  private View view2131689911;

  public OthersFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // online_booking is looked up once, cast to RelativeLayout for the booking field, and reused
    // as the listener host.
    view = finder.findRequiredView(source, R.id.online_booking, "field 'booking' and method 'onClick'");
    target.booking = finder.castView(view, R.id.online_booking, "field 'booking'", RelativeLayout.class);
    view2131689900 = view;
    // Each debouncing listener here forwards the clicked view unchanged, so all twelve calls look
    // the same to onClick except for the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // list and title are bound as fields only and get no listener.
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // From here on each clickable view gets no field on the fragment: it is looked up, kept in its
    // private field, and given a listener.
    view = finder.findRequiredView(source, R.id.activities, "method 'onClick'");
    view2131689901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_activities, "method 'onClick'");
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.language, "method 'onClick'");
    view2131689903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // clear_data works the same way: its only link to the fragment is the onClick call, with this
    // view as the argument.
    view = finder.findRequiredView(source, R.id.clear_data, "method 'onClick'");
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.push_notification, "method 'onClick'");
    view2131689905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mook, "method 'onClick'");
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.facebook, "method 'onClick'");
    view2131689907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mail, "method 'onClick'");
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // contact_tel, use_info and more_app follow the same pattern as the views above.
    view = finder.findRequiredView(source, R.id.contact_tel, "method 'onClick'");
    view2131689909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.use_info, "method 'onClick'");
    view2131689910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_app, "method 'onClick'");
    view2131689911 = view;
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
    // The fragment reference is cleared as the final step, so this check allows exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The three fragment fields are nulled first, so the fragment stops pointing at views of a
    // layout that is being torn down.
    target.booking = null;
    target.list = null;
    target.title = null;

    // Each of the twelve views loses its listener and then its reference. After that no listener
    // holds the fragment and this binding holds no views.
    view2131689900.setOnClickListener(null);
    view2131689900 = null;
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
    view2131689902.setOnClickListener(null);
    view2131689902 = null;
    view2131689903.setOnClickListener(null);
    view2131689903 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
    view2131689905.setOnClickListener(null);
    view2131689905 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689907.setOnClickListener(null);
    view2131689907 = null;
    view2131689908.setOnClickListener(null);
    view2131689908 = null;
    view2131689909.setOnClickListener(null);
    view2131689909 = null;
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
    view2131689911.setOnClickListener(null);
    view2131689911 = null;

    // With target null, any later unbind throws at the guard above.
    this.target = null;
  }
}
