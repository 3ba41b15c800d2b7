/*
 * Draws a progress ring. setProgress stores a clamped fraction and redraws. onDraw paints a full
 * grey circle, then an orange arc from the top sized by that fraction.
 */
package com.galrodor.pelbefen.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a progress from 0 to 1: a grey track with the done part drawn over it.
 */
public class RingProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float progress) {
        // Values outside 0..1 are clamped, e.g. 1.4 becomes 1.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side, but never under 2px: a 120×96 view gets
        // 8px.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the thick line inside the view.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.parseColor("#EAEAEA"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF9331"));
        // -90 degrees is the top; progress 0.25 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress, false, paint);
    }
}
