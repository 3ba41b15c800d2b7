/*
 * Serves a fixed list of ready-made fragments as pager pages, and looks up each page's title by
 * position in a separate array that can be replaced later.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of ready-made fragments with one title each (coupon, record and fundraising tabs).
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments;
	private String[] titles;

	public CouponPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A missing titles array, or a position past its end, gives an empty title: with three
		// fragments and two titles, page 2 shows "".
		return titles != null && position < titles.length ? titles[position] : "";
	}

	public void setTitles(List<String> titles) {
		// Replaces every title at once; a null list throws here.
		this.titles = titles.toArray(new String[0]);
		notifyDataSetChanged();
	}
}
