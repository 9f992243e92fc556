package com.company.lepay.base.swipe;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

/**
 * An AppCompatActivity that, while swipe-back is enabled, finishes when the user swipes right
 * from the left edge of the screen. Enabled by default; base.BaseActivity turns it off.
 */
public class SwipeBackActivity extends AppCompatActivity {

    /** A swipe must start this close to the left edge (dp). */
    private static final int EDGE_SIZE_DP = 20;

    private boolean swipeBackEnabled = true;
    private boolean trackingSwipe = false;
    private float swipeStartX;

    public void setSwipeBackEnabled(boolean enabled) {
        // This also drops a swipe in progress, so disabling mid-gesture cannot close the screen.
        swipeBackEnabled = enabled;
        trackingSwipe = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnabled) {
            // Converts dp to pixels: on a density 3.0 screen, the 20 dp edge is 60 px.
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Every new touch decides afresh; only one that starts at the left edge can
                    // close the screen.
                    trackingSwipe = ev.getX() <= EDGE_SIZE_DP * density;
                    swipeStartX = ev.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    // A swipe over a third of the screen width closes the screen.
                    if (trackingSwipe && ev.getX() - swipeStartX > getWindow().getDecorView().getWidth() / 3f) {
                        trackingSwipe = false;
                        finish();
                        // Consuming the up event keeps the views under the finger from taking it
                        // as a tap.
                        return true;
                    }
                    trackingSwipe = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    trackingSwipe = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
