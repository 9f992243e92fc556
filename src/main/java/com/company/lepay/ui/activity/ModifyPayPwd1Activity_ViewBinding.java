/*
 * Butter Knife binding for ModifyPayPwd1Activity. It fills the toolbar and password-grid fields
 * from the inflated layout, and it sends btn_next clicks to OnNext through a debouncing listener.
 * unbind nulls those fields and removes the click listener. A second unbind throws.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.password.GridPasswordView;

public class ModifyPayPwd1Activity_ViewBinding<T extends ModifyPayPwd1Activity> implements Unbinder {
  protected T target;

  /**
   * The button is kept so that unbind can remove its click listener.
   */
  private View btnNextView;

  public ModifyPayPwd1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The String argument names the field in the error that Butter Knife raises if the view is
    // missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gpv_pay_pwd1 = Utils.findRequiredViewAsType(source, R.id.gpv_pay_pwd1, "field 'gpv_pay_pwd1'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'OnNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnNext();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling it twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.gpv_pay_pwd1 = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
