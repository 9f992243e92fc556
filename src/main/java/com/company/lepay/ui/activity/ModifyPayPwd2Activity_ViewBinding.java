/*
 * Butter Knife binding for ModifyPayPwd2Activity. It looks up the toolbar, both password grids and
 * the two frames that hold them, each as a required view of the expected type. It also sends
 * btn_submit clicks to OnSubmit through a debouncing listener. unbind nulls every bound field and
 * removes the click listener. A second unbind throws because the target has already been cleared.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.password.GridPasswordView;

public class ModifyPayPwd2Activity_ViewBinding<T extends ModifyPayPwd2Activity> implements Unbinder {
  protected T target;

  /**
   * The submit button is kept only so that unbind can detach its click listener.
   */
  private View btnSubmitView;

  public ModifyPayPwd2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gpv_pay_pwd1 = Utils.findRequiredViewAsType(source, R.id.gpv_pay_pwd1, "field 'gpv_pay_pwd1'", GridPasswordView.class);
    target.gpv_pay_pwd2 = Utils.findRequiredViewAsType(source, R.id.gpv_pay_pwd2, "field 'gpv_pay_pwd2'", GridPasswordView.class);
    // The frames are bound as fields because the activity's focus listeners change their colour
    // and elevation.
    target.gpv_pay_pwd1_bg = Utils.findRequiredViewAsType(source, R.id.gpv_pay_pwd1_bg, "field 'gpv_pay_pwd1_bg'", FrameLayout.class);
    target.gpv_pay_pwd2_bg = Utils.findRequiredViewAsType(source, R.id.gpv_pay_pwd2_bg, "field 'gpv_pay_pwd2_bg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnSubmit'");
    btnSubmitView = view;
    // The debouncing listener drops repeated taps that come close together, so one press does not
    // start two submit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling it again reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.gpv_pay_pwd1 = null;
    target.gpv_pay_pwd2 = null;
    target.gpv_pay_pwd1_bg = null;
    target.gpv_pay_pwd2_bg = null;

    // The listener is removed so the button no longer holds a reference to the activity after
    // unbind.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
