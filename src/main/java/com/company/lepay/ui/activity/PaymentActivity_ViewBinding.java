/*
 * ButterKnife binding for PaymentActivity. The constructor assigns the two text views, the toolbar
 * and three clickable views into the activity. It also attaches debouncing listeners that forward
 * taps on the QR image, the barcode image and the refresh text to OnQrCode, OnBarCode and
 * OnRefresh. unbind nulls every field, removes the three listeners, and throws
 * IllegalStateException on a second call.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  /**
   * This and the next two fields keep the clickable views so unbind can still detach their
   * listeners after the activity's own fields are nulled.
   */
  private View qrCodeView;

  private View barCodeView;

  private View refreshView;

  public PaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_wallet_balance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tv_wallet_balance'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code' and method 'OnQrCode'");
    target.iv_qr_code = Utils.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar_code, "field 'iv_bar_code' and method 'OnBarCode'");
    target.iv_bar_code = Utils.castView(view, R.id.iv_bar_code, "field 'iv_bar_code'", ImageView.class);
    barCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBarCode();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The refresh view is bound as a field too, because PaymentActivity enables and disables it
    // during refreshes.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'OnRefresh'");
    target.tv_refresh = Utils.castView(view, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_code = null;
    target.tv_wallet_balance = null;
    target.iv_qr_code = null;
    target.iv_bar_code = null;
    target.toolbar = null;
    target.tv_refresh = null;

    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    barCodeView.setOnClickListener(null);
    barCodeView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    this.target = null;
  }
}
