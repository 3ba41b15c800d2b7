/*
 * Gives each change handler of an ObservableList callback an empty body, so a subclass can react
 * to one kind of change without writing the other four.
 */
package com.galrodor.pelbefen.mvvm.binding;

import android.databinding.ObservableList;

/**
 * 列表变化的回调，各方法默认不做事，按需覆盖
 */
public class SimpleBindableCallback<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {

  /**
   * A list calls this catch-all when it cannot describe its change as a single range.
   */
  @Override public void onChanged(T sender) {
  }

  @Override public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
  }

  @Override public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
  }

  @Override public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
  }

  @Override public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
  }
}
