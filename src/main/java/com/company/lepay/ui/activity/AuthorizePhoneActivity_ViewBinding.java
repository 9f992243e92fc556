/*
 * Binds AuthorizePhoneActivity's two buttons, number text, number field and toolbar, and routes
 * debounced clicks on the buttons to authorRemove and authorAdd. The button views are kept in
 * removeView and addView so that unbind can take their listeners off after clearing the activity's
 * fields.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class AuthorizePhoneActivity_ViewBinding<T extends AuthorizePhoneActivity> implements Unbinder {
  protected T target;

  private View removeView;

  private View addView;

  public AuthorizePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the error message names both;
    // castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.author_btnRemove, "field 'author_btnRemove' and method 'authorRemove'");
    target.author_btnRemove = Utils.castView(view, R.id.author_btnRemove, "field 'author_btnRemove'", Button.class);
    removeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authorRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.author_btnAdd, "field 'author_btnAdd' and method 'authorAdd'");
    target.author_btnAdd = Utils.castView(view, R.id.author_btnAdd, "field 'author_btnAdd'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authorAdd();
      }
    });
    target.author_tvPhone = Utils.findRequiredViewAsType(source, R.id.author_tvPhone, "field 'author_tvPhone'", TextView.class);
    target.author_etPhone = Utils.findRequiredViewAsType(source, R.id.author_etPhone, "field 'author_etPhone'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.author_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.author_btnRemove = null;
    target.author_btnAdd = null;
    target.author_tvPhone = null;
    target.author_etPhone = null;
    target.toolbar = null;

    removeView.setOnClickListener(null);
    removeView = null;
    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
