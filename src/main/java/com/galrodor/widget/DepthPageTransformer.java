/*
 * ViewPager calls transformPage for each page on every scroll step with its offset from the
 * current page (-1 left, 0 centred, 1 right). Pages at or left of centre are reset to normal size;
 * a page on the right is held in place, faded and scaled between MIN_SCALE and 1.
 */
package com.galrodor.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change animation: the leaving page fades and shrinks behind the one sliding in.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		if (position < -1 || position > 1) {
			view.setAlpha(0f);
		} else if (position <= 0) {
			view.setAlpha(1f);
			view.setTranslationX(0f);
			view.setScaleX(1f);
			view.setScaleY(1f);
		} else {
			view.setAlpha(1 - position);
			// Translating by -position times the width cancels the pager's own slide, so the page
			// stays put while shrinking; at position 0.5, alpha is 0.5 and scale 0.875.
			view.setTranslationX(pageWidth * -position);
			float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
		}
	}
}
