/*
 * Binds the settings layout into SettingActivity. The toolbar, exit and phone text views are
 * stored in fields. Four rows get debounced click listeners that call authorPhone, OnLoginPwd,
 * onPayPwd and onHelpCenter. The four clicked views are kept so unbind can remove their listeners
 * before clearing the target.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * unbind sets this to null; a null target marks the bindings as already cleared.
   */
  protected T target;

  private View view2131755275;

  private View view2131755840;

  private View view2131755842;

  private View view2131755837;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_exit is only stored here; the activity sets its click handling itself.
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // tv_dispatch_user is both the tv_dispatch field and the authorPhone click target, so it is
    // looked up once, cast, and reused.
    view = Utils.findRequiredView(source, R.id.tv_dispatch_user, "field 'tv_dispatch' and method 'authorPhone'");
    target.tv_dispatch = Utils.castView(view, R.id.tv_dispatch_user, "field 'tv_dispatch'", TextView.class);
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorPhone();
      }
    });
    // These rows have no fields in the activity, so each is looked up only to receive its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'OnLoginPwd'");
    view2131755840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLoginPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_pwd, "method 'onPayPwd'");
    view2131755842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onHelpCenter'");
    view2131755837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpCenter();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_exit = null;
    target.tv_phone = null;
    target.tv_dispatch = null;

    // Clearing the listeners releases the anonymous classes that hold the target.
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755840.setOnClickListener(null);
    view2131755840 = null;
    view2131755842.setOnClickListener(null);
    view2131755842 = null;
    view2131755837.setOnClickListener(null);
    view2131755837 = null;

    this.target = null;
  }
}
