/*
 * Supplies two pages of charge records to a view pager, each a ChargeDetailFragment built on
 * demand, with titles taken from a fixed array indexed by page position.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.company.lepay.ui.fragment.ChargeDetailFragment;

public class RecordPagerAdapter extends FragmentPagerAdapter {

    final int pageCount = 2;
    private String pageTitles[] = new String[]{"消费", "充值"};

    private Context context;

    public RecordPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment argument counts from 1: position 0 creates it with 1 and position 1 with 2.
        return ChargeDetailFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array holds only two titles, so pageCount keeps the pager from asking past position
        // 1.
        return pageTitles[position];
    }
}
