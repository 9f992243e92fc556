/*
 * Hands out AlertDialog builders preset with the AppDialog_Alert style, so callers only add
 * content and buttons before creating or showing the dialog.
 */
package com.company.lepay.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.company.lepay.R;

/**
 * For creating alert dialog.
 */
final public class AlertDialogFactory {

    public static AlertDialog.Builder create(Context context) {
        return new AlertDialog.Builder(context, R.style.AppDialog_Alert);
    }
}
