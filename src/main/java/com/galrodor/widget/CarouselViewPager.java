/*
 * Turns the pager one page every INTERVAL milliseconds with a Runnable that reposts itself on a
 * main-looper Handler. startCarousel and stopCarousel set the running flag that dispatchTouchEvent
 * checks. Each path removes pending callbacks before posting, so at most one tick stays queued.
 */
package com.galrodor.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that turns to the next page every few seconds once started; touching it pauses the
 * turning until the finger is lifted.
 */
public class CarouselViewPager extends ViewPager {
	private static final long INTERVAL = 4000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				// Wraps from the last page to the first: with 4 pages, item 3 goes to 0; with
				// fewer than two pages it only reschedules.
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
			}
			handler.postDelayed(this, INTERVAL);
		}
	};

	public CarouselViewPager(Context context) {
		super(context);
	}

	public CarouselViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startCarousel() {
		// Clearing first keeps repeated starts from stacking ticks that would turn pages faster.
		stopCarousel();
		running = true;
		handler.postDelayed(next, INTERVAL);
	}

	public void stopCarousel() {
		running = false;
		handler.removeCallbacks(next);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (running) {
			int action = ev.getAction();
			// A finger down drops the pending tick; lifting or cancel starts a full INTERVAL wait,
			// so the page never turns right after release.
			if (action == MotionEvent.ACTION_DOWN) {
				handler.removeCallbacks(next);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				handler.removeCallbacks(next);
				handler.postDelayed(next, INTERVAL);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops the pending tick when the view leaves the window; running keeps its value.
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
