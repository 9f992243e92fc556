package com.company.lepay.ui.helper;

import android.content.Context;

import com.company.lepay.util.DensityUtils;

/**
 * dp to pixel conversion under the two names the screens use.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
