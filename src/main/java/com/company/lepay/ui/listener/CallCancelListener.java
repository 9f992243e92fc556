/*
 * Cancels a Retrofit call when the dialog it is attached to is cancelled, and skips the cancel if
 * the call is already cancelled.
 */
package com.company.lepay.ui.listener;

import android.content.DialogInterface;

import java.util.List;

import retrofit2.Call;

/**
 * 对话框的 Cancel Listener
 */

public class CallCancelListener implements DialogInterface.OnCancelListener {

    private Call call = null;

    private List<Call> calls = null;

    public CallCancelListener(Call call) {
        this.call = call;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if(null == calls) {
            // isCanceled is checked first, so a second cancel of the dialog does nothing.
            if(!call.isCanceled())
                call.cancel();
        } else {
            for(Call call : calls) {
                if(!call.isCanceled())
                    call.cancel();
            }
        }
    }
}
