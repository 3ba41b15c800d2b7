package com.galrodor.pelbefen.ui.widget.pickerview;

import java.util.List;

/**
 * The items of a PickerView.
 */
public interface PickerAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    void setItems(List<T> items);
}
