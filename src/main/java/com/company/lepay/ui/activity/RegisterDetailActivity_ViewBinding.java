/*
 * Binds RegisterDetailActivity's toolbar, its two buttons and its two view lists, and routes
 * clicks on btnNext to OnNext and on tv_call to OnCall. Those two click views have no fields and
 * are kept only so unbind can detach their listeners. unbind nulls the fields and lists, removes
 * both listeners and clears the target, and a repeated call throws IllegalStateException.
 */
package com.company.lepay.ui.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class RegisterDetailActivity_ViewBinding<T extends RegisterDetailActivity> implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  protected T target;

  private View viewBtnNext;

  private View viewTvCall;

  public RegisterDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
    // Looked up with findRequiredView because only a click handler, not a field, is attached to
    // this id.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'OnNext'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnNext();
      }
    });
    // tv_call is likewise click-only and routes to OnCall.
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'OnCall'");
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCall();
      }
    });
    // Utils.listOf keeps argument order, so both lists run 1 to 4. OnNext relies on that order to
    // pair each wrapper's visibility with the matching field's text.
    target.tils = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.username_text_input_layout1, "field 'tils'", TextInputLayout.class), Utils.findRequiredViewAsType(source, R.id.username_text_input_layout2, "field 'tils'", TextInputLayout.class), Utils.findRequiredViewAsType(source, R.id.username_text_input_layout3, "field 'tils'", TextInputLayout.class), Utils.findRequiredViewAsType(source, R.id.username_text_input_layout4, "field 'tils'", TextInputLayout.class));
    target.ets = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.etID1, "field 'ets'", EditText.class), Utils.findRequiredViewAsType(source, R.id.etID2, "field 'ets'", EditText.class), Utils.findRequiredViewAsType(source, R.id.etID3, "field 'ets'", EditText.class), Utils.findRequiredViewAsType(source, R.id.etID4, "field 'ets'", EditText.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of running into the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.btnAdd = null;
    target.btnDel = null;
    target.tils = null;
    target.ets = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;

    this.target = null;
  }
}
