// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent, not served here):
// it records and sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public final class TCAgent {
    /** Whether the SDK logs to logcat (this stand-in never logs). */
    public static boolean LOG_ON = true;

    private TCAgent() {
    }

    public static void init(Context context) {
        // analytics are not collected here
    }

    public static void setReportUncaughtExceptions(boolean report) {
        // crashes are not reported anywhere here
    }

    public static void onPageStart(Context context, String pageName) {
        // page views are not recorded here
    }

    public static void onPageEnd(Context context, String pageName) {
        // page views are not recorded here
    }
}
