/*
 * A two-button dialog built on define_self_dialog_item. onCreate sets the layout, binds the delete
 * button, the cancel button and the info text, blocks dismissal by outside touches, then wires a
 * shared click handler to both buttons. Clicks are routed by view id to the listeners given
 * through setDeleteListener and setCancelListener. No click dismisses the dialog here, so a
 * listener must call dismiss if it should close.
 */
package com.company.lepay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;

public class SelfDialog extends Dialog {
    @BindView(R.id.phone_cancel)
    Button phone_cancel;
    @BindView(R.id.phone_delete)
    Button phone_delete;
    @BindView(R.id.phone_text_info)
    TextView phone_text_info;
    /**
     * Set through setCancelListener and setDeleteListener; either may stay null, and a click with
     * no listener only does nothing.
     */
    private OnCancelListener cancelListener;
    private OnDeleteListener deleteListener;

    public interface OnCancelListener {

        public void onCancelClick();
    }

    public interface OnDeleteListener {

        public void onDeleteClick();
    }

    public SelfDialog(Context context) {
        super(context);
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.define_self_dialog_item);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set; initListeners in turn needs the bound buttons.
        ButterKnife.bind(this);
        // Only outside touches are blocked; the back key can still cancel, as the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
        initListeners();
    }

    /**
     * 初始化控件设置
     */
    private void initListeners() {
        phone_delete.setOnClickListener(new OnClickListener());
        phone_cancel.setOnClickListener(new OnClickListener());
    }

    private class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Switching on the clicked view's id lets one listener class serve both buttons, and
            // any other id is ignored.
            switch (view.getId()) {
                case R.id.phone_delete:
                    if (deleteListener != null)
                        deleteListener.onDeleteClick();
                    break;
                case R.id.phone_cancel:
                    if (cancelListener != null)
                        cancelListener.onCancelClick();
                    break;

                default:
                    break;
            }
        }
    }
}
