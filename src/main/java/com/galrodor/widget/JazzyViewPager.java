package com.galrodor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * A ViewPager that animates the page change with a chosen effect. The adapter registers each page
 * view under its position with a(View, int) so that destroyItem can find it again with a(int).
 */
public class JazzyViewPager extends ViewPager {

	/** The transition effects. */
	public enum b {
		Standard, CubeIn, CubeOut
	}

	private final SparseArray<View> pages = new SparseArray<View>();
	private b effect = b.Standard;

	public JazzyViewPager(Context context) {
		this(context, null);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(false, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				transform(page, position);
			}
		});
	}

	public void setTransitionEffect(b effect) {
		this.effect = effect;
	}

	/** Remembers the page view shown at the position. */
	public void a(View view, int position) {
		pages.put(position, view);
	}

	/** The page view shown at the position, or null. */
	public View a(int position) {
		return pages.get(position);
	}

	private void transform(View page, float position) {
		if (effect == b.Standard || position < -1 || position > 1) {
			page.setRotationY(0f);
			return;
		}
		// The cube turns around the edge the page shares with its neighbour.
		float angle = (effect == b.CubeOut ? 90f : -90f) * position;
		page.setPivotX(position < 0 ? page.getWidth() : 0f);
		page.setPivotY(page.getHeight() * 0.5f);
		page.setRotationY(angle);
	}
}
