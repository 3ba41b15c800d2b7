package com.galrodor.listener;

/**
 * Told when a drop-down popup (PopupDownButton, PopupDownRelativeLayout) opens and closes.
 */
public interface PopupListener {

	void onPopupShow();

	void onPopupDismiss();
}
