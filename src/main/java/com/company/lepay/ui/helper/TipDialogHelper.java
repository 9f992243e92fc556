package com.company.lepay.ui.helper;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.company.lepay.model.entity.TipInfo;
import com.company.lepay.ui.dialog.AlertDialogFactory;
import com.company.lepay.ui.listener.DialogClickListener;

/**
 * Builds tip dialogs from a TipInfo.
 */
public final class TipDialogHelper {

    private TipDialogHelper() {
    }

    /**
     * Title, message and one button with the tip's sure text, which runs sure. The dialog is
     * returned unshown, so the caller can set it up (e.g. not cancelable) before show().
     */
    public static AlertDialog createTipDialog(Context context, TipInfo tipInfo, DialogClickListener sure) {
        return AlertDialogFactory.create(context)
                .setTitle(tipInfo.getTitle())
                .setMessage(tipInfo.getContent())
                .setPositiveButton(tipInfo.getSureBtnText(), sure)
                .create();
    }
}
