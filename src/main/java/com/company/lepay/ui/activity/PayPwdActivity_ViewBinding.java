/*
 * ButterKnife binding for PayPwdActivity. The constructor resolves the toolbar, checkbox and
 * password grid into the activity's fields. It also wires the tv_url view to Onurl through a
 * debouncing click listener. unbind nulls the three fields, detaches that listener, and throws
 * IllegalStateException if it runs a second time.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.password.GridPasswordView;

public class PayPwdActivity_ViewBinding<T extends PayPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener after the activity's fields are cleared.
   */
  private View tvUrl;

  public PayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cb_is_pwd = Utils.findRequiredViewAsType(source, R.id.cb_is_pwd, "", CheckBox.class);
    target.gpv_pay_pwd = Utils.findRequiredViewAsType(source, R.id.gpv_pay_pwd, "", GridPasswordView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_url, "method 'Onurl'");
    tvUrl = view;
    // DebouncingOnClickListener guards against rapid repeated taps opening the protocol page more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onurl();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.cb_is_pwd = null;
    target.gpv_pay_pwd = null;

    tvUrl.setOnClickListener(null);
    tvUrl = null;

    this.target = null;
  }
}
