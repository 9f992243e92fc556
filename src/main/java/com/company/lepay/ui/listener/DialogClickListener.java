/*
 * Adapts DialogInterface's click callback to the abstract onDialogClicked, passing the dialog and
 * the button id through unchanged.
 */
package com.company.lepay.ui.listener;

import android.content.DialogInterface;

public abstract class DialogClickListener implements DialogInterface.OnClickListener {

    protected abstract void onDialogClicked(DialogInterface dialog, int which);

    @Override
    public void onClick(DialogInterface dialog, int which) {
        onDialogClicked(dialog, which);
    }
}
