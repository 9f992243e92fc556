/*
 * Binds LoginAndRegisterActivity's two buttons as plain fields and routes logo clicks to the empty
 * OnLogo handler. The buttons get no listeners here because the activity sets them itself. unbind
 * clears the fields and the logo listener and may run only once.
 */
package com.company.lepay.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class LoginAndRegisterActivity_ViewBinding<T extends LoginAndRegisterActivity> implements Unbinder {
  protected T target;

  private View logoView;

  public LoginAndRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLogo, "method 'OnLogo'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnLogo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_login = null;
    target.btn_register = null;

    logoView.setOnClickListener(null);
    logoView = null;

    this.target = null;
  }
}
