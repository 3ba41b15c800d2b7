/*
 * Draws a circular badge: a thin outer ring, a filled inner disk inset 6 px, a bold label centred
 * in the disk, and a thick arc that sweeps in proportion to progress. The constructor reads
 * colours, sizes, max and sweep angle from the RoundProgressBar styleable by index and recycles
 * the array. setProgress clamps its value and calls postInvalidate, so it can be called from a
 * non-UI thread. Max and progress are read and written under the instance lock. The other setters
 * only store values, which show at the next redraw.
 */
package com.galrodor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.galrodor.util.StringUtil;
import com.galrodor.pelbefen.R;

/**
 * 描述：圆形进度控件
 */
public class FullRoundProgressBar extends View {
    /**
     * A single Paint is reused for every drawing step, so each step sets the colour, style and
     * stroke width it needs.
     */
    private Paint paint;

    /**
     * Kept so onDraw can reach resources when converting the sp text size to pixels.
     */
    private Context context;

    // 圆环颜色
    private int roundColor;

    /**
     * Colour of the inner filled disk.
     */
    private int fillColor;

    // 圆环进度颜色
    private int roundProgressColor;

    // 中间文字的颜色
    private int textColor;

    /**
     * Label drawn at the centre; it can be replaced through setText.
     */
    private String text="投资";
    // 中间文字的字体大小
    private int textSize;

    // 圆环的宽度
    private float roundWidth;

    // 最大进度
    private int max;

    // 当前进度
    private int progress;
    // 是否显示中间的进度
    private boolean enabled;

    private int style;

    // 转的角度
    private int degrees;


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    public FullRoundProgressBar(Context context){
        this(context,null);
    }

    public FullRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        // Attributes are read by numeric index, so these indices must match the order in which the
        // RoundProgressBar attributes are declared.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        // 获取自定义属性和默认值
        roundColor = mTypedArray.getColor(0,
                context.getResources().getColor(R.color.dream_graw));
        roundProgressColor = mTypedArray.getColor(1,
                context.getResources().getColor(R.color.dream_yellow));


        textColor = mTypedArray.getColor(3, Color.WHITE);
        // Stored as sp and converted to pixels on each draw.
        textSize = mTypedArray.getInteger(4, 14);


        // Ring thickness in pixels, 8 when the attribute is absent; it also sets the radius and
        // the progress stroke.
        roundWidth = mTypedArray.getDimension(2, 8);
        max = mTypedArray.getInteger(5, 100);
        // Sweep angle drawn at full progress, 360 by default.
        degrees = mTypedArray.getInteger(6, 360);
        enabled = mTypedArray.getBoolean(7,
                true);
        fillColor = mTypedArray.getInteger(8, context.getResources().getColor(R.color.dream_blue));
        style = mTypedArray.getInt(9, 0);
        mTypedArray.recycle();

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the x and the y of the centre come from the width. For example, width 200 and
        // roundWidth 8 give centre 100 and radius 96, so the oval spans 4 to 196.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径

        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        // Same circle shrunk by 6 px on every side, so the fill sits inside the outer ring.
        RectF oval1=new RectF(centre - radius+6, centre - radius+6, centre
                + radius-6, centre + radius-6);
        /**
         *
         * 画最外层的圆弧-->大圆
         */
        paint.setColor(roundColor);
        paint.setStyle(Style.STROKE);
        // The outer ring always uses a 2 px stroke, whatever roundWidth is.
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);  //设置画笔为抗锯齿
        canvas.drawArc(oval, 0, 360, false, paint);
        //填充小圆
        paint.setColor(fillColor);
        paint.setStyle(Style.FILL); //设置填充
        paint.setAntiAlias(true);
        canvas.drawArc(oval1, 0, 360, false, paint);

        /***
         *
         * 中间显示的文字
         */
        paint.setStrokeWidth(0); // 设置画笔的宽度
        paint.setColor(textColor); // 设置画笔的颜色
        paint.setTextSize(StringUtil.spToPx(context.getResources(), textSize)); // 设置字体大小
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        float textLength = paint.measureText(text); // 为了使文字居中 测量文字长度


        // The baseline sits below the centre by a quarter of the text width, not by font metrics.
        // A 40 px wide label is drawn with its baseline 10 px below the centre.
        canvas.drawText(text, centre-textLength/2, centre+textLength/4, paint); // 绘制中间显示的文字
        /**
         *
         * 画进度的圆弧
         */
        oval=new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);
        // The progress arc is 4 px thinner than roundWidth; the default of 8 gives a 4 px stroke.
        paint.setStrokeWidth(roundWidth-4); // 设置画笔的宽度
         paint.setColor(roundProgressColor); // 设置进度的颜色
        paint.setStyle(Style.STROKE);
        // This uses integer arithmetic: 360 * 25 / 100 = 90 degrees, starting at 3 o'clock and
        // going clockwise. A max of 0 draws no progress arc.
        canvas.drawArc(oval, 0, max > 0 ? degrees * progress / max : 0, false, paint); // 根据进度画圆弧（从0°开始）

    }

    /**
     * Setters in this class store the value only; a redraw comes from setProgress or from the
     * system.
     */
    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    public void setStyle(int style) {
        this.style = style;
    }


    /**
     * Changes the sweep angle that corresponds to max progress.
     */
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
        // Zero is accepted; onDraw then skips the progress arc instead of dividing by zero.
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
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // A value above max is clamped: with max 100, setProgress(150) stores 100. After clamping,
        // the next check always passes, so every valid call stores a value and schedules a redraw.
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

}
