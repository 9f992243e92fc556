/*
 * Pages through a fixed list of prebuilt views, adding each to the container when shown and
 * removing it when dropped. Each view is its own page key, so isViewFromObject is an identity
 * check, and a view must not already have a parent when added.
 */
package com.company.lepay.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		super();
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object
			object) {
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		container.addView(views.get(position));
		return views.get(position);
	}
	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
