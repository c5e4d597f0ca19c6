/*
 * Connects LotteryUserInfoFragment to its views. The constructor finds each declared view by id in
 * source, stores it in the matching fragment field after a type check, and for six clickable ids
 * attaches a listener that forwards to onViewClicked. The views with listeners are also kept here,
 * so that unbind can detach them. unbind then nulls every fragment field, removes those listeners
 * and drops the target, and a second call throws IllegalStateException. Binding must happen after
 * the layout's views exist, and after unbind the fragment's view fields are null.
 */
package com.prinofen.mooktravel01.lottery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class LotteryUserInfoFragment_ViewBinding<T extends LotteryUserInfoFragment> implements Unbinder {
  /**
   * The fragment being filled in. Setting it to null in unbind is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the next five hold the views that got click listeners, in this order: left_btn,
   * right_btn, modify, next_step3, next_step2 and done. unbind needs them to detach the listeners.
   */
  private View view2131689877;

  private View view2131689880;

  private View view2131689956;

  private View view2131689957;

  private View view2131689945;

  private View view2131689798;

  public LotteryUserInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that quotes this description when the id is not
    // found in source.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    // The view found above is cast to RelativeLayout, so it can serve as both the field and the
    // click source.
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    view2131689877 = view;
    // The debouncing listener drops rapid repeat clicks before it passes the view to
    // onViewClicked, so a quick double tap does not run a step change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields are looked up and type-checked in one call.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.contentTitle = finder.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    target.productName = finder.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userCode = finder.findRequiredViewAsType(source, R.id.user_code, "field 'userCode'", EditText.class);
    target.userAddress = finder.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", EditText.class);
    target.userMail = finder.findRequiredViewAsType(source, R.id.user_mail, "field 'userMail'", EditText.class);
    target.userTel = finder.findRequiredViewAsType(source, R.id.user_tel, "field 'userTel'", EditText.class);
    target.step1Layout = finder.findRequiredViewAsType(source, R.id.step1_layout, "field 'step1Layout'", RelativeLayout.class);
    target.userName2 = finder.findRequiredViewAsType(source, R.id.user_name2, "field 'userName2'", TextView.class);
    target.userAddress2 = finder.findRequiredViewAsType(source, R.id.user_address2, "field 'userAddress2'", TextView.class);
    target.userMail2 = finder.findRequiredViewAsType(source, R.id.user_mail2, "field 'userMail2'", TextView.class);
    target.userTel2 = finder.findRequiredViewAsType(source, R.id.user_tel2, "field 'userTel2'", TextView.class);
    target.step2Layout = finder.findRequiredViewAsType(source, R.id.step2_layout, "field 'step2Layout'", RelativeLayout.class);
    target.productName2 = finder.findRequiredViewAsType(source, R.id.product_name2, "field 'productName2'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.step3Layout = finder.findRequiredViewAsType(source, R.id.step3_layout, "field 'step3Layout'", LinearLayout.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // right_btn, like left_btn, is both a field and a click source.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    view2131689880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allowMook = finder.findRequiredViewAsType(source, R.id.allow_mook, "field 'allowMook'", CheckBox.class);
    target.timeout = finder.findRequiredViewAsType(source, R.id.timeout, "field 'timeout'", TextView.class);
    target.nameLayout = finder.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.codeLayout = finder.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    target.addressLayout = finder.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.mailLayout = finder.findRequiredViewAsType(source, R.id.mail_layout, "field 'mailLayout'", LinearLayout.class);
    target.phoneLayout = finder.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.name2Layout = finder.findRequiredViewAsType(source, R.id.name2_layout, "field 'name2Layout'", LinearLayout.class);
    target.address2Layout = finder.findRequiredViewAsType(source, R.id.address2_layout, "field 'address2Layout'", LinearLayout.class);
    target.mail2Layout = finder.findRequiredViewAsType(source, R.id.mail2_layout, "field 'mail2Layout'", LinearLayout.class);
    target.phone2Layout = finder.findRequiredViewAsType(source, R.id.phone2_layout, "field 'phone2Layout'", LinearLayout.class);
    // modify, next_step3, next_step2 and done have no fragment field. They are looked up only to
    // attach the click forwarder.
    view = finder.findRequiredView(source, R.id.modify, "method 'onViewClicked'");
    view2131689956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_step3, "method 'onViewClicked'");
    view2131689957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_step2, "method 'onViewClicked'");
    view2131689945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.done, "method 'onViewClicked'");
    view2131689798 = view;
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
    // Fails fast on a second unbind rather than clearing an empty binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields in the fragment throws a NullPointerException, so
    // fragment code must not touch them once unbound.
    target.leftBtn = null;
    target.title = null;
    target.contentTitle = null;
    target.productName = null;
    target.userName = null;
    target.userCode = null;
    target.userAddress = null;
    target.userMail = null;
    target.userTel = null;
    target.step1Layout = null;
    target.userName2 = null;
    target.userAddress2 = null;
    target.userMail2 = null;
    target.userTel2 = null;
    target.step2Layout = null;
    target.productName2 = null;
    target.time = null;
    target.step3Layout = null;
    target.rightText = null;
    target.rightBtn = null;
    target.allowMook = null;
    target.timeout = null;
    target.nameLayout = null;
    target.codeLayout = null;
    target.addressLayout = null;
    target.mailLayout = null;
    target.phoneLayout = null;
    target.name2Layout = null;
    target.address2Layout = null;
    target.mail2Layout = null;
    target.phone2Layout = null;

    // Removing each listener drops the reference it holds to target, and the stored view is then
    // released.
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
    view2131689880.setOnClickListener(null);
    view2131689880 = null;
    view2131689956.setOnClickListener(null);
    view2131689956 = null;
    view2131689957.setOnClickListener(null);
    view2131689957 = null;
    view2131689945.setOnClickListener(null);
    view2131689945 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;

    // Cleared last, which marks this binding as spent for the check at the top.
    this.target = null;
  }
}
