package com.galrodor.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for figures: drawn in a bold face so amounts stand out.
 */
public class NumTextView extends TextView {

	public NumTextView(Context context) {
		this(context, null);
	}

	public NumTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.DEFAULT_BOLD);
	}
}
