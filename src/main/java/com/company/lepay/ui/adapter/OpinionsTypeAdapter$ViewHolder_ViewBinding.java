/*
 * Binds the rb_type RadioButton into an OpinionsTypeAdapter.ViewHolder and sends its clicks to the
 * holder's onViewClicked through a DebouncingOnClickListener. The view is also kept in rbTypeView,
 * so unbind can detach the listener after the field is nulled. unbind clears the field, the
 * listener and target, and it throws on any later call.
 */
package com.company.lepay.ui.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class OpinionsTypeAdapter$ViewHolder_ViewBinding<T extends OpinionsTypeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Same view as target.rbType, kept separately so the listener can still be removed after that
     * field is cleared.
     */
    private View rbTypeView;

    public OpinionsTypeAdapter$ViewHolder_ViewBinding(final T target, final View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rb_type, "field 'rbType' and method 'onViewClicked'");
        target.rbType = Utils.castView(view, R.id.rb_type, "field 'rbType'", RadioButton.class);
        rbTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rbType = null;

        // Detaching the listener stops a later click from reaching a holder that has already been
        // unbound.
        rbTypeView.setOnClickListener(null);
        rbTypeView = null;

        this.target = null;
    }
}
