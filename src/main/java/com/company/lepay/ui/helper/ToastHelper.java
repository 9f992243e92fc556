/*
 * Keeps one Toast for the whole process, built on the first getInstance call, and reuses it for
 * every message, so new text replaces the text on screen instead of queueing another toast.
 */
package com.company.lepay.ui.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 自定义Toast，防止重复叠加显示
 */
public final class ToastHelper {

    private static volatile ToastHelper instance;

    private final Toast toast;

    public static ToastHelper getInstance(Context context) {
        // Double-checked locking: the volatile field lets the outer check skip the lock once the
        // instance is set, and the inner check stops two racing threads from both building one.
        // Only the first call's Context is kept; later ones are ignored.
        if(instance == null) {
            synchronized (ToastHelper.class) {
                if(instance == null) {
                    instance = new ToastHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * makeText is called here without show, which the lint check flags; the show methods display
     * it later.
     */
    @SuppressLint("ShowToast")
    private ToastHelper(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public void show(CharSequence text) {
        toast.setText(text);
        toast.show();
    }

    public void show(int resId) {
        toast.setText(resId);
        toast.show();
    }

}
