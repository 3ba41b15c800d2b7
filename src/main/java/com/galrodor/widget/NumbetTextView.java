/*
 * Formats a rate with a leading plus and a percent sign.
 */
package com.galrodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Shows an added interest rate: setTextForNumeber(1.5) shows "+1.5%".
 */
public class NumbetTextView extends TextView {

	/**
	 * At most two decimals, trailing zeros dropped, at least one integer digit: 0.256 gives
	 * "+0.26%" and 2.0 gives "+2%".
	 */
	private static final DecimalFormat FORMAT = new DecimalFormat("#0.##");

	public NumbetTextView(Context context) {
		this(context, null);
	}

	public NumbetTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextForNumeber(double number) {
		setText("+" + FORMAT.format(number) + "%");
	}
}
