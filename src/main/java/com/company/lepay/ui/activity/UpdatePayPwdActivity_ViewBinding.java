/*
 * Binds the toolbar field and wires the two payment-password rows to their handlers:
 * tv_modify_pay_pwd calls OnModify and tv_reset_pay_pwd calls OnReset. The row views are kept in
 * fields only so unbind can remove their listeners. Unbind also clears the toolbar field and the
 * target, and a second call throws IllegalStateException.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class UpdatePayPwdActivity_ViewBinding<T extends UpdatePayPwdActivity> implements Unbinder {
  protected T target;

  private View viewModifyPayPwd;

  private View viewResetPayPwd;

  public UpdatePayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    viewModifyPayPwd = Utils.findRequiredView(source, R.id.tv_modify_pay_pwd, "method 'OnModify'");
    // ButterKnife's debouncing listener drops clicks that follow another too quickly, so a double
    // tap does not open the next screen twice.
    viewModifyPayPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnModify();
      }
    });
    viewResetPayPwd = Utils.findRequiredView(source, R.id.tv_reset_pay_pwd, "method 'OnReset'");
    viewResetPayPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnReset();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    // Listeners are removed before the references are dropped, so the rows stop holding the
    // activity through the anonymous listeners.
    viewModifyPayPwd.setOnClickListener(null);
    viewModifyPayPwd = null;
    viewResetPayPwd.setOnClickListener(null);
    viewResetPayPwd = null;

    this.target = null;
  }
}
