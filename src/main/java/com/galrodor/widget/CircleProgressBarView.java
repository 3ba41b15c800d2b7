/*
 * Draws a full grey ring, then an arc from 12 o'clock clockwise over progress percent of 360
 * degrees, then the percentage text centred in the view. Stroke widths and text size are given in
 * dp and scaled by the display density in the constructor. setProgress clamps to 0..100 and
 * invalidate makes onDraw use the new value.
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
 * A ring that fills clockwise with the progress (0 to 100) and shows the percentage in its
 * middle.
 */
public class CircleProgressBarView extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public CircleProgressBarView(Context context) {
		this(context, null);
	}

	public CircleProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		// 6 dp becomes 12 px at density 2.0.
		ringPaint.setStrokeWidth(6 * density);
		ringPaint.setColor(Color.parseColor("#EAEAEA"));
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(6 * density);
		arcPaint.setColor(Color.parseColor("#E26158"));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(12 * density);
		textPaint.setColor(Color.parseColor("#333333"));
	}

	public void setArcProgressBarProgressColor(int color) {
		arcPaint.setColor(color);
		invalidate();
	}

	/** Values outside 0..100 are drawn as the nearest end. */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insetting by half the stroke keeps the whole stroke inside the bounds; the oval follows
		// the view's shape, so a non-square view gets an ellipse.
		float inset = ringPaint.getStrokeWidth() / 2;
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		// Starts at -90 degrees, the top; 25 percent sweeps 90 degrees, ending at 3 o'clock.
		canvas.drawArc(oval, -90, 360f * progress / 100, false, arcPaint);
		// ascent is negative and descent positive, so subtracting half their sum moves the
		// baseline down until the glyphs are centred vertically.
		canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}
}
