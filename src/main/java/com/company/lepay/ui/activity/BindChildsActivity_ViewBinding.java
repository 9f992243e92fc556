/*
 * Connects a BindChildsActivity's four view fields to views under the source view. It wires the
 * bind button and the phone text to debounced click handlers that forward to ClickBindCard and
 * callPhone. Those two views are kept in their own fields, so unbind can detach their listeners
 * after clearing the activity's references.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.password.GridPasswordView;

public class BindChildsActivity_ViewBinding<T extends BindChildsActivity> implements Unbinder {
    protected T target;
    private View bindCardView;
    private View phoneView;

    public BindChildsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup message names both the field and the method, so a missing view reports
        // everything that depended on it.
        View view = Utils.findRequiredView(source, R.id.bind_child_card, "field 'bind_child_card' and method 'ClickBindCard'");
        target.bind_child_card = Utils.castView(view, R.id.bind_child_card, "field 'bind_child_card'", Button.class);
        this.bindCardView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from
        // starting two bind requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ClickBindCard();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.gridPasswordView = Utils.findRequiredViewAsType(source, R.id.bind_child_card_code, "field 'gridPasswordView'", GridPasswordView.class);
        view = Utils.findRequiredView(source, R.id.bind_child_textPhone, "field 'bind_child_textPhone' and method 'callPhone'");
        target.bind_child_textPhone = Utils.castView(view, R.id.bind_child_textPhone, "field 'bind_child_textPhone'", TextView.class);
        this.phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callPhone();
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // target is cleared at the end of unbind, so a second call throws here.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.bind_child_card = null;
        t.toolbar = null;
        t.gridPasswordView = null;
        t.bind_child_textPhone = null;
        // Removing the listeners stops the views from calling into the activity after unbinding.
        this.bindCardView.setOnClickListener(null);
        this.bindCardView = null;
        this.phoneView.setOnClickListener(null);
        this.phoneView = null;
        this.target = null;
    }
}
