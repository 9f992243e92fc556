/*
 * Shows two attendance tabs in a ViewPager under a PagerSlidingTabStrip; the adapter makes one
 * fragment per entry in titles. onCreate binds the views, sets the optional header title from the
 * intent and connects the pager to the strip. onDestroy releases the bindings.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.astuetz.PagerSlidingTabStrip;
import com.company.lepay.R;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.fragment.EntranceAttendanceFragment;
import com.company.lepay.ui.fragment.SafetySmsFragment;
import com.company.lepay.ui.listener.NavigateBackListener;

public class ActivitySafetyAttendanceActivity extends StatusBarActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;

    /**
     * Set in onCreate and released in onDestroy; it is kept as a field so the bindings can be
     * cleared later.
     */
    Unbinder unbinder = null;

    /**
     * Its length sets the tab count, and its order sets both the tab labels and which fragment
     * each position gets.
     */
    final String[] titles = { "门禁考勤", "班牌考勤"};
    private String headerTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_attendance);
        unbinder = ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));

        // With no extras the header keeps the layout's text; with extras but no title key,
        // getString returns null and the header shows empty.
        if(getIntent().getExtras() != null){
            headerTitle = getIntent().getExtras().getString("title");
            title.setText(headerTitle);
        }

        SafetyPagerAdapter adapter = new SafetyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The pager must have its adapter before setViewPager, since the strip reads the page
        // count and titles from it.
        tabLayout.setViewPager(viewPager);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }

    class SafetyPagerAdapter extends FragmentPagerAdapter {

        public SafetyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position,
            // so a fresh Bundle with the tab's title and position is built each time.
            Bundle bundle = new Bundle();
            bundle.putString("arg", titles[position]);
            bundle.putInt("position",position);
            Fragment fragment;
            if(position==0) {
                fragment = new SafetySmsFragment(); // 门禁考勤: 门禁进出记录
            }else {
                fragment = new EntranceAttendanceFragment();  // 班牌考勤
            }
            fragment.setArguments(bundle);
            return fragment;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position % titles.length];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

}
