package com.galrodor.pelbefen.listener;

/**
 * An action on one list item: type says which action, obj carries the item's position.
 */
public interface ItemActionListener {
	void onItemAction(byte type, Object obj);
}
