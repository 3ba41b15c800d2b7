/*
 * Swipe-to-refresh container with a four-color spinner whose state is set through a posted
 * Runnable: postRefreshing stores the wanted state and posts this object, and run applies it later
 * through setRefreshing.
 */
package com.galrodor.pelbefen;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 
 * @Description: 自定义的SwipeRefreshLayout
 */
public class MSwipeRefreshLayout extends SwipeRefreshLayout implements
		Runnable {

	private boolean refreshing;

	public MSwipeRefreshLayout(Context context) {
		super(context);
		initColors();
	}

	public MSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColors();
	}

	/**
	 * 初始化
	 */
	private void initColors() {
		setColorSchemeResources(android.R.color.holo_purple,
				android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	/**
	 * 设置刷新的状态
	 * @param refresh
	 * @param force
	 */
	public void postRefreshing(boolean refresh, boolean force) {
		// Only the latest value is kept, so if two calls are posted before either runs, both runs
		// apply the second value.
		this.refreshing = refresh;
		post(this);
	}

	@Override
	public void run() {
		// Runs on the UI thread through the view's message queue.
		super.setRefreshing(this.refreshing);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		default:
			return super.onTouchEvent(ev);
		}
	}

}
