// Stand-in for circledialog 2.x (com.mylhyl.circledialog.CircleDialog, not served here): the
// builder makes a DialogFragment around a platform AlertDialog with the title, the items and the
// negative button; a tapped item is passed to the item listener and closes the dialog.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

import java.util.List;

public final class CircleDialog {
    private CircleDialog() {
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final Shown shown = new Shown();

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(shown.dialogParams);
            return this;
        }

        public Builder setTitle(String title) {
            shown.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            shown.titleColor = color;
            return this;
        }

        /** items: an array or a List; each is shown as its String.valueOf. */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            Object[] array = items instanceof List ? ((List<?>) items).toArray() : (Object[]) items;
            shown.items = new CharSequence[array.length];
            for (int i = 0; i < array.length; i++) {
                shown.items[i] = String.valueOf(array[i]);
            }
            shown.itemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            shown.negativeText = text;
            shown.negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(shown.negativeParams);
            return this;
        }

        /** Shows the dialog over the activity and returns it. */
        public DialogFragment show() {
            shown.show(activity.getSupportFragmentManager(), "circleDialog");
            return shown;
        }
    }

    /** The dialog; after being recreated by the system (its settings are gone) it closes itself. */
    public static class Shown extends DialogFragment {
        final DialogParams dialogParams = new DialogParams();
        final ButtonParams negativeParams = new ButtonParams();
        String title;
        Integer titleColor;
        CharSequence[] items;
        AdapterView.OnItemClickListener itemListener;
        String negativeText;
        View.OnClickListener negativeListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog is a platform AlertDialog, so it has the platform look instead of
            // circledialog's own drawn layout. Only the title, the items, the negative button and
            // the settings read below are applied.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (title != null) {
                SpannableString text = new SpannableString(title);
                if (titleColor != null) {
                    text.setSpan(new ForegroundColorSpan(titleColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.setTitle(text);
            }
            if (items != null) {
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemListener != null) {
                            ListView list = ((AlertDialog) dialog).getListView();
                            View row = list.getChildAt(which - list.getFirstVisiblePosition());
                            itemListener.onItemClick(list, row, which, which);
                        }
                    }
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeListener != null) {
                            negativeListener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                });
            }
            final AlertDialog dialog = builder.create();
            setCancelable(dialogParams.cancelable);
            dialog.setCanceledOnTouchOutside(dialogParams.canceledOnTouchOutside);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (negative != null) {
                        if (negativeParams.textColor != 0) {
                            negative.setTextColor(negativeParams.textColor);
                        }
                        if (negativeParams.backgroundColor != 0) {
                            negative.setBackgroundColor(negativeParams.backgroundColor);
                        }
                    }
                }
            });
            return dialog;
        }
    }
}
