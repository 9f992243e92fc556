/*
 * Prepares a SwipeRefreshLayout with four spinner colours and a listener, and can start a refresh
 * from code a short time later.
 */
package com.company.lepay.ui.helper;

import android.support.v4.widget.SwipeRefreshLayout;

import com.company.lepay.R;
import com.company.lepay.util.UiThread;

public final class SwipeRefreshHelper {

    public static void setupRefresh(SwipeRefreshLayout swipeLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        // The spinner cycles through these four colours in order.
        swipeLayout.setColorSchemeResources(
                R.color.red_light,
                R.color.green_light,
                R.color.blue_light,
                R.color.orange_light);
        swipeLayout.setOnRefreshListener(listener);
    }

    public static void refreshDelayed(final SwipeRefreshLayout swipeLayout, final SwipeRefreshLayout.OnRefreshListener listener) {
        // After a 100 ms delay the spinner is turned on and the listener is called directly,
        // because setRefreshing(true) only shows the spinner and does not fire onRefresh.
        UiThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                listener.onRefresh();
            }
        }, 100);
    }

}
