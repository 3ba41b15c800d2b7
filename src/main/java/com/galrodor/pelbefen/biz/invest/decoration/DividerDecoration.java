/*
 * Draws a horizontal line of a chosen colour and thickness under each RecyclerView row except the
 * last visible one, and reserves that thickness below every row. The no-argument constructor uses
 * a fixed light grey and a half-dp thickness from resources, while the other takes a colour
 * resource id and a dimension resource id.
 */
package com.galrodor.pelbefen.biz.invest.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.ResourceUtils;

/**
 * 简单的分割线实现
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();

    /**
     * Kept as a float from getDimension but truncated to whole pixels for offsets; for example,
     * 0.75px reserves no gap while the stroke is still drawn.
     */
    private float dividerHeight;

    public DividerDecoration() {
        // 默认浅灰色分割线。
        paint.setColor(ResourceUtils.getColor2(R.color.C_FF_EA_EA_EA));
        dividerHeight = ActivityStack.getContext().getResources().getDimension(R.dimen.dp_0_5);
        paint.setStrokeWidth(dividerHeight);
    }

    public DividerDecoration(@ColorRes int color, @DimenRes int height) {
        paint.setColor(ResourceUtils.getColor2(color));
        dividerHeight = ActivityStack.getContext().getResources().getDimension(height);
        paint.setStrokeWidth(dividerHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = (int) dividerHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // 最后一项不绘制分割线
        for (int index = 0, endIndex = count - 1; index < endIndex; ++index) {
            View child = parent.getChildAt(index);
            float top = child.getBottom();
            // The stroke is centred on the child's bottom edge and inset by the child's own
            // horizontal padding inside the parent's padding.
            c.drawLine(left + child.getPaddingLeft(), top, right - child.getPaddingRight(), top, paint);
        }
    }
}
