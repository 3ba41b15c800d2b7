/*
 * Lays its children out in a single row of equal cells, each one third of the width after two
 * spacing gaps, with height 0.7 times the cell width. onMeasure forces every child to that exact
 * size. onLayout places child i at i × (cell width + spacing), so children after the third run
 * past the right edge. Every child must be a NetworkImageLoaderImageView, because onLayout casts
 * each one.
 */
package com.galrodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ImagesContainer extends LinearLayout {
    /**
     * Horizontal gap in pixels between adjacent cells.
     */
    int spacing = 8;

    public ImagesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width 1080 gives (1080 - 16) / 3 = 354 per cell and 354 × 0.7 = 247.8, truncated to 247
        // px high.
        int ideaWidth = (int) ((width - spacing * 2) / 3);
        int ideaHeight = (int) (ideaWidth * 0.7);
        int childCount = getChildCount();
        // With no children, the size set by LinearLayout's own measure stays in place.
        if (childCount == 0) {
            return;
        }
        int realWidth = 0;
        // Only the top padding is added to the height, not the bottom padding.
        int realHeight = ideaHeight + getPaddingTop();
        for (int idx = 0; idx < childCount; idx++) {
            View child = getChildAt(idx);
            // Because the requested child size is a fixed non-negative value, getChildMeasureSpec
            // returns EXACTLY that size whatever the parent spec and padding.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(ideaWidth, MeasureSpec.EXACTLY), 1,
                    ideaWidth), getChildMeasureSpec(MeasureSpec.makeMeasureSpec(ideaHeight, MeasureSpec.EXACTLY), 1,
                    ideaHeight));
        }

        realWidth = width;
        setMeasuredDimension(realWidth, realHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        if (childCount == 0) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int currentLeftX = 0;
        int currentTopY = 0;

        for (int idx = 0; idx < childCount; idx++) {
            // Throws ClassCastException if any child is another view type.
            NetworkImageLoaderImageView childview = (NetworkImageLoaderImageView) getChildAt(idx);
            int width = childview.getMeasuredWidth();

            // idx is always below childCount, so rIndex equals idx and all children share one row.
            int rIndex = idx % childCount;

            currentTopY = 0;
            currentLeftX = rIndex * (spacing + width);
            // Each child runs from y 0 down to the full measured height, which includes the top
            // padding.
            childview.layout(currentLeftX, currentTopY, (currentLeftX + width), getMeasuredHeight());

        }

    }

}
