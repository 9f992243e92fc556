/*
 * Binds the toolbar and pay-password switch of an AvoidPayPwdSettingActivity to views found under
 * a source view, and clears those references again on unbind.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class AvoidPayPwdSettingActivity_ViewBinding<T extends AvoidPayPwdSettingActivity> implements Unbinder {
    protected T target;

    public AvoidPayPwdSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the view is missing or has another type, so the
        // fields are never left null after construction.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.s_pay_pwd = Utils.findRequiredViewAsType(source, R.id.s_pay_pwd, "field 's_pay_pwd'", Switch.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbar = null;
        t.s_pay_pwd = null;
        this.target = null;
    }
}
