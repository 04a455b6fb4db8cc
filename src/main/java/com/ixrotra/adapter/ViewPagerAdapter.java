/*
 * Serves a fixed list of prebuilt views to a ViewPager. Each page object is the view itself, so
 * isViewFromObject compares by identity.
 */
package com.ixrotra.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 首页左右滑动的页面：每页是一个内嵌 Activity 的 decorView
 */
public class ViewPagerAdapter extends PagerAdapter {
	private ArrayList<View> mListViews;

	public ViewPagerAdapter(ArrayList<View> mListViews) {
		this.mListViews = mListViews;
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page is added at child index 0 and the same view is returned as its key. destroyItem
		// later removes the view found at the same position.
		container.addView(mListViews.get(position), 0);
		return mListViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mListViews.get(position));
	}
}
