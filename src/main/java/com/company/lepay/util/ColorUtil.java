package com.company.lepay.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Colours read from the current theme, and the status bar height.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * The colour the theme gives attr (e.g. R.attr.colorAccent, android.R.attr.textColorSecondary;
     * a colour list gives its default colour). Black when the theme does not define it.
     */
    public static int getColor(Context context, int attr) {
        // The array must be recycled; finally does that even if getColor throws.
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, Color.BLACK);
        } finally {
            array.recycle();
        }
    }

    /** StudentStyleListAdapter's name for getColor. */
    public static int getColorByAttr(Context context, int attr) {
        return getColor(context, attr);
    }

    /**
     * The system status bar height in pixels, 0 if the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the framework's resources; getIdentifier returns 0 when the name is
        // absent.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
