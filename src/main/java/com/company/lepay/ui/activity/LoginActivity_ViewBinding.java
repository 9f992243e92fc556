/*
 * Binds LoginActivity's toolbar, the two input layouts and the phone and password fields, then
 * wires three click targets. Those targets are the login button to onBtnLoginClick, the
 * forgot-password text to onForget and the logo image to onViewClicked. The register text is not
 * bound here, because the activity attaches its own listener in onCreate. unbind nulls every field
 * and detaches every listener, and may run only once.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The three click views are held only so unbind can detach their listeners, since the activity
   * has no fields for them.
   */
  private View loginButtonView;

  private View forgetView;

  private View logoView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.shake1, "field 'mobileLayout'", LinearLayout.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.shake2, "field 'pwdLayout'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    View view;
    // Debounced, so a double tap does not start two login requests.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onBtnLoginClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onForget'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForget();
      }
    });
    // The logo's handler in the activity is empty, so this binding only makes the image consume
    // clicks.
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'onViewClicked'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mobileLayout = null;
    target.pwdLayout = null;
    target.etPhone = null;
    target.etPwd = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    logoView.setOnClickListener(null);
    logoView = null;

    this.target = null;
  }
}
