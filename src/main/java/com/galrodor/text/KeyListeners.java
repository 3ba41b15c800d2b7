package com.galrodor.text;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener for ID card numbers (ItemViewEditable keyType 1): digits and the final check
 * letter X.
 */
public class KeyListeners extends NumberKeyListener {
	private static final char[] ACCEPTED = "0123456789xX".toCharArray();
	private static KeyListeners instance;

	public static KeyListeners getInstance() {
		if (instance == null) {
			instance = new KeyListeners();
		}
		return instance;
	}

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}
