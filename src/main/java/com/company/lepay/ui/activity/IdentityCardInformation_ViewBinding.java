/*
 * Wires IdentityCardInformation's eight annotated fields to views in the given root, and routes
 * btn_login clicks to enterMainActivity. The button view is kept so that unbind can remove the
 * click listener after nulling the fields. A second unbind throws.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class IdentityCardInformation_ViewBinding<T extends IdentityCardInformation>
    implements Unbinder {
  protected T target;

  private View loginButtonView;

  public IdentityCardInformation_ViewBinding(final T target, View view) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has the
    // wrong type.
    target.tvIdentify = Utils.findRequiredViewAsType(view, R.id.tv_identify, "field 'tvIdentify'", TextView.class);
    target.identity_school_name = Utils.findRequiredViewAsType(view, R.id.identity_school_name,
        "field 'identity_school_name'", TextView.class);
    target.identity_name =
        Utils.findRequiredViewAsType(view, R.id.identity_name, "field 'identity_name'", TextView.class);
    target.identity_class_name = Utils.findRequiredViewAsType(view, R.id.identity_class_name,
        "field 'identity_class_name'", TextView.class);
    // btn_login is looked up and cast in two steps, because the raw view also receives the click
    // listener. The description names both the field and the method for the error message.
    View view1 = Utils.findRequiredView(view, R.id.btn_login, "field 'btn_login' and method 'enterMainActivity'");
    target.btn_login = Utils.castView(view1, R.id.btn_login, "field 'btn_login'", Button.class);
    // The button is kept separately from target.btn_login, so unbind can still reach it after the
    // field is nulled.
    loginButtonView = view1;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a fast double tap issues one bind request.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.enterMainActivity();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_school_icon =
        Utils.findRequiredViewAsType(view, R.id.iv_school_icon, "field 'iv_school_icon'", ImageView.class);
    target.identity_title = Utils.findRequiredViewAsType(view, R.id.identity_title, "field 'identity_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIdentify = null;
    target.identity_school_name = null;
    target.identity_name = null;
    target.identity_class_name = null;
    target.btn_login = null;
    target.toolbar = null;
    target.iv_school_icon = null;
    target.identity_title = null;

    // The listener is removed so the button can no longer call into the released activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    this.target = null;
  }
}
