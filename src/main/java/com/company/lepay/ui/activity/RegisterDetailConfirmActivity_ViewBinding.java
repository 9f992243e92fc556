/*
 * Binds RegisterDetailConfirmActivity's eleven view fields and routes clicks on btnNext to OnNext.
 * btnNext is both a field and a click source, so it is found once and cast, and the raw view is
 * kept for unbind. unbind nulls all the fields, removes the listener and clears the target, and
 * calling it twice throws IllegalStateException.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class RegisterDetailConfirmActivity_ViewBinding<T extends RegisterDetailConfirmActivity> implements Unbinder {
  /**
   * Cleared in unbind, and a null here marks the bindings as released.
   */
  protected T target;

  private View viewBtnNext;

  public RegisterDetailConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_teacher_no = Utils.findRequiredViewAsType(source, R.id.ll_teacher_no, "field 'll_teacher_no'", LinearLayout.class);
    target.ll_student_id = Utils.findRequiredViewAsType(source, R.id.ll_student_id, "field 'll_student_id'", LinearLayout.class);
    target.ll_class = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'll_class'", LinearLayout.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_student_id = Utils.findRequiredViewAsType(source, R.id.tv_student_id, "field 'tv_student_id'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_teacher_no = Utils.findRequiredViewAsType(source, R.id.tv_teacher_no, "field 'tv_teacher_no'", TextView.class);
    // The description names both the field and the method, and Utils reports it if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'OnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap does not send two
    // bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnNext();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ll_teacher_no = null;
    target.ll_student_id = null;
    target.ll_class = null;
    target.tv_school_name = null;
    target.iv_school_logo = null;
    target.tv_class = null;
    target.tv_student_id = null;
    target.tv_name = null;
    target.tv_teacher_no = null;
    target.btnNext = null;

    // Removing the listener keeps the button from calling OnNext on a released activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
