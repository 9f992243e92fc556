/*
 * ButterKnife-style binder for SelfDialog. The constructor looks up phone_delete, phone_cancel and
 * phone_text_info in the source view and assigns them to the dialog's fields, failing if any is
 * missing or of the wrong type. unbind nulls all three and the target.
 */
package com.company.lepay.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.company.lepay.R;

public class SelfDialog_ViewBinding<T extends SelfDialog> implements Unbinder {
  protected T target;

  public SelfDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.phone_delete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.phone_delete, "field 'phone_delete'", Button.class);
    target.phone_cancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.phone_cancel, "field 'phone_cancel'", Button.class);
    target.phone_text_info = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.phone_text_info, "field 'phone_text_info'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target; the fields are nulled before
    // target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone_delete = null;
    target.phone_cancel = null;
    target.phone_text_info = null;

    this.target = null;
  }
}
