/*
 * Turns a change on any ObservableField into a String via toString, keeping null as null, and
 * passes it to onTextChanged; other Observable senders are ignored.
 */
package com.galrodor.pelbefen.mvvm;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.annotation.Nullable;

/**
 * 当具体参数发生变化时回调通知
 *
 */

public abstract class TextChangeCallback extends Observable.OnPropertyChangedCallback {

  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    if (sender instanceof ObservableField) {
      Object raw = ((ObservableField) sender).get();
      onTextChanged(raw == null ? null : raw.toString());
    }
  }

  /**
   * 属性发生变化
   *
   * @param text 具体内容
   */
  public abstract void onTextChanged(@Nullable String text);
}
