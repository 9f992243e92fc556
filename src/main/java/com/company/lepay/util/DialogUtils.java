package com.company.lepay.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dialogs used by base.BaseActivity.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A spinning progress dialog without a message; a tap outside never closes it, the back key
     * only when cancelable.
     */
    public static ProgressDialog createProgressDialog(Context context, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(cancelable);
        // Outside taps stay off even for a cancelable dialog, so only the back key can cancel it,
        // and only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
