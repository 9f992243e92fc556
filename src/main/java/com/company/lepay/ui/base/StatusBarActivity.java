/*
 * Handles status-bar colouring for API 19 and 20 only: KitKat up to, but not including, Lollipop.
 * On those versions onCreate makes the status bar translucent, and setContentView wraps the layout
 * in a FrameLayout with a view of status-bar height painted in colorPrimaryDark. On other versions
 * both calls behave as usual. It also supplies a shared toolbar listener for subclasses.
 */
package com.company.lepay.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.company.lepay.R;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.util.ColorUtil;

public abstract class StatusBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucency lets content draw under the status bar, which the coloured view added in
        // setContentView then covers; the same version test is repeated there and must match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout parent = new FrameLayout(this);
            parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Inflating against parent without attaching lets the layout's own layout params be
            // resolved for a FrameLayout before addView.
            View child = LayoutInflater.from(this).inflate(layoutResId, parent, false);
            // fitsSystemWindows pads the content below the translucent status bar, so it isn't
            // hidden under the coloured view.
            child.setFitsSystemWindows(true);
            parent.addView(child);

            // Status bar background view for translucent status bar
            View status = new View(this);
            // Height comes from ColorUtil.getStatusBarHeight, so the bar exactly spans the system
            // status area at the top of the FrameLayout.
            status.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtil.getStatusBarHeight(this)));
            status.setBackgroundColor(ColorUtil.getColor(this, R.attr.colorPrimaryDark));
            // Added after the content, so it is drawn above it in the FrameLayout's stacking
            // order.
            parent.addView(status);
            super.setContentView(parent);
        } else {
            super.setContentView(layoutResId);
        }
    }

    protected FamiliarToolbar.ClickListener toolbarClickListener = new FamiliarToolbar.ClickListener() {
        @Override
        public void clickLeft() {
            // The left toolbar button finishes this activity after its exit transition; title and
            // right clicks do nothing unless a subclass replaces this listener.
            android.support.v4.app.ActivityCompat.finishAfterTransition(StatusBarActivity.this);
        }

        @Override
        public void clickTitle() {

        }

        @Override
        public void clickRight() {

        }
    };
}
