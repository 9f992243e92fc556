/*
 * Binds the five view fields of a CardManagerActivity to views under the source view and nulls
 * them again on unbind, with no click handlers wired.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class CardManagerActivity_ViewBinding<T extends CardManagerActivity> implements Unbinder {
    protected T target;

    public CardManagerActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at bind time if its view is missing or has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.tv_balance_qc = Utils.findRequiredViewAsType(source, R.id.tv_balance_qc, "field 'tv_balance_qc'", TextView.class);
        target.tvBalanceTotal = Utils.findRequiredViewAsType(source, R.id.tvBalanceTotal, "field 'tvBalanceTotal'", TextView.class);
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btnRecharge, "field 'btnRecharge'", Button.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // target is cleared at the end of unbind, so a second call throws here.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbar = null;
        t.tvBalance = null;
        t.tv_balance_qc = null;
        t.tvBalanceTotal = null;
        t.btnRecharge = null;
        this.target = null;
    }
}
