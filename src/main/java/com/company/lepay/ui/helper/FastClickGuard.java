/*
 * Reports whether a click comes within one second of the last accepted click, using one timestamp
 * shared by all callers.
 */
package com.company.lepay.ui.helper;

/**
 * 防止快速点击、实现点击防抖
 */
public class FastClickGuard {

    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        // Only accepted clicks move lastClickTime. If a click is accepted at 5000 ms, one at 5600
        // counts as fast and leaves it alone, and one at 6000 does not count and replaces it. A
        // zero or negative difference also counts as accepted.
        if(0 < timeDiff && timeDiff < 1000) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

}
