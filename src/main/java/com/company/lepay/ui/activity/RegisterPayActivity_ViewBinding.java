/*
 * Binds RegisterPayActivity's toolbar and password grid, and routes clicks on btnNext to OnNext
 * and on tv_help to OnHelp. The two click views have no fields and are kept privately so unbind
 * can detach their listeners. unbind nulls both fields, removes both listeners and clears the
 * target, and a second call throws.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.password.GridPasswordView;

public class RegisterPayActivity_ViewBinding<T extends RegisterPayActivity> implements Unbinder {
  protected T target;

  private View viewBtnNext;

  private View viewTvHelp;

  public RegisterPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gpv_pay_pwd1 = Utils.findRequiredViewAsType(source, R.id.gpv_pay_pwd1, "", GridPasswordView.class);
    // btnNext is click-only here, so the raw view is stored rather than cast.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'OnNext'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnNext();
      }
    });
    // tv_help is also click-only and routes to OnHelp.
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'OnHelp'");
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnHelp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind before it reaches the already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.gpv_pay_pwd1 = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;

    this.target = null;
  }
}
