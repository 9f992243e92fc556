/*
 * Binds the seven view fields of a CardDetailActivity to views under the source view, and routes
 * debounced clicks on the recharge icon to onViewClicked. unbind clears the fields, removes the
 * listener from the retained recharge view, then drops the target. After that, a second unbind
 * throws.
 */
package com.company.lepay.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.FamiliarToolbar;

public class CardDetailActivity_ViewBinding<T extends CardDetailActivity> implements Unbinder {
    protected T target;
    private View rechargeView;

    public CardDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The layout must contain base_toolbar as a FamiliarToolbar, or binding fails here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'toolbar'", FamiliarToolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
        target.tv_card_balance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'tv_card_balance'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // The recharge view is fetched generically first, so the same reference serves as the
        // field value and as the holder of the click listener.
        View view = Utils.findRequiredView(source, R.id.iv_recharge, "field 'ivRecharge' and method 'onViewClicked'");
        target.ivRecharge = Utils.castView(view, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
        this.rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvPatchAccount = Utils.findRequiredViewAsType(source, R.id.tv_patch_account, "field 'tvPatchAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbar = null;
        t.viewPager = null;
        t.tabLayout = null;
        t.tv_card_balance = null;
        t.tv_name = null;
        t.ivRecharge = null;
        t.tvPatchAccount = null;

        // Detaching the listener stops the icon from calling into the activity after unbinding.
        this.rechargeView.setOnClickListener(null);
        this.rechargeView = null;
        this.target = null;
    }
}
