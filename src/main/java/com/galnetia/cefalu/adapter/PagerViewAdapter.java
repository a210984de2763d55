/*
 * Pager base whose pages are the views themselves: destroyItem removes the page view from the
 * ViewPager, and isViewFromObject matches by identity.
 */
package com.galnetia.cefalu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerViewAdapter extends PagerAdapter {

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
