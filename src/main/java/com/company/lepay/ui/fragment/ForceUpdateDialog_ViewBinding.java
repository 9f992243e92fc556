/*
 * Looks up the required tv_price view in the given view and stores it in the dialog's field.
 * unbind clears it and throws if called a second time.
 */
package com.company.lepay.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class ForceUpdateDialog_ViewBinding<T extends ForceUpdateDialog> implements Unbinder {
    protected T target;

    public ForceUpdateDialog_ViewBinding(T target, View view) {
        this.target = target;
        target.tv_price = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_price = null;
        this.target = null;
    }
}
