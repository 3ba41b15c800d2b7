/*
 * Holds a picker's items and runs one observer when the list is replaced; PickerView sets that
 * observer to clamp its selection again.
 */
package com.galrodor.pelbefen.ui.widget.pickerview;

import java.util.ArrayList;
import java.util.List;

/**
 * A PickerAdapter over a list.
 */
public class ArrayPickerAdapter<T> implements PickerAdapter<T> {
    private List<T> items;
    private Runnable observer;

    public ArrayPickerAdapter(List<T> items) {
        // A null list becomes empty, so the count is never taken on null.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An out-of-range index returns null instead of throwing; PickerView then draws empty
        // text.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        if (observer != null) {
            observer.run();
        }
    }

    void setObserver(Runnable observer) {
        this.observer = observer;
    }
}
