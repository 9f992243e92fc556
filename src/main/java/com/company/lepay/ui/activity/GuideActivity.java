/*
 * Shows three full-screen guide images in a ViewPager. The third page has an enter button that
 * opens the login screen and closes the guide. All three pages are inflated once in onCreate and
 * kept in a list. GuidePagerAdapter reuses those same view instances, adding and removing them as
 * the pager asks.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.ui.base.BaseActivity;
import com.company.lepay.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * App引导页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_guide)
    protected ViewPager mViewPager;

    /**
     * These views live as long as the activity. The adapter attaches and detaches these exact
     * instances and never inflates new ones.
     */
    private List<View> pageViews;
    private GuidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        pageViews = new ArrayList<>();

        LayoutInflater inflater = getLayoutInflater();
        // All three pages inflate the same item_guide layout and differ only in the image set on
        // iv_content.
        View view1 = inflater.inflate(R.layout.item_guide, null);
        ((ImageView) view1.findViewById(R.id.iv_content)).setImageResource(R.drawable.image_guide0);
        View view2 = inflater.inflate(R.layout.item_guide, null);
        ((ImageView) view2.findViewById(R.id.iv_content)).setImageResource(R.drawable.image_guide1);
        View view3 = inflater.inflate(R.layout.item_guide, null);
        ((ImageView) view3.findViewById(R.id.iv_content)).setImageResource(R.drawable.image_guide2);
        // Only the last page makes tv_enter visible. On the first two pages it keeps its layout
        // visibility.
        TextView enterView = view3.findViewById(R.id.tv_enter);
        enterView.setVisibility(View.VISIBLE);
        enterView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View view) {
                // The login activity's class name and an empty Intent are passed to
                // startActivityByName. finish then removes the guide, so back does not return to
                // it.
                startActivityByName("com.company.lepay.ui.activity.LoginActivity", new Intent());
                finish();
            }
        });

        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);

        pagerAdapter = new GuidePagerAdapter(pageViews);
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 向导页Pager适配器
     */
    private class GuidePagerAdapter extends PagerAdapter {
        /**
         * This is the same list built in onCreate, held by reference.
         */
        private List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // This returns 3 here, one for each page added in onCreate.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself serves as the key returned by instantiateItem, so the check is
            // a plain identity comparison.
            return view == object;
        }

        /**
         * This removes the stored page at position rather than the object argument. Both are the
         * same view, because instantiateItem returns that view as the key.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        /**
         * The stored page is attached at child index 0 and returned as its own key, which
         * isViewFromObject then matches by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }
    }
}
