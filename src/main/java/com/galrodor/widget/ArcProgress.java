/*
 * Draws a 270-degree ring track in light grey with an orange arc on top whose sweep is progress /
 * max of that span. Both setters clamp progress into 0..max and call invalidate, so the next
 * onDraw uses the new values.
 */
package com.galrodor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open ring (270 degrees) filled in proportion to progress / max.
 */
public class ArcProgress extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int max = 100;
	private int progress;

	public ArcProgress(Context context) {
		this(context, null);
	}

	public ArcProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setMax(int max) {
		this.max = max;
		// Re-clamps the stored progress so lowering max never leaves it above; progress 80 with a
		// new max of 50 becomes 50.
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public int getMax() {
		return max;
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Stroke is a twelfth of the shorter side, and the oval is inset by a full stroke so the
		// round caps stay inside the view.
		float stroke = Math.min(getWidth(), getHeight()) / 12f;
		paint.setStrokeWidth(stroke);
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
		// Starting at 135 degrees (lower left) and sweeping 270 leaves the gap at the bottom; 50
		// of 100 fills 135 degrees, and a max of 0 draws no fill.
		canvas.drawArc(oval, 135, 270, false, paint);
		paint.setColor(Color.rgb(0xF0, 0x5A, 0x3C));
		canvas.drawArc(oval, 135, max == 0 ? 0 : 270f * progress / max, false, paint);
	}
}
