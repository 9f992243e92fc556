package com.company.lepay.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Small view helpers shared by several screens.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * Colours the status bar (Android 5.0 and later; older versions keep theirs).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The colour is drawn only with the translucent flag cleared and the
            // system-bar-backgrounds flag set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Shows text in textView with span applied to the characters start (inclusive) to end
     * (exclusive).
     */
    public static void applySpan(String text, Object span, int start, int end, TextView textView) {
        SpannableString spannable = new SpannableString(text);
        // start and end must lie within text, with start <= end, or setSpan throws.
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * The counter of an empty field, e.g. "0/200".
     */
    public static void setMaxCountText(int maxLength, TextView countView) {
        countView.setText("0/" + maxLength);
    }

    /**
     * Cuts the field's text to maxLength characters (keeping the cursor inside it) and shows
     * "length/maxLength" in countView.
     */
    public static void limitInputLength(EditText editText, int maxLength, TextView countView) {
        Editable editable = editText.getText();
        // Text within the limit is left as it is; only the counter is updated.
        if (editable.length() > maxLength) {
            // Read before setText, which moves the cursor.
            int selection = Selection.getSelectionEnd(editable);
            // Setting the shorter text calls the field's watchers again, this time within the limit.
            editText.setText(editable.toString().substring(0, maxLength));
            editable = editText.getText();
            // A cursor past the cut, e.g. at 205 with maxLength 200, would fall outside the text,
            // so it is clamped to the end.
            Selection.setSelection(editable, Math.min(selection, editable.length()));
        }
        countView.setText(editable.length() + "/" + maxLength);
    }

    /**
     * The app's versionName, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
