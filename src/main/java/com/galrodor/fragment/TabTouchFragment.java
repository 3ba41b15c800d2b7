package com.galrodor.fragment;

/**
 * A tab fragment told when its own, already selected, bottom tab is touched again.
 */
public interface TabTouchFragment {

	void onTabTouched();
}
