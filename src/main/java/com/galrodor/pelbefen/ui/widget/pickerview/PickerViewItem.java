package com.galrodor.pelbefen.ui.widget.pickerview;

/**
 * An item that a PickerView shows by its text.
 */
public interface PickerViewItem {
    String getText();
}
