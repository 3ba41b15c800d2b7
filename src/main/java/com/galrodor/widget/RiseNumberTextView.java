/*
 * withNumber and setDuration store the target and the length and return this for chaining. start
 * runs a ValueAnimator from 0 to 1, and each frame sets the text to the target times the animated
 * fraction, with two decimals.
 */
package com.galrodor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * A number that counts up from 0 to its target (two decimals) when started.
 */
public class RiseNumberTextView extends TextView {

	/**
	 * Always two decimals and no grouping: 1234.5 shows "1234.50".
	 */
	private final DecimalFormat format = new DecimalFormat("0.00");
	private double number;
	private long duration = 1000L;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView withNumber(double number) {
		this.number = number;
		return this;
	}

	public RiseNumberTextView setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	public void start() {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = (Float) animation.getAnimatedValue();
				// At an animated fraction of 0.5 a target of 200 shows "100.00"; at 1 the target
				// itself is shown.
				setText(format.format(fraction >= 1f ? number : number * fraction));
			}
		});
		animator.start();
	}
}
