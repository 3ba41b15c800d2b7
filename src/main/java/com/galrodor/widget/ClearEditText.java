package com.galrodor.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text field with a clear icon on the right, as the screens name it: AutoCompeletClearEditText,
 * with the icon switch open to the screens.
 */
public class ClearEditText extends AutoCompeletClearEditText {

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setClearIconVisible(boolean visible) {
		super.setClearIconVisible(visible);
	}
}
