package com.company.lepay.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's alert dialogs, under the name NotificationActivity uses; the same builder as
 * AlertDialogFactory.
 */
public final class AppDialog {

    private AppDialog() {
    }

    public static AlertDialog.Builder create(Context context) {
        return AlertDialogFactory.create(context);
    }
}
