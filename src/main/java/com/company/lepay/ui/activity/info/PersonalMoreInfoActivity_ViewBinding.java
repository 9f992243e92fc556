/*
 * Binds the three value labels and puts click handlers on the three row layouts, which call
 * editSex, editAddr and editId. The row views are kept in fields so unbind can remove their
 * listeners and release them along with the labels. A second unbind throws because target is
 * already null.
 */
package com.company.lepay.ui.activity.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class PersonalMoreInfoActivity_ViewBinding<T extends PersonalMoreInfoActivity> implements Unbinder {
    protected T target;
    private View sexLayout;
    private View addrLayout;
    private View idCardLayout;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public PersonalMoreInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.infoSexTx = Utils.findRequiredViewAsType(source, R.id.info_sex_tx, "field 'infoSexTx'", TextView.class);
        target.infoAddrNumber = Utils.findRequiredViewAsType(source, R.id.info_addr_number, "field 'infoAddrNumber'", TextView.class);
        target.infoIdNumber = Utils.findRequiredViewAsType(source, R.id.info_id_number, "field 'infoIdNumber'", TextView.class);

        sexLayout = Utils.findRequiredView(source, R.id.info_more_sex_layout, "method 'editSex'");
        // DebouncingOnClickListener ignores clicks until a re-enable it posts to the view has run,
        // and that flag is shared by every such listener. So a quick double tap on any row opens
        // only one dialog or editor.
        sexLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.editSex();
            }
        });

        addrLayout = Utils.findRequiredView(source, R.id.info_more_addr_layout, "method 'editAddr'");
        addrLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.editAddr();
            }
        });

        idCardLayout = Utils.findRequiredView(source, R.id.info_more_id_card_layout, "method 'editId'");
        idCardLayout.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.editId();
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoSexTx = null;
        target.infoAddrNumber = null;
        target.infoIdNumber = null;

        // Listeners are cleared before the fields are dropped so the row views stop holding the
        // target through them.
        sexLayout.setOnClickListener(null);
        sexLayout = null;
        addrLayout.setOnClickListener(null);
        addrLayout = null;
        idCardLayout.setOnClickListener(null);
        idCardLayout = null;
    }
}
