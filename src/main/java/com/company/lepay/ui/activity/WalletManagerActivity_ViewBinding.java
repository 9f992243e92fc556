/*
 * Binding for WalletManagerActivity. The constructor writes two required views into the activity's
 * fields and gives three more views debounced listeners that call OnPayMent, OnCharge and OnBill.
 * unbind clears the fields and listeners and can run only once. Every lookup throws if its id is
 * missing from source.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

/**
 * Wires WalletManagerActivity's toolbar and balance fields and its pay-management, recharge and
 * bill click methods; views are found in the given source.
 */
public class WalletManagerActivity_ViewBinding<T extends WalletManagerActivity> implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  protected T target;

  /**
   * The three click views are held here only so unbind can detach them.
   */
  private View viewPayManagement;

  private View viewCharge;

  private View viewBill;

  public WalletManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_wallet_balance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tv_wallet_balance'", TextView.class);
    viewPayManagement = Utils.findRequiredView(source, R.id.tv_pay_management, "method 'OnPayMent'");
    // Debounced, so rapid repeat taps call OnPayMent once; the other two listeners behave the same
    // way.
    viewPayManagement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnPayMent();
      }
    });
    viewCharge = Utils.findRequiredView(source, R.id.tv_charge, "method 'OnCharge'");
    viewCharge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCharge();
      }
    });
    viewBill = Utils.findRequiredView(source, R.id.tv_bill, "method 'OnBill'");
    viewBill.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBill();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target at its end, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_wallet_balance = null;

    // Each listener captures target, so removing them stops the views from reaching the activity.
    viewPayManagement.setOnClickListener(null);
    viewPayManagement = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
    viewBill.setOnClickListener(null);
    viewBill = null;

    this.target = null;
  }
}
