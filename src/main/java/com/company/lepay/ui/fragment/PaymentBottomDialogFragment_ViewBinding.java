/*
 * Attaches debounced click listeners on three required views that call OnHelp, OnSetting and
 * OnCancel, and removes them in unbind. No fields of the dialog fragment are assigned. unbind can
 * run once; a second call throws IllegalStateException because target is already null.
 */
package com.company.lepay.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class PaymentBottomDialogFragment_ViewBinding<T extends PaymentBottomDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Views are kept so unbind can detach their listeners and drop the reference to the fragment.
   */
  private View help;

  private View setting;

  private View cancel;

  public PaymentBottomDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'OnHelp'");
    help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'OnSetting'");
    setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnCancel'");
    cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    help.setOnClickListener(null);
    help = null;
    setting.setOnClickListener(null);
    setting = null;
    cancel.setOnClickListener(null);
    cancel = null;
  }
}
