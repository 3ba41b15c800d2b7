/*
 * Adds an elastic stretch to a ScrollView. While the scroll position is at the top or bottom edge,
 * finger moves shift the first child by a quarter of each movement, and on release the child
 * animates back. handleTouchEvent runs before the normal ScrollView handling for every touch
 * event. originalRect holds the child's resting bounds from the first move at an edge until the
 * reset. With no child, touches go straight to ScrollView.
 */
package com.galrodor.pelbefen.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 可拉伸自定义ScrollView
 */

public class CustomerScrollView extends ScrollView {

    private static final int DRAG_FACTOR = 4;

    private float lastY;
    private Rect originalRect = new Rect();
    private View child;

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        // The first child present after inflation is the view that gets shifted. With none, child
        // stays null and the stretch never runs.
        if (getChildCount() > 0) {
            this.child = getChildAt(0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        if (child == null) {
            result = super.onTouchEvent(ev);
        } else {
            handleTouchEvent(ev);
            result = super.onTouchEvent(ev);
        }
        return result;
    }

    public void handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float nowY = event.getY();
                // The cast applies before the division by DRAG_FACTOR. Example: lastY 500 and nowY
                // 530 give -30 / 4 = -7, so the child moves down 7 px.
                int dropFactor = (int) (lastY - nowY) / DRAG_FACTOR;
                lastY = nowY;
                if (isAtEdge()) {
                    // The first move at an edge only records the resting bounds. Shifting starts
                    // on the next move.
                    if (originalRect.isEmpty()) {
                        originalRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    } else {
                        child.layout(child.getLeft(), child.getTop() - dropFactor, child.getRight(), child.getBottom() - dropFactor);
                    }

                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isChildMoved()) {
                    resetChildPosition();
                }
                break;
            default:
                break;
        }
    }


    public void resetChildPosition() {
        final TranslateAnimation ta = new TranslateAnimation(0,
                0, child.getTop(), originalRect.top);
        ta.setDuration(200);
        child.startAnimation(ta);
        // The child is laid out back at its saved bounds at once, and the 200 ms translate
        // animation plays over that. Clearing the rect then makes isChildMoved false.
        child.layout(originalRect.left, originalRect.top,
                originalRect.right, originalRect.bottom);
        originalRect.setEmpty();
    }

    public boolean isChildMoved() {
        return !originalRect.isEmpty();
    }


    public boolean isAtEdge() {
        // Example: a child 2000 px tall in a 1500 px view has edges at scroll 0 and 500.
        int childScrollRange = child.getMeasuredHeight() - getHeight();
        int offsetY = getScrollY();
        // ScrollView在顶部或底部都可以拉伸
        return offsetY == 0 || offsetY == childScrollRange;
    }
}
