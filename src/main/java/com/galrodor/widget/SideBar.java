/*
 * Splits its height into equal rows, one per entry of LETTERS, and draws each letter centred in
 * its row, the chosen one in blue. dispatchTouchEvent maps the touch's y to a row, tells the
 * listener when the row changes and keeps it in choose for onDraw; lifting or cancelling the touch
 * clears it.
 */
package com.galrodor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a friend list: touching or sliding over a letter reports it.
 */
public class SideBar extends View {
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener listener;
	/**
	 * Index of the highlighted letter; -1 when no touch is active.
	 */
	private int choose = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division can leave a strip at the bottom: 300 px over 27 letters gives 11 px
		// rows and 3 px unused.
		int singleHeight = height / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			// Text is 70 percent of the row height but not below 10 px, so rows under about 14 px
			// all get 10 px text.
			paint.setTextSize(Math.max(10, singleHeight * 0.7f));
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
			float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			// y is the baseline, at the bottom edge of row i.
			float y = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// At y 150 in a 297 px bar, 150 / 297 * 27 is 13.6, truncated to 13, which is "N".
		int c = (int) (event.getY() / getHeight() * LETTERS.length);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			invalidate();
		} else if (c != choose && c >= 0 && c < LETTERS.length) {
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[c]);
			}
			choose = c;
			invalidate();
		}
		// Returning true consumes every event, including the down, so this view receives the rest
		// of the gesture.
		return true;
	}
}
