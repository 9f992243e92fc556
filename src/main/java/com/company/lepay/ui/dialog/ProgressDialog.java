/*
 * A title-less dialog in the AppDialog_Alert theme that shows the dialog_progress layout with an
 * optional message line. The private constructor leaves create as the only way to build one.
 * ButterKnife binds tvMessage in the constructor, so setMessage works right after create.
 */
package com.company.lepay.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;

/**
 * For showing a progress dialog.
 */
public class ProgressDialog extends AppCompatDialog {

    @BindView(R.id.tv_message) protected TextView tvMessage;

    public static ProgressDialog create(Activity activity) {
        return new ProgressDialog(activity, R.style.AppDialog_Alert);
    }

    private ProgressDialog(Activity activity, int theme) {
        super(activity, theme);
        // Must come before setContentView, because the framework rejects window feature requests
        // once content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        ButterKnife.bind(this);
    }

    public void setMessage(CharSequence message) {
        if (tvMessage != null) {
            tvMessage.setText(message);
            // A null or empty message hides the text view, so setMessage(null) or an empty string
            // leaves only the rest of the layout visible.
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessage(int resId) {
        if (tvMessage != null) {
            tvMessage.setText(resId);
            tvMessage.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        }
    }

}
