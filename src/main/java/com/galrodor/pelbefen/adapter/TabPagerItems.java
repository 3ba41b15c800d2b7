package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments added by class: each page has a title, a tag and the arguments its fragment
 * is created with. The tag only names the page.
 */
public class TabPagerItems extends FragmentPagerAdapter {
	private final Context context;
	private final List<String> titles = new ArrayList<String>();
	private final List<Class<? extends Fragment>> classes = new ArrayList<Class<? extends Fragment>>();
	private final List<Bundle> args = new ArrayList<Bundle>();

	public TabPagerItems(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	public void add(String title, String tag, Class<? extends Fragment> clss, Bundle bundle) {
		titles.add(title);
		classes.add(clss);
		args.add(bundle);
	}

	public void setTitles(String... str) {
		for (int i = 0; i < str.length && i < titles.size(); i++) {
			titles.set(i, str[i]);
		}
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return Fragment.instantiate(context, classes.get(position).getName(), args.get(position));
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
