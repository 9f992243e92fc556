/*
 * Shows the wallet's bill records as tabbed pages. RecordPagerAdapter supplies the pages through
 * the support fragment manager, and the TabLayout takes its tabs from the ViewPager. The toolbar's
 * navigation button goes back through NavigateBackListener.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.adapter.RecordPagerAdapter;
import com.company.lepay.ui.base.StatusBarActivity;

/**
 * 钱包账单页面
 */

public class WalletDetailActivity extends StatusBarActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    private String balance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            balance=getIntent().getStringExtra("balance");
        }
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        viewPager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager(),this));
        // Placed after setAdapter so the tabs can be filled from the adapter the pager already
        // holds.
        tabLayout.setupWithViewPager(viewPager);
    }


}
