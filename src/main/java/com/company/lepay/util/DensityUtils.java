package com.company.lepay.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounded to the nearest pixel, e.g. 10dp at density 1.5 gives 15.
     */
    public static int dpToPx(Context context, float dp) {
        // The int cast truncates toward zero, so adding 0.5 first rounds positive values to the
        // nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
