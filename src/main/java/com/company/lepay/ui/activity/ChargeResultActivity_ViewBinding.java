/*
 * Butter Knife style binding for ChargeResultActivity. The constructor looks up seven views in
 * source and writes them straight into the activity's fields, then gives two more views debounced
 * click listeners that call the activity. unbind undoes all of this and can run only once. Every
 * lookup is required, so the layout must already be in source when the constructor runs.
 */
package com.company.lepay.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

/**
 * Binds the charge result views and sends the call and return clicks to OnCall2 and OnReturn.
 */
public class ChargeResultActivity_ViewBinding<T extends ChargeResultActivity> implements Unbinder {
    /**
     * Holds the activity from construction until unbind. Once it is null, unbind knows it has
     * already run.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener; this view is never written into the activity.
     */
    private View viewCall2;

    private View viewReturn;

    public ChargeResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv_succeed = Utils.findRequiredViewAsType(source, R.id.iv_succeed, "field 'iv_succeed'", ImageView.class);
        target.iv_fail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'iv_fail'", ImageView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.ll_ok = Utils.findRequiredViewAsType(source, R.id.ll_ok, "field 'll_ok'", LinearLayout.class);
        target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'll_fail'", LinearLayout.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        viewCall2 = Utils.findRequiredView(source, R.id.call2, "method 'OnCall2'");
        // The debouncing listener ignores repeated taps that come in quick succession, so a double
        // tap calls OnCall2 once.
        viewCall2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnCall2();
            }
        });
        viewReturn = Utils.findRequiredView(source, R.id.btnReturn, "method 'OnReturn'");
        viewReturn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnReturn();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind clears target at its end, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the activity's fields so it no longer holds its views after unbinding.
        target.toolbar = null;
        target.iv_succeed = null;
        target.iv_fail = null;
        target.tv_info = null;
        target.ll_ok = null;
        target.ll_fail = null;
        target.tv_tips = null;

        // The listener captures target, so it is removed before the view reference is dropped.
        viewCall2.setOnClickListener(null);
        viewCall2 = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;

        this.target = null;
    }
}
