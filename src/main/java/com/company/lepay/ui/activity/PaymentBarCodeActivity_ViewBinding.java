/*
 * ButterKnife binding for PaymentBarCodeActivity. The constructor assigns the toolbar and barcode
 * image and forwards barcode taps to OnBarCode through a debouncing listener. unbind nulls both
 * fields, removes that listener, and throws IllegalStateException if called twice.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class PaymentBarCodeActivity_ViewBinding<T extends PaymentBarCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the barcode's click listener after the activity's field is nulled.
   */
  private View barCodeView;

  public PaymentBarCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One lookup serves both the iv_bar_code field and the OnBarCode click; castView checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_bar_code, "field 'iv_bar_code' and method 'OnBarCode'");
    target.iv_bar_code = Utils.castView(view, R.id.iv_bar_code, "field 'iv_bar_code'", ImageView.class);
    barCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBarCode();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.iv_bar_code = null;

    barCodeView.setOnClickListener(null);
    barCodeView = null;

    this.target = null;
  }
}
