/*
 * Binds the ID activity's edit box and tip label by id and releases them in unbind. A missing or
 * wrongly typed view makes findRequiredViewAsType throw with the field name. Calling unbind twice
 * throws, since the first call sets target to null.
 */
package com.company.lepay.ui.activity.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.EditTextWithDel;

public class PersonalInfoSetIDCardActivity_ViewBinding<T extends PersonalInfoSetIDCardActivity> implements Unbinder {
    protected T target;

    public PersonalInfoSetIDCardActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.info_edit_name_edt, "field 'idCardEdit'", EditTextWithDel.class);
        target.mTextTips = Utils.findRequiredViewAsType(source, R.id.info_name_flag, "field 'mTextTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idCardEdit = null;
        target.mTextTips = null;
    }
}
