package com.galrodor.fragment;

/**
 * A tab fragment that handles the back key itself before its activity does.
 */
public interface BackPressFragment {

	/** true when the fragment used the back press, so the activity does nothing more. */
	boolean handleBackPressed();
}
