/*
 * Binds ProgressDialog's message view in the ButterKnife manner. The constructor finds tv_message
 * in the source view and stores it in the dialog's tvMessage field. unbind clears that field and
 * drops the target.
 */
package com.company.lepay.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.company.lepay.R;

/**
 * Feature: 绑定控件
 */
public class ProgressDialog_ViewBinding<T extends ProgressDialog> implements Unbinder {
    protected T target;

    public ProgressDialog_ViewBinding(T target, View source) {
        this.target = target;

        // The field name passed here is what the error message shows if tv_message is missing or
        // not a TextView.
        target.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only one unbind is allowed; the first one nulls target, so a second throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMessage = null;

        this.target = null;
    }
}
