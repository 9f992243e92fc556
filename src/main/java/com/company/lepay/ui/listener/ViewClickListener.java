/*
 * Forwards each View click to the abstract onViewClicked, so subclasses implement that method
 * instead of onClick.
 */
package com.company.lepay.ui.listener;

import android.view.View;

/**
 * View 的OnClickListener
 */

public abstract class ViewClickListener implements View.OnClickListener {

    protected abstract void onViewClicked(View view);

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }
}
