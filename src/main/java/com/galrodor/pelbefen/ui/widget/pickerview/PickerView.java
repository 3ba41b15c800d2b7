/*
 * Draws a wheel of items around a middle selection and turns vertical drags into a new selection.
 * The adapter supplies the count and the items. currentItem is the selected index. dragOffset is
 * the finger's travel in pixels since the last settle; onDraw shifts every row by it. On release
 * the offset is rounded to whole rows, added to currentItem, and setCurrentItem clamps the result
 * and clears the offset.
 */
package com.galrodor.pelbefen.ui.widget.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A single-column wheel picker. It shows five rows with the selected item in the middle; a drag
 * moves the items by rows and the nearest row is selected when the finger lifts. Items that are
 * PickerViewItem show getText(), others toString().
 */
public class PickerView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private PickerAdapter<?> adapter;
    private boolean cyclic = true;
    private int currentItem;
    /**
     * Positive when the finger has moved down, which pulls earlier items toward the middle.
     */
    private float dragOffset;
    private float lastY;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        linePaint.setColor(Color.parseColor("#EAEAEA"));
        linePaint.setStrokeWidth(density);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(PickerAdapter<?> adapter) {
        this.adapter = adapter;
        // When the list is replaced, the current index is kept but clamped to the new count.
        if (adapter instanceof ArrayPickerAdapter) {
            ((ArrayPickerAdapter<?>) adapter).setObserver(() -> setCurrentItem(currentItem));
        }
        setCurrentItem(0);
    }

    public PickerAdapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        // Keeps the index inside the items: with 4 items, 7 becomes 3 and -2 becomes 0; an empty
        // adapter gives 0.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        dragOffset = 0;
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        int h = getHeight() > 0 ? getHeight() : getSuggestedMinimumHeight();
        // Before layout, the height falls back to the minimum height, and then to the same 2.5×
        // text-size row that onMeasure uses.
        return h > 0 ? h / (float) VISIBLE_ROWS : textPaint.getTextSize() * 2.5f;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof PickerViewItem) {
            return ((PickerViewItem) item).getText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 2.5× text size: 16dp text at density 2 is 32px, giving a 400px wanted
        // height.
        int height = (int) (textPaint.getTextSize() * 2.5f * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, linePaint);
        canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, linePaint);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Runs from -3 to 3, one row more than shown at each end, so a row sliding in during a
        // drag is already drawn.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // Wraps negative indexes too: index -1 with 4 items gives ((-1 % 4) + 4) % 4 = 3.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float centerY = middle + i * row + dragOffset;
            // Only the row whose centre lies within half a row of the middle gets the dark colour.
            boolean selected = Math.abs(centerY - middle) < row / 2;
            textPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Moving the baseline by half of ascent plus descent centres the glyphs on centerY.
            float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(textAt(index), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            // With no items the touch is not consumed, so the parent gets it.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounding picks the nearest row: dragOffset -130 with 50px rows gives round(2.6)
                // = 3 items forward.
                int rows = Math.round(-dragOffset / rowHeight());
                int count = getCount();
                int target = currentItem + rows;
                if (cyclic) {
                    // When the wheel does not wrap, setCurrentItem clamps the target instead.
                    target = ((target % count) + count) % count;
                }
                setCurrentItem(target);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
