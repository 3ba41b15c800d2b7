/*
 * Draws a round badge: a thin outer ring, a filled disc inset 6 px, a bold text label, and a
 * progress arc sweeping degrees * progress / max. The arc is drawn as a stroke or as a filled pie
 * slice, depending on style. Colours, ring width, text size, max, degrees and style come from the
 * RoundProgressBar styleable with defaults, while text starts as a fixed label and progress at 0.
 * setProgress and setMax are synchronized, and setProgress calls postInvalidate, so progress can
 * be set off the UI thread. The other setters only store values. All geometry is derived from the
 * view width.
 */
package com.galrodor.pelbefen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.DisplayUtils;

/**
 * 自定义圆形图形，可设置文本、文本大小、圆圈宽度、圆圈颜色,默认大小为100%,可设置样式
 *
 *
 */
public class FullRoundProgressBar extends View {

    /**
     * 画笔对象
     */
    private Paint paint;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 圆环的颜色
     */
    private int roundColor;
    /**
     * 圆环填充后的颜色
     */
    private int roundProgressColor;
    /**
     * 中间所画文本的颜色
     */
    private int textColor;
    /**
     * 所画文本的字体大小:默认14
     */
    private int textSize;
    /**
     * 圆环的宽度
     */
    private float roundWidth;
    /**
     * 进度的最大值
     */
    private int max;
    /**
     * 进度满时圆弧的总度数
     */
    private int degrees;
    /**
     * 填充圆的颜色
     */
    private int fillColor;
    /**
     * 判断是否要居中显示文本
     */
    private boolean centered;
    /**
     * 填充样式，STROKE-镂空样式，FILL-实心样式
     */
    private int style;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 显示在圆中间的文本内容
     */
    private String text;

    public FullRoundProgressBar(Context context) {
        this(context, null);
    }

    public FullRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数，读取自定义属性
     */
    public FullRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        text = "投资";
        this.context = context;
        paint = new Paint();
        // The indices are: 0 ring colour, 1 progress colour, 2 ring width (default 8 px), 3 text
        // colour, 4 text size, 5 max (default 100), 6 degrees (default 360), 7 centered, 8 fill
        // colour, 9 style (default STYLE_STROKE). The text size is converted with dp2px at draw
        // time.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);
        // 获取自定义属性和默认值
        roundColor = mTypedArray.getColor(0,
                context.getResources().getColor(R.color.C_B6_B6_B6));
        roundProgressColor = mTypedArray.getColor(
                1,
                context.getResources().getColor(R.color.C_FF_93_31));
        textColor = mTypedArray.getColor(3,
                0xFFFFFFFF);
        textSize = mTypedArray.getInteger(4, 14);
        roundWidth = mTypedArray.getDimension(2, 8);
        max = mTypedArray.getInteger(5, 100);
        degrees = mTypedArray.getInteger(6, 360);
        centered = mTypedArray.getBoolean(7,
                true);
        fillColor = mTypedArray.getInteger(8,
                context.getResources().getColor(R.color.C_3B_AE_EB));
        style = mTypedArray.getInt(9, 0);

        mTypedArray.recycle();

    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getWidth() / 2; // 获取圆心的x坐标
        // Keeps a roundWidth-wide stroke inside the view. Example: width 200 and roundWidth 8 give
        // centre 100, radius 96 and an oval from 4 to 196.
        int radius = (int) (center - roundWidth / 2); // 圆环的半径
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        // 用于定义的圆弧的形状和大小的界限
        paint.setColor(roundColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        // The outer ring uses a fixed 2 px stroke, whatever roundWidth is.
        paint.setStrokeWidth(2); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawArc(oval, 0, 360, false, paint); // 画外圆环

        // Inset 6 px from the ring's oval. With the example above it runs from 10 to 190.
        oval = new RectF(center - radius + 6, center - radius + 6, center + radius - 6, center
                + radius - 6); // 用于定义的圆弧的形状和大小的界限
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawArc(oval, 0, 360, false, paint);


        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtils.dp2px(context, textSize));
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        float textWidth = paint.measureText(text); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中尽量显示完整的字体

        // The text is centred horizontally. The baseline sits textWidth / 4 below the centre, so
        // it follows the text's width, not its font metrics.
        canvas.drawText(text, center - textWidth / 2, textWidth / 4 + center, paint); // 画出中间文本

        // 用于定义的圆弧的形状和大小的界限
        oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        // Drawn on the outer ring's oval with a stroke 4 px thinner than roundWidth.
        paint.setStrokeWidth(roundWidth - 4); // 设置圆环的宽度
        paint.setColor(roundProgressColor); // 设置进度的颜色
        paint.setStyle(style == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);

        // With max 0 the arc is skipped, which avoids dividing by zero.
        if (max != 0) {
            // The multiplication happens before the integer division, and the remainder is
            // dropped. Example: degrees 360, progress 25 and max 100 give 90 degrees from three
            // o'clock, while progress 1 gives 3. In FILL style, useCenter makes the arc a pie
            // slice.
            canvas.drawArc(oval, 0, degrees * progress / max, style == STYLE_FILL, paint); // 根据进度画圆弧
        }
    }


    public void setRoundColor(int color) {
        this.roundColor = color;
    }

    public void setRoundProgressColor(int color) {
        this.roundProgressColor = color;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setDegress(int degress) {
        this.degrees = degress;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted, and onDraw then skips the progress arc.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        // Negative values throw. Values above max are clamped, so 150 with max 100 stores 100.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public int getCricleColor() {
        return roundColor;
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        // Returns the stored value in the units onDraw passes to dp2px, not pixels.
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;
}
