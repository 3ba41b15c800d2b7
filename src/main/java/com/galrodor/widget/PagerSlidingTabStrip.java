/*
 * Holds a horizontal LinearLayout of TextView tabs inside a HorizontalScrollView and follows a
 * ViewPager through the private PageListener. setViewPager registers that listener, takes the
 * current item and builds the tabs with a(), which reads the adapter's count and titles. Scroll
 * callbacks store the position and offset that onDraw uses to slide the indicator between
 * neighbouring tabs. Selection recolours the tabs and scrolls the chosen one toward the middle,
 * and every callback is forwarded to the delegate listener if one is set.
 */
package com.galrodor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row over a ViewPager (after PagerSlidingTabStrip): one text tab per page title, the selected
 * one in the selected colour with an indicator line under it. A tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private boolean shouldExpand;
	private int normalColor = 0xFF666666;
	private int selectedColor = 0xFFE8423A;
	private int currentPosition;
	/**
	 * How far, 0 to 1, the pager has moved from currentPosition toward the next page;
	 * onPageSelected resets it to 0.
	 */
	private float currentOffset;
	/**
	 * 2 dp in pixels; it also sets the tab padding, six times it, 12 dp a side.
	 */
	private final int indicatorHeight;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// fillViewport lets the row stretch to the strip's width when the tabs are narrower;
		// setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw, where the
		// indicator is drawn.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
		indicatorPaint.setColor(selectedColor);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Each call adds another listener to the pager, and calls a() so the tabs match the
		// current item.
		pager.addOnPageChangeListener(new PageListener());
		currentPosition = pager.getCurrentItem();
		a();
	}

	/** Rebuilds the tabs from the pager adapter's titles (notifyDataSetChanged). */
	public void a() {
		// Rebuilds from scratch, dropping old tabs and their click listeners; with no pager or
		// adapter the row is left empty.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			int pad = indicatorHeight * 6;
			tab.setPadding(pad, 0, pad, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// With shouldExpand each tab has zero width and weight 1, so tabs share the row
			// equally; otherwise each is as wide as its text plus padding, and the row scrolls
			// when wider than the strip.
			LinearLayout.LayoutParams lp = shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			tabsContainer.addView(tab, lp);
		}
		updateTabColors();
	}

	/** setTabTextColors */
	public void a(int normalColor, int selectedColor) {
		setTabTextColors(normalColor, selectedColor);
	}

	public void setTabTextColors(int normalColor, int selectedColor) {
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		updateTabColors();
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		if (pager != null) {
			// Existing tabs keep their old layout params, so they are rebuilt to apply the new
			// mode; before a pager is set there is nothing to rebuild.
			a();
		}
	}

	public void setIndicatorColor(int color) {
		// The indicator keeps its own colour; setTabTextColors does not change it.
		indicatorPaint.setColor(color);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	private void updateTabColors() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextColor(i == currentPosition ? selectedColor : normalColor);
			tab.setSelected(i == currentPosition);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft(), right = tab.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		// Moves both edges toward the next tab: current tab 0..100, next 100..250, offset 0.4
		// gives an indicator from 40 to 160.
		if (next != null && currentOffset > 0f) {
			left += (next.getLeft() - left) * currentOffset;
			right += (next.getRight() - right) * currentOffset;
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// onPageScrolled reports the left page of the pair, so position 2 with offset 0.3
			// means 30 percent of the way to page 3.
			currentPosition = position;
			currentOffset = positionOffset;
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			currentOffset = 0f;
			updateTabColors();
			invalidate();
			View tab = tabsContainer.getChildAt(position);
			if (tab != null) {
				// Centres the tab: strip 400 wide, tab at 500 and 100 wide scrolls to 350, placing
				// the tab at 150..250 on screen; the scroll view clamps at the ends.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}
	}
}
