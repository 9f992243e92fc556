/*
 * Connects RegisterActivity's fields to views in the inflated layout and routes clicks to its
 * handlers. The constructor finds each view by id, and Utils fails with its description if a view
 * is missing or has the wrong type. It then attaches debouncing listeners that call sendCode,
 * onUrl and onNext. unbind reverses this: it nulls every field, removes the three listeners and
 * drops the target, so a second unbind throws.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Becomes null in unbind, and that null is the marker for bindings already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here only so that unbind can detach its listener.
   */
  private View viewBtnCode;

  private View viewTvRegisterAccept;

  private View viewBtnNext;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btnCode is both a field and a click source, so it is looked up once and then cast to Button
    // for the field.
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'sendCode'");
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", Button.class);
    viewBtnCode = view;
    // The ButterKnife debouncing listener filters rapid repeat clicks, so quick taps do not call
    // sendCode several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.etPwd1, "", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_accept, "field 'tv_register_accept' and method 'onUrl'");
    target.tv_register_accept = Utils.castView(view, R.id.tv_register_accept, "field 'tv_register_accept'", TextView.class);
    viewTvRegisterAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUrl(v);
      }
    });
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    // btnNext has a click handler but no field, so only this private reference to it is kept.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNext'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCode = null;
    target.toolbar = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.etPwd1 = null;
    target.tv_register_accept = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.linearLayout3 = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewTvRegisterAccept.setOnClickListener(null);
    viewTvRegisterAccept = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
