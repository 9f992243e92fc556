/*
 * Connects the address activity's two fields to views in the inflated layout and clears them
 * again. findRequiredViewAsType throws if the id is missing or the view has another type, naming
 * the field in its message. unbind may run once; a second call throws because target is already
 * null.
 */
package com.company.lepay.ui.activity.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.EditTextWithDel;

public class PersonalInfoSetAddrActivity_ViewBinding<T extends PersonalInfoSetAddrActivity> implements Unbinder {
    protected T target;

    public PersonalInfoSetAddrActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.addressEdit = Utils.findRequiredViewAsType(source, R.id.info_edit_name_edt, "field 'addressEdit'", EditTextWithDel.class);
        target.mTextTips = Utils.findRequiredViewAsType(source, R.id.info_name_flag, "field 'mTextTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressEdit = null;
        target.mTextTips = null;
    }
}
