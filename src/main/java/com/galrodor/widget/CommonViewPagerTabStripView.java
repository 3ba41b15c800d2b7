/*
 * Inflates common_viewpager_tab_strip into this vertical LinearLayout and looks up the head, tab
 * strip and pager by id once in the constructor. The getters return those same views, and nothing
 * here connects the tab strip to the pager.
 */
package com.galrodor.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galrodor.pelbefen.R;

/**
 * A whole tab screen: the common head, a PagerSlidingTabStrip and the ViewPager under it.
 */
public class CommonViewPagerTabStripView extends LinearLayout {
	private final View headView;
	private final PagerSlidingTabStrip pagerTabStrip;
	private final ViewPager viewPager;

	public CommonViewPagerTabStripView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// attachToRoot true adds the layout's children to this view, so the findViewById calls
		// below find them; the casts throw if an id names another view type.
		LayoutInflater.from(context).inflate(R.layout.common_viewpager_tab_strip, this, true);
		headView = findViewById(R.id.common_head_layout);
		pagerTabStrip = (PagerSlidingTabStrip) findViewById(R.id.common_viewpager_tabs);
		viewPager = (ViewPager) findViewById(R.id.common_viewpager_pager);
	}

	public View getHeadView() {
		return headView;
	}

	public PagerSlidingTabStrip getPagerTabStrip() {
		return pagerTabStrip;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setPagerAdapter(PagerAdapter adapter) {
		// Sets the adapter on the pager only; the tab strip builds its tabs in setViewPager or
		// a(), so call one after this for titles to appear.
		viewPager.setAdapter(adapter);
	}
}
