/*
 * Wires the reset screen's layout to ResetPwdActivity. The constructor looks up each required
 * view, stores it in the activity's fields, and attaches debounced click listeners that call
 * sendCode and onNext. unbind reverses all of this. The two clickable views are kept in their own
 * fields so their listeners can be detached later.
 */
package com.company.lepay.ui.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View view2131755337;

  private View view2131755344;

  public ResetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btnCode is looked up once, then both stored as a field and given the click listener. The
    // description string appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'sendCode'");
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", Button.class);
    view2131755337 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // call sendCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.username_text_input_layout = Utils.findRequiredViewAsType(source, R.id.username_text_input_layout, "field \'username_text_input_layout\'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    target.pwd_text_input_layout1 = Utils.findRequiredViewAsType(source, R.id.pwd_text_input_layout1, "field \'pwd_text_input_layout1\'", TextInputLayout.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.etPwd1, "field 'etPwd1'", EditText.class);
    // btnNext has no field in the activity, so it is looked up only to attach the onNext listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNext'");
    view2131755344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCode = null;
    target.toolbar = null;
    target.username_text_input_layout = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.pwd_text_input_layout1 = null;
    target.etPwd1 = null;

    // Detaching the click listeners drops their references to the activity before the view fields
    // are cleared.
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    view2131755344.setOnClickListener(null);
    view2131755344 = null;

    this.target = null;
  }
}
