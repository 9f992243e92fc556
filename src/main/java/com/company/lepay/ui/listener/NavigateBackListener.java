/*
 * Closes the given activity on click through ActivityCompat.finishAfterTransition, which plays the
 * return transition where the platform supports it and otherwise just finishes.
 */
package com.company.lepay.ui.listener;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar 返回键的 OnClickListener
 */

public class NavigateBackListener implements View.OnClickListener {
    private final Activity activity;

    public NavigateBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        android.support.v4.app.ActivityCompat.finishAfterTransition(activity);
    }
}
