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

    private List<View> pageViews;
    private GuidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        // The page order here is the swipe order; only the third page shows the enter button.
        pageViews = new ArrayList<>();

        LayoutInflater mLi = getLayoutInflater();
        View view1 = mLi.inflate(R.layout.item_guide, null);
        ((ImageView) view1.findViewById(R.id.iv_content)).setImageResource(R.drawable.image_guide0);
        View view2 = mLi.inflate(R.layout.item_guide, null);
        ((ImageView) view2.findViewById(R.id.iv_content)).setImageResource(R.drawable.image_guide1);
        View view3 = mLi.inflate(R.layout.item_guide, null);
        ((ImageView) view3.findViewById(R.id.iv_content)).setImageResource(R.drawable.image_guide2);
        // The button is visible only on the last page.
        TextView enterView = view3.findViewById(R.id.tv_enter);
        enterView.setVisibility(View.VISIBLE);
        enterView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View view) {
                // Finishing removes the guide from the back stack, so Back from the login screen
                // does not return here.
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
        private List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pages.get(arg1));
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pages.get(arg1), 0);
            return pages.get(arg1);
        }
    }
}
