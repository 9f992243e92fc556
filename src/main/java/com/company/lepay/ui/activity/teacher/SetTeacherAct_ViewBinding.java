/*
 * Binds SetTeacherAct's views and click handlers to the activity. The constructor looks up each
 * required view in source, writes five view fields into the target and gives six views a
 * debouncing listener that calls the matching target method. The clickable views are kept so that
 * unbind can detach their listeners. unbind nulls the target's fields, removes every listener and
 * clears target, so calling it twice throws. tv_exit gets no listener here because SetTeacherAct
 * wires it in initViews.
 */
package com.company.lepay.ui.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class SetTeacherAct_ViewBinding<T extends SetTeacherAct> implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    protected T target;

    /**
     * Held only so unbind can detach these listeners.
     */
    private View viewTvDispatchUser;
    private View viewTvLoginPwd;
    private View viewTvPayPwd;
    private View viewTvAbout;
    private View viewLayoutCheckUpdate;
    private View viewLayoutUpdateSetting;

    public SetTeacherAct_ViewBinding(final T target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view is not a TextView; the quoted text
        // names the member for that error.
        target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
        // One lookup serves both the field and the click handler, so the error text names both.
        View view = Utils.findRequiredView(source, R.id.tv_dispatch_user, "field 'tv_dispatch' and method 'authorPhone'");
        target.tv_dispatch = Utils.castView(view, R.id.tv_dispatch_user, "field 'tv_dispatch'", TextView.class);
        viewTvDispatchUser = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // authorPhone twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authorPhone();
            }
        });
        target.mUpdateSettings = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mUpdateSettings'", TextView.class);
        target.mHasUpdateImg = Utils.findRequiredViewAsType(source, R.id.update_red_point, "field 'mHasUpdateImg'", ImageView.class);
        target.mVersionTx = Utils.findRequiredViewAsType(source, R.id.software_version, "field 'mVersionTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onLoginPwd'");
        viewTvLoginPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_pwd, "method 'onPayPwd'");
        viewTvPayPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'onHelpCenter'");
        viewTvAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpCenter();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_check_update, "method 'checkUpdate'");
        viewLayoutCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_update_setting, "method 'updateSetting'");
        viewLayoutUpdateSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateSetting();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_exit = null;
        target.tv_dispatch = null;
        target.mUpdateSettings = null;
        target.mHasUpdateImg = null;
        target.mVersionTx = null;

        // Detaching the listeners drops the views' references to the target activity.
        viewTvDispatchUser.setOnClickListener(null);
        viewTvDispatchUser = null;
        viewTvLoginPwd.setOnClickListener(null);
        viewTvLoginPwd = null;
        viewTvPayPwd.setOnClickListener(null);
        viewTvPayPwd = null;
        viewTvAbout.setOnClickListener(null);
        viewTvAbout = null;
        viewLayoutCheckUpdate.setOnClickListener(null);
        viewLayoutCheckUpdate = null;
        viewLayoutUpdateSetting.setOnClickListener(null);
        viewLayoutUpdateSetting = null;

        this.target = null;
    }
}
