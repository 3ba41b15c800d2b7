/*
 * Draws a 240-degree gauge: a track arc in the C_EC_EC_EC colour and, over it, a progress arc
 * sweeping 240 * progress degrees. Both start at -210 degrees, clockwise from three o'clock, and
 * the track ends at 30 degrees, so the gap of 120 degrees sits at the bottom. The bounding square
 * is cached in arcRect and rebuilt lazily after onSizeChanged clears it. Measurement falls back to
 * DEFAULT_SIZE pixels when the parent gives no exact size.
 */
package com.galrodor.pelbefen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.DisplayUtils;

/**
 * 扇形进度条
 *
 */

public class ArcProgressView extends View {
    private static final String TAG = "ArcProgressView";
    private static final int DEFAULT_SIZE = 400;

    private float progress;
    private Paint paint = new Paint();
    private int strokeWidth;
    private int backgroundColor;
    private RectF arcRect;

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        // Index 0 is the starting progress (default 0). Index 1 is the stroke width in pixels
        // (default 20).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressView);
        progress = typedArray.getFloat(0, 0);
        strokeWidth = typedArray.getDimensionPixelSize(1, 20);
        typedArray.recycle();
        // The track colour comes from resources and is not a styleable attribute.
        backgroundColor = context.getResources().getColor(R.color.C_EC_EC_EC);
    }

    public ArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置进度条进度
     *
     * @param progress 进度百分比，范围0至1
     */
    public void setProgress(float progress) {
        // The value is used as given, and the progress arc sweeps 240 * progress degrees. Example:
        // 0.5 draws 120 degrees, from -210 to -90.
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Computed on the first draw after each size change and reused until then. It is a square centred in the view and
        // inset by half the stroke. Example: 600x400 with stroke 20 gives left 110, top 10, right
        // 490, bottom 390.
        if (arcRect == null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            arcRect = new RectF(strokeWidth / 2 + (width > height ? Math.abs(width - height) / 2 : 0),
                    strokeWidth / 2 + (height > width ? Math.abs(height - width) / 2 : 0),
                    width - (width > height ? Math.abs(width - height) / 2 : 0) - strokeWidth / 2,
                    height - (height > width ? Math.abs(height - width) / 2 : 0) - strokeWidth / 2);
        }
        paint.reset();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The track always sweeps the full 240 degrees at the full stroke width, with round caps
        // at both ends.
        canvas.drawArc(arcRect, -210, 240, false, paint);
        paint.reset();
        paint.setAntiAlias(true);
        // The progress arc is 1 dp thinner than the track, so a thin edge of the track stays
        // visible along it.
        paint.setStrokeWidth(strokeWidth - DisplayUtils.dp2px(getContext(), 1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getResources().getColor(R.color.C_FF_93_31));
        canvas.drawArc(arcRect, -210, 240 * progress, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the cache makes the next onDraw rebuild the square for the new size.
        arcRect = null;
    }

    /**
     * Example: EXACTLY 600 keeps 600. AT_MOST 300 gives 300, and AT_MOST 800 gives 400.
     * UNSPECIFIED gives 400.
     */
    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(DEFAULT_SIZE, size);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size = DEFAULT_SIZE;
                break;
        }
        return size;
    }
}
